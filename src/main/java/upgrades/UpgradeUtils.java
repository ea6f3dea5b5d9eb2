/*
 * Static helpers shared by the upgrade screens. They read the modifier of the purchased upgrade of
 * a given type, choose a star drawable by upgrade level, pass that drawable and a target view to
 * t, and map stored English upgrade names to localized strings.
 */
package upgrades;

import android.content.Context;
import android.widget.ImageView;

import com.b.b.t;
import com.footballagentfree.R;

import game.model.Upgrade;

import io.realm.al;
import io.realm.aw;

public class UpgradeUtils {

    // Utility method for getting upgrade modifiers from realm
    public static int getRealEstateModifier(al realm){
        aw<Upgrade> results = realm.b(Upgrade.class).a("Type", "Real Estate").a("Purchased", true).b();
        if (results.size() > 0){
            // With at least one purchased "Real Estate" upgrade, the "Modifier" value is parsed as
            // an int, and with none, 0 is returned. Integer.parseInt throws NumberFormatException
            // if the value's text is not a plain integer, such as "10.0".
            return Integer.parseInt(results.a("Modifier").toString());
        }

        return 0;
    }

    /**
     * Works like getRealEstateModifier but for the "Vehicles" type, returning 0 when none is
     * purchased.
     */
    public static int getVehicleModifier(al realm){
        aw<Upgrade> results = realm.b(Upgrade.class).a("Type", "Vehicles").a("Purchased", true).b();
        if (results.size() > 0){
            return Integer.parseInt(results.a("Modifier").toString());
        }

        return 0;
    }

    public static int getStarDrawable(Upgrade upgrade){
        // Levels outside 1–5, including 0 and negatives, keep this one-star default.
        int drawable = R.drawable.ic_one_star;
        switch (upgrade.getLevel()){
            case 1:
                drawable = R.drawable.ic_one_star;
                break;
            case 2:
                drawable = R.drawable.ic_two_star;
                break;
            case 3:
                drawable = R.drawable.ic_three_star;
                break;
            case 4:
                drawable = R.drawable.ic_four_star;
                break;
            case 5:
                drawable = R.drawable.ic_five_star;
                break;
        }

        return drawable;
    }

    public static void loadStarIcon(Upgrade upgrade, Context context, ImageView view)
    {
        int drawableResID = getStarDrawable(upgrade);

        t.a(context)
               .a(drawableResID)
               .a(view);
    }

    /**
     * Maps a stored English name to its localized string. Matching is exact and case-sensitive, so
     * an unknown name, or a known one with different spacing or case, is returned unchanged. A
     * null name throws NullPointerException, because switch on a String does.
     */
    public static String getUpgradeName(String upgradeName, Context context){

        switch (upgradeName){
            case "Trailer":
                upgradeName = context.getString(R.string.upgrade_trailer);
                break;
            case "House":
                upgradeName = context.getString(R.string.upgrade_house);
                break;
            case "Luxury Penthouse":
                upgradeName = context.getString(R.string.upgrade_penthouse);
                break;
            case "Mansion":
                upgradeName = context.getString(R.string.upgrade_mansion);
                break;
            case "Castle":
                upgradeName = context.getString(R.string.upgrade_castle);
                break;
            case "Sports Car":
                upgradeName = context.getString(R.string.upgrade_sportscar);
                break;
            case "Limosine":
                upgradeName = context.getString(R.string.upgrade_limosine);
                break;
            case "Helicopter":
                upgradeName = context.getString(R.string.upgrade_helicopter);
                break;
            case "Yacht":
                upgradeName = context.getString(R.string.upgrade_yacht);
                break;
            case "Private Jet":
                upgradeName = context.getString(R.string.upgrade_privatejet);
                break;
            case "Gym":
                upgradeName = context.getString(R.string.hqext_gym);
                break;
            case "Swimming Pool":
                upgradeName = context.getString(R.string.hqext_pool);
                break;
            case "Training Ground":
                upgradeName = context.getString(R.string.hqext_trainingground);
                break;
            case "Medical Centre":
                upgradeName = context.getString(R.string.hqext_medicalcentre);
                break;
            case "Golf Course":
                upgradeName = context.getString(R.string.hqext_golfcourse);
                break;
        }

        return upgradeName;
    }
}
