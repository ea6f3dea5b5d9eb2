/*
 * Builds the game's club data from bundled JSON asset files as a MessageAction task. The
 * constructor fixes the list of asset paths and their load order: the chosen nation's detailed
 * club file, then each other nation's simple club file, then a shared misc file. execute reads and
 * parses each path and hands any non-empty "Clubs" array to importClubs. importClubs creates one
 * Club per entry, with a Course region, a torso drawable name taken from its "Color" and a
 * relationship of 50. getTorsoDrawableName and getTorsoDrawableId are static tables that turn a
 * JSON color key into a drawable name and that name into an R.drawable id, so both must use the
 * same name strings.
 */
package clubs;

import android.content.Context;

import app.logging.Logger;

import com.footballagentfree.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import app.locale.Nation;

import misc.MessageAction;

import game.model.Club;
import game.model.Course;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilities.AssetUtils;

/**
 * All the work happens in execute; the constructor only records which asset paths to read and the
 * Context needed to read them.
 */
public class ClubCreationTask extends MessageAction {
    /**
     * Asset paths, read in list order by execute. The field is package-private and mutable, so a
     * path added before execute runs is loaded too.
     */
    ArrayList<String> dataPaths;
    /**
     * Kept only to pass to AssetUtils.readAssetText for every path.
     */
    private final Context context;

    /**
     * Either argument may be null: a null n skips the detailed file and a null otherNations skips
     * the simple files. Example: n = A and otherNations = [B, C] gives [A detailed, B simple, C
     * simple, "clubs/miscclubs.json"]; with both null the list holds only the misc file. Nations
     * are not deduplicated, so a nation passed in both arguments contributes both of its files.
     */
    public ClubCreationTask(Context c, Nation n, List<Nation> otherNations) {
        super();
        context = c;

        dataPaths = new ArrayList<String>();
        if(n != null)
            dataPaths.add(n.getDetailedClubs());

        // load simple clubs in other countries
        if(otherNations != null) {
            // Iterates in the caller's order. A null element would throw NullPointerException when
            // getSimpleClubs is called on it.
            for(Nation nation :otherNations) {
                dataPaths.add(nation.getSimpleClubs());
            }
        }
        // Added unconditionally and last, so the list is never empty and the misc file is always
        // attempted after the nation files.
        dataPaths.add("clubs/miscclubs.json");
    }

    @Override
    public void execute() {
        // Each file is handled on its own: a JSONException in one file is printed and the loop
        // moves on to the next, so one bad file does not stop the others.
        for(String file :dataPaths) {
            try {
                String jsonData = AssetUtils.readAssetText(file, context);

                // Throws JSONException when the text is not a JSON object, which lands in the
                // catch below.
                JSONObject jsonObject = new JSONObject(jsonData);
                // Throws JSONException when the "Clubs" key is absent or is not an array, so every
                // asset must wrap its entries as {"Clubs": [...]}.
                JSONArray clubs = jsonObject.getJSONArray("Clubs");
                // An empty array is skipped, so importClubs is never called with zero entries.
                if (clubs.length() > 0) {
                    // create clubs in realm db
                    importClubs(clubs);
                }
            } catch (JSONException e) {
                // Only JSONException is caught here; any other exception is not caught and leaves
                // execute.
                e.printStackTrace();
            }
        }

        // free agent club (built as an unmanaged object)
        Realm r = Realm.p();

        r.d();
        // The free-agent club is set up only after every file import has been attempted, with a
        // fixed name and a reputation of 0.
        Club freeAgentClub = new Club();
        freeAgentClub.setName("Free Agent");
        freeAgentClub.setReputation(0);
        r.e();
        r.close();
    }

