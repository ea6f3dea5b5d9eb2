/*
 * Loads gift definitions from the "Gifts" array of the gifts.json asset and stores one Effect per
 * JSON object in Realm, as a MessageAction step labelled "Creating Gifts...".
 */
package players.gifts;

import android.content.Context;

import io.realm.Realm;

import misc.MessageAction;

import game.model.Effect;

import org.json.JSONArray;
import org.json.JSONException;

import utilities.AssetUtils;

public class GiftsCreator extends MessageAction {

    private final Context context;

    public GiftsCreator(Context context) {
        this.context = context;
    }

    @SuppressWarnings("ThrowablePrintedToSystemOut")
    @Override
    public void execute() {

        Realm realm = Realm.p();
        try {
            JSONArray gifts = AssetUtils.readJsonArray("gifts.json", "Gifts", context);

            // An empty array skips the realm.d() and realm.e() pair entirely.
            if (gifts.length() > 0) {
                // Every gift is created between a single realm.d() and realm.e() pair rather than
                // one pair per entry.
                realm.d();
                for (int count = 0; count < gifts.length(); count++) {
                    Effect gift = realm.a(Effect.class, gifts.getJSONObject(count));
                }
                realm.e();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The realm opened at the start is closed whether parsing succeeds or throws.
            realm.close();
        }



    }

    @Override
    public String getLabel() {
        return "Creating Gifts...";
    }

}