    /**
     * Processes one file's array with its own Realm instance, which the finally block closes.
     * Entries are handled in array order, and each entry object is changed in place because its
     * "Region" key is removed.
     */
    private void importClubs(JSONArray clubsJSON) {
        Realm r = Realm.p();
        try {
            r.d();

            for(int x = 0; x < clubsJSON.length(); x++) {
                // Throws JSONException if the entry is not an object, which ends the loop for this
                // file.
                JSONObject clubJSON = clubsJSON.getJSONObject(x);
                // replace region name with region object
                Course nation = r.b(Course.class).a("Name", clubJSON.getString("Region")).c();
                // Runs after the region name has been read and before the entry is passed to r.a
                // on the next statement, so the object passed to r.a no longer has a "Region" key.
                clubJSON.remove("Region");

                // create club
                Club club = r.a(Club.class, clubJSON);
                club.setRegion(nation);
                // "Color" is not removed, so it can still be read here. A missing "Color" throws
                // JSONException and aborts the rest of this file. A color with no case in
                // getTorsoDrawableName stores an empty string, which getTorsoDrawableId maps to
                // the red fallback.
                club.setTorsoImage(getTorsoDrawableName(clubJSON.getString("Color")));
                // Set after the club is created, so 50 is the last relationship value this code
                // writes for each entry, whatever the entry held.
                club.setRelationship(50);
            }
            // Reached only when every entry in the array was processed without a JSONException.
            r.e();
        } catch (JSONException e) {
            // A failure partway through leaves the entries after the failing one unprocessed and
            // skips r.e(). Entries before it have already been passed through r.a.
            e.printStackTrace();
        } finally {
            // Runs on success and on exception alike, so each importClubs call closes its own
            // Realm instance.
            r.close();
        }
    }

    /**
     * Returns fixed English text rather than a string read from resources.
     */
    @Override
    public String getLabel() {
        return "Creating Clubs...";
    }

    /**
     * Exact, case-sensitive lookup from a club's JSON "Color" value to a drawable resource name.
     * An unmatched key returns the empty string. A null color throws NullPointerException, because
     * Java's switch on a String calls hashCode on it. Example: "Blue_Alt" gives
     * "ic_torso_blue_alt", and "Teal" gives "".
     */
    public static String getTorsoDrawableName(String color) {
        String torsoName = "";
        switch(color) {
            // Plain colors come first. Each name returned here must also appear as a case in
            // getTorsoDrawableId, or the club gets the red fallback.
            case "Red":
                torsoName = "ic_torso_red";
                break;
            case "SkyBlue":
                torsoName = "ic_torso_skyblue";
                break;
            case "Blue":
                torsoName = "ic_torso_blue";
                break;
            case "Blue_Alt":
                torsoName = "ic_torso_blue_alt";
                break;
            case "Blue_Light_Alt":
                torsoName = "ic_torso_bluelight_alt";
                break;
            case "White":
                torsoName = "ic_torso_white";
                break;
            case "Orange":
                torsoName = "ic_torso_orange";
                break;
            case "Yellow":
                torsoName = "ic_torso_yellow";
                break;
            case "Green":
                torsoName = "ic_torso_green";
                break;
            case "LightGreen":
                torsoName = "ic_torso_light_green";
                break;
            case "DarkGreen":
                torsoName = "ic_torso_darkgreen";
                break;
            case "DarkBlue":
                torsoName = "ic_torso_darkblue";
                break;
            case "DarkRed":
                torsoName = "ic_torso_darkred";
                break;
            case "Purple":
                torsoName = "ic_torso_purple";
                break;
            case "Beige":
                torsoName = "ic_torso_beige";
                break;
            case "Brown":
                torsoName = "ic_torso_brown";
                break;

            case "Yellow_Alt":
                torsoName = "ic_torso_yellow_alt";
                break;
            case "Pink":
                torsoName = "ic_torso_pink";
                break;
            case "Black":
                torsoName = "ic_torso_black";
                break;
            // The only plain color whose drawable name lacks the "ic_" prefix. getTorsoDrawableId
            // has a matching "torso_grey" case, so the pair still resolves.
            case "Grey":
                torsoName = "torso_grey";
                break;

            // Striped keys do not always keep their color order in the drawable name; for example
            // "Red_Blue_Striped_Alt" gives "ic_torso_blue_red_striped_alt". So names cannot be
            // built by lowercasing the key, and every lookup must go through this table.
            case "Red_White_Striped":
                torsoName = "ic_torso_red_white_striped";
                break;
            case "Black_White_Striped":
                torsoName = "ic_torso_black_white_striped";
                break;
            case "DarkBlue_White_Striped":
                torsoName = "ic_torso_darkblue_white_striped";
                break;
            case "DarkRed_Black_Striped":
                torsoName = "ic_torso_darkred_black_striped";
                break;
            case "Orange_Black_Striped":
                torsoName = "ic_torso_orange_black_striped";
                break;
            case "Blue_Yellow_Striped":
                torsoName = "ic_torso_blue_yellow_striped";
                break;
            case "Blue_Black_Striped":
                torsoName = "ic_torso_blue_black_striped";
                break;
            case "Blue_White_Striped":
                torsoName = "ic_torso_blue_white_striped";
                break;
            case "Blue_Red_Striped":
                torsoName = "ic_torso_blue_red_striped";
                break;
            case "Green_White_Striped":
                torsoName = "ic_torso_green_white_striped";
                break;
            case "SkyBlue_White_Striped":
                torsoName = "ic_torso_skyblue_white_striped";
                break;
            case "Pink_White_Striped":
                torsoName = "ic_torso_pink_white_striped";
                break;
            case "Purple_White_Striped":
                torsoName = "ic_torso_purple_white_striped";
                break;
            case "Red_Yellow_Striped":
                torsoName = "ic_torso_red_yellow_striped";
                break;
            case "Red_Blue_Striped_Alt":
                torsoName = "ic_torso_blue_red_striped_alt";
                break;
            case "Black_BlueAlt_Striped":
                torsoName = "ic_torso_blue_black_striped_alt";
                break;
            case "Green_Red_Striped":
                torsoName = "ic_torso_green_red_striped";
                break;
            case "DarkBlue_Yellow_Striped":
                torsoName = "ic_torso_darkblue_yellow_striped";
                break;
            case "Green_Yellow_Striped":
                torsoName = "ic_torso_green_yellow_striped";
                break;
            case "Green_Black_Striped":
                torsoName = "ic_torso_green_black_striped";
                break;
            // This name drops the "_striped" suffix, and getTorsoDrawableId has a case for the
            // same shortened string.
            case "DarkRed_Yellow_Striped":
                torsoName = "ic_torso_darkred_yellow";
                break;
            case "Black_LightBlue_Striped":
                torsoName = "ic_torso_black_lightblue";
                break;
            case "Green_Blue_Striped":
                torsoName = "ic_torso_green_blue_striped";
                break;
            case "DarkBlue_Blue_Striped":
                torsoName = "ic_torso_darkblue_blue_striped";
                break;

            // This key is separate from "Red_White_ThickStriped" below, and the two map to
            // different drawables, so the exact spelling in the JSON decides which torso a club
            // gets.
            case "Red_White_Striped_Thicker":
                torsoName = "ic_torso_red_white_striped_thicker";
                break;

            case "Red_White_ThickStriped":
                torsoName = "ic_torso_red_white_thickstripe";
                break;
            case "Blue_White_ThickStriped":
                torsoName = "ic_torso_blue_white_thickstripe";
                break;
            case "Red_White_ThickStriped_Alt":
                torsoName = "ic_torso_red_white_thickstripe_alt";
                break;
            case "Burgundy_Blue_ThickStriped":
                torsoName = "ic_torso_burgundy_blue_thickstripe";
                break;
            case "Red_Blue_ThickStriped":
                torsoName = "ic_torso_red_blue_thickstripe";
                break;
            case "DarkRed_White_ThickStriped":
                torsoName = "ic_torso_darkred_white_thickstripe";
                break;
            case "Red_Black_ThickStriped":
                torsoName = "ic_torso_red_black_thickstripe";
                break;
            case "Grey_Black_ThickStriped":
                torsoName = "ic_torso_black_grey_thickstripe";
                break;
            case "Green_White_ThickStriped":
                torsoName = "ic_torso_green_white_thickstripe";
                break;
            case "Blue_White_ThickStriped_Alt":
                torsoName = "ic_torso_blue_white_thickstripealt";
                break;
            case "Black_White_ThickStriped":
                torsoName = "ic_torso_black_white_thickstripe";
                break;
            case "Black_Red_ThickStriped":
                torsoName = "ic_torso_red_black_thickstripe_alt";
                break;
            case "Yellow_Red_ThickStriped":
                torsoName = "ic_torso_red_yellow_thickstripe";
                break;
            case "White_Red_ThickStriped":
                torsoName = "ic_torso_white_red_thickstripe";
                break;


            // The "_Hooped" keys here and the "_Hoop" keys in the next group are distinct and map
            // to different drawable names.
            case "White_Blue_Hooped":
                torsoName = "ic_torso_blue_white_hooped";
                break;
            case "Black_Red_Hooped":
                torsoName = "ic_torso_black_red_hooped";
                break;
            case "Blue_Red_Hooped":
                torsoName = "ic_torso_blue_red_hooped";
                break;
            case "Red_White_Hooped":
                torsoName = "ic_torso_red_white_hooped";
                break;
            case "Blue_DarkBlue_Hooped":
                torsoName = "ic_torso_blue_darkblue_hooped";
                break;
            case "Green_White_Hooped":
                torsoName = "ic_torso_green_white_hooped";
                break;
            case "Green_Black_Hooped":
                torsoName = "ic_torso_green_black_hooped";
                break;
            case "Red_Yellow_Hooped":
                torsoName = "ic_torso_green_black_hooped";
                break;

            case "Red_White_Hoop":
                torsoName = "ic_torso_red_white_hoop";
                break;
            case "White_Green_Hoop":
                torsoName = "ic_torso_white_green_hoop";
                break;
            case "White_Black_Hoop":
                torsoName = "ic_torso_black_white_hoop";
                break;
            case "Blue_Black_Hoop":
                torsoName = "ic_torso_black_blue_hoop";
                break;
            case "Green_White_Hoop":
                torsoName = "ic_torso_green_white_hoop";
                break;

            // Split keys may also swap their colors; for example "Green_Red_Split" gives
            // "ic_torso_red_green_split".
            case "Blue_LightBlue_Split":
                torsoName = "ic_torso_blue_lightblue_split";
                break;
            case "Blue_Red_Split":
                torsoName = "ic_torso_blue_red_split";
                break;
            case "Green_Red_Split":
                torsoName = "ic_torso_red_green_split";
                break;
            case "Orange_Red_Split":
                torsoName = "ic_torso_orange_red_split";
                break;

            case "Red_White_Diag":
                torsoName = "ic_torso_red_white_diag";
                break;
            case "Red_White_Diag_Alt":
                torsoName = "ic_torso_red_white_diag_alt";
                break;
            // The drawable name adds a "_stripe" that the key does not have.
            case "Blue_Orange_Diag":
                torsoName = "ic_torso_blue_orange_stripe_diag";
                break;
        }

        // Stays "" when no case matched, and that is the value importClubs stores for an unknown
        // color.
        return torsoName;
    }

    /**
     * Turns a drawable name, such as one stored by importClubs, into its generated R.drawable id.
     * Names are matched exactly, and a null name throws NullPointerException from the String
     * switch.
     */
    public static int getTorsoDrawableId(String name) {
        // Starts at the red torso, so any unmatched name, including "", returns a usable drawable
        // id.
        int resourceId = R.drawable.ic_torso_red;
        switch(name) {
            case "ic_torso_red":
                resourceId = R.drawable.ic_torso_red;
                break;
            case "ic_torso_skyblue":
                resourceId = R.drawable.ic_torso_skyblue;
                break;
            case "ic_torso_blue":
                resourceId = R.drawable.ic_torso_blue;
                break;
            case "ic_torso_blue_alt":
                resourceId = R.drawable.ic_torso_blue_alt;
                break;
            case "ic_torso_bluelight_alt":
                resourceId = R.drawable.ic_torso_bluelight_alt;
                break;
            case "ic_torso_white":
                resourceId = R.drawable.ic_torso_white;
                break;
            case "ic_torso_orange":
                resourceId = R.drawable.ic_torso_orange;
                break;
            case "ic_torso_yellow":
                resourceId = R.drawable.ic_torso_yellow;
                break;
            case "ic_torso_green":
                resourceId = R.drawable.ic_torso_green;
                break;
            case "ic_torso_light_green":
                resourceId = R.drawable.ic_torso_light_green;
                break;
            case "ic_torso_darkblue":
                resourceId = R.drawable.ic_torso_darkblue;
                break;
            case "ic_torso_darkgreen":
                resourceId = R.drawable.ic_torso_darkgreen;
                break;
            case "ic_torso_darkred":
                resourceId = R.drawable.ic_torso_darkred;
                break;
            case "ic_torso_purple":
                resourceId = R.drawable.ic_torso_purple;
                break;
            case "ic_torso_brown":
                resourceId = R.drawable.ic_torso_brown;
                break;

            case "ic_torso_yellow_alt":
                resourceId = R.drawable.ic_torso_yellow_alt;
                break;
            case "ic_torso_pink":
                resourceId = R.drawable.ic_torso_pink;
                break;
            case "ic_torso_black":
                resourceId = R.drawable.ic_torso_black;
                break;
            case "ic_torso_beige":
                resourceId = R.drawable.ic_torso_beige;
                break;
            // Matches the unprefixed name that getTorsoDrawableName returns for "Grey".
            case "torso_grey":
                resourceId = R.drawable.torso_grey;
                break;

            case "ic_torso_red_white_striped":
                resourceId = R.drawable.ic_torso_red_white_striped;
                break;
            case "ic_torso_black_white_striped":
                resourceId = R.drawable.ic_torso_black_white_striped;
                break;
            case "ic_torso_darkblue_white_striped":
                resourceId = R.drawable.ic_torso_darkblue_white_striped;
                break;
            case "ic_torso_darkred_black_striped":
                resourceId = R.drawable.ic_torso_darkred_black_striped;
                break;
            case "ic_torso_orange_black_striped":
                resourceId = R.drawable.ic_torso_orange_black_striped;
                break;
            case "ic_torso_blue_yellow_striped":
                resourceId = R.drawable.ic_torso_blue_yellow_striped;
                break;
            case "ic_torso_blue_black_striped":
                resourceId = R.drawable.ic_torso_blue_black_striped;
                break;
            case "ic_torso_blue_white_striped":
                resourceId = R.drawable.ic_torso_blue_white_striped;
                break;
            case "ic_torso_blue_red_striped":
                resourceId = R.drawable.ic_torso_blue_red_striped;
                break;
            case "ic_torso_green_white_striped":
                resourceId = R.drawable.ic_torso_green_white_striped;
                break;
            case "ic_torso_skyblue_white_striped":
                resourceId = R.drawable.ic_torso_skyblue_white_striped;
                break;
            case "ic_torso_pink_white_striped":
                resourceId = R.drawable.ic_torso_pink_white_striped;
                break;
            case "ic_torso_purple_white_striped":
                resourceId = R.drawable.ic_torso_purple_white_striped;
                break;
            case "ic_torso_red_yellow_striped":
                resourceId = R.drawable.ic_torso_red_yellow_striped;
                break;
            case "ic_torso_blue_red_striped_alt":
                resourceId = R.drawable.ic_torso_blue_red_striped_alt;
                break;
            case "ic_torso_blue_black_striped_alt":
                resourceId = R.drawable.ic_torso_blue_black_striped_alt;
                break;
            case "ic_torso_green_red_striped":
                resourceId = R.drawable.ic_torso_green_red_striped;
                break;
            case "ic_torso_darkblue_yellow_striped":
                resourceId = R.drawable.ic_torso_darkblue_yellow_striped;
                break;
            case "ic_torso_green_yellow_striped":
                resourceId = R.drawable.ic_torso_green_yellow_striped;
                break;
            case "ic_torso_green_black_striped":
                resourceId = R.drawable.ic_torso_green_black_striped;
                break;
            // Matches the shortened name that getTorsoDrawableName returns for
            // "DarkRed_Yellow_Striped".
            case "ic_torso_darkred_yellow":
                resourceId = R.drawable.ic_torso_darkred_yellow;
                break;

            case "ic_torso_red_white_striped_thicker":
                resourceId = R.drawable.ic_torso_red_white_striped_thicker;
                break;

            case "ic_torso_red_white_thickstripe":
                resourceId = R.drawable.ic_torso_red_white_thickstripe;
                break;
            case "ic_torso_blue_white_thickstripe":
                resourceId = R.drawable.ic_torso_blue_white_thickstripe;
                break;
            case "ic_torso_red_white_thickstripe_alt":
                resourceId = R.drawable.ic_torso_red_white_thickstripe_alt;
                break;
            case "ic_torso_burgundy_blue_thickstripe":
                resourceId = R.drawable.ic_torso_burgundy_blue_thickstripe;
                break;
            case "ic_torso_red_blue_thickstripe":
                resourceId = R.drawable.ic_torso_red_blue_thickstripe;
                break;
            case "ic_torso_darkred_white_thickstripe":
                resourceId = R.drawable.ic_torso_darkred_white_thickstripe;
                break;
            case "ic_torso_red_black_thickstripe":
                resourceId = R.drawable.ic_torso_red_black_thickstripe;
                break;
            case "ic_torso_black_grey_thickstripe":
                resourceId = R.drawable.ic_torso_black_grey_thickstripe;
                break;
            case "ic_torso_green_white_thickstripe":
                resourceId = R.drawable.ic_torso_green_white_thickstripe;
                break;
            case "ic_torso_blue_white_thickstripealt":
                resourceId = R.drawable.ic_torso_blue_white_thickstripealt;
                break;
            case "ic_torso_black_white_thickstripe":
                resourceId = R.drawable.ic_torso_black_white_thickstripe;
                break;
            case "ic_torso_red_black_thickstripe_alt":
                resourceId = R.drawable.ic_torso_red_black_thickstripe_alt;
                break;
            case "ic_torso_red_yellow_thickstripe":
                resourceId = R.drawable.ic_torso_red_yellow_thickstripe;
                break;
            case "ic_torso_white_red_thickstripe":
                resourceId = R.drawable.ic_torso_white_red_thickstripe;
                break;

            case "ic_torso_blue_white_hooped":
                resourceId = R.drawable.ic_torso_blue_white_hooped;
                break;
            case "ic_torso_black_red_hooped":
                resourceId = R.drawable.ic_torso_black_red_hooped;
                break;
            case "ic_torso_blue_red_hooped":
                resourceId = R.drawable.ic_torso_blue_red_hooped;
                break;
            case "ic_torso_red_white_hooped":
                resourceId = R.drawable.ic_torso_red_white_hooped;
                break;
            case "ic_torso_blue_darkblue_hooped":
                resourceId = R.drawable.ic_torso_blue_darkblue_hooped;
                break;
            case "ic_torso_green_white_hooped":
                resourceId = R.drawable.ic_torso_green_white_hooped;
                break;

            case "ic_torso_red_white_hoop":
                resourceId = R.drawable.ic_torso_red_white_hoop;
                break;
            case "ic_torso_white_green_hoop":
                resourceId = R.drawable.ic_torso_white_green_hoop;
                break;
            case "ic_torso_black_white_hoop":
                resourceId = R.drawable.ic_torso_black_white_hoop;
                break;
            case "ic_torso_black_blue_hoop":
                resourceId = R.drawable.ic_torso_black_blue_hoop;
                break;
            case "ic_torso_green_white_hoop":
                resourceId = R.drawable.ic_torso_green_white_hoop;
                break;

            case "ic_torso_blue_lightblue_split":
                resourceId = R.drawable.ic_torso_blue_lightblue_split;
                break;
            case "ic_torso_blue_red_split":
                resourceId = R.drawable.ic_torso_blue_red_split;
                break;
            case "ic_torso_red_green_split":
                resourceId = R.drawable.ic_torso_red_green_split;
                break;

            case "ic_torso_red_white_diag":
                resourceId = R.drawable.ic_torso_red_white_diag;
                break;
            case "ic_torso_red_white_diag_alt":
                resourceId = R.drawable.ic_torso_red_white_diag_alt;
                break;
            case "ic_torso_blue_orange_stripe_diag":
                resourceId = R.drawable.ic_torso_blue_orange_stripe_diag;
                break;

            // These cases sit outside their pattern groups. Each one is the target of a key in
            // getTorsoDrawableName, for example "Black_LightBlue_Striped", "Green_Black_Hooped"
            // and "Orange_Red_Split".
            case "ic_torso_black_lightblue":
                resourceId = R.drawable.ic_torso_black_lightblue;
                break;
            case "ic_torso_green_black_hooped":
                resourceId = R.drawable.ic_torso_green_black_hooped;
                break;
            case "ic_torso_orange_red_split":
                resourceId = R.drawable.ic_torso_orange_red_split;
                break;
            case "ic_torso_green_blue_striped":
                resourceId = R.drawable.ic_torso_green_blue_striped;
                break;
            case "ic_torso_darkblue_blue_striped":
                resourceId = R.drawable.ic_torso_darkblue_blue_striped;
                break;

            // An unmatched name is logged at debug level and keeps the red id set above. For
            // example, the "" stored for an unknown color logs and returns
            // R.drawable.ic_torso_red.
            default:
                Logger.logDebug("No known drawable for torso %s", name);
                break;
        }
        return resourceId;
    }
}
