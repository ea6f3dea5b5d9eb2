package gamestate;

import android.content.Context;
import android.widget.ImageView;

import com.b.b.t;
import com.footballagentfree.R;

import game.model.Facility;

import io.realm.al;

import upgrades.UpgradeUtils;

/**
 * What each headquarters level (GameState.getPeriod(), 1 to 12) costs and allows.
 */
public class HeadquartersHelper {

    // Index 0 is level 1.
    private static final int[] LEVEL_COSTS = {0, 15000, 40000, 100000, 250000, 500000, 1000000,
            2000000, 3500000, 6000000, 10000000, 16000000};
    private static final int[] WEEKLY_COSTS = {250, 600, 1200, 2500, 4500, 7500, 12000, 18000,
            26000, 36000, 50000, 70000};
    private static final int[] MAX_CLIENTS = {3, 5, 7, 10, 13, 16, 20, 24, 28, 33, 38, 45};
    private static final int[] MAX_SCOUTS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    /**
     * The one-off price of moving up to level.
     */
    public static int getLevelCost(int level) {
        return LEVEL_COSTS[level - 1];
    }

    /**
     * The weekly running cost of level, cut by the purchased real estate's percentage.
     */
    public static int getDiscountedLevelCost(al realm, int level) {
        final int realEstateDiscount = UpgradeUtils.getRealEstateModifier(realm);
        int cost = WEEKLY_COSTS[level - 1];
        return cost - cost * realEstateDiscount / 100;
    }

    public static int getEffectiveWeeklyCost(Facility facility) {
        return facility.getWeeklyCost();
    }

    /**
     * The most scouts the agency can employ at level.
     */
    public static int getNextLevel(int level) {
        return MAX_SCOUTS[level - 1];
    }

    /**
     * The most clients the agency can hold at level.
     */
    public static int getScaledValue(int level) {
        return MAX_CLIENTS[level - 1];
    }

    /**
     * The sponsor class for a tier: the HQ level, or a player's ability tier capped by it.
     * Tier 2 or less is "Local", 3 to 5 "Regional", 6 to 8 "National" and above that
     * "International".
     */
    public static String getCommercialLevel(int tier) {
        if (tier <= 2) {
            return "Local";
        } else if (tier <= 5) {
            return "Regional";
        } else if (tier <= 8) {
            return "National";
        }
        return "International";
    }

    public static String getCommercialLevelName(int level, Context context) {
        return getLocalisedCommercialLevel(getCommercialLevel(level), context);
    }

    /**
     * Unknown keys are returned unchanged.
     */
    public static String getLocalisedCommercialLevel(String commercialLevel, Context context) {
        switch (commercialLevel) {
            case "Local":
                return context.getString(R.string.commercial_local);
            case "Regional":
                return context.getString(R.string.commercial_regional);
            case "National":
                return context.getString(R.string.commercial_national);
            case "International":
                return context.getString(R.string.commercial_international);
        }
        return commercialLevel;
    }

    /**
     * Each commercial level has its own building.
     */
    public static void loadHqImage(Context context, int level, ImageView view) {
        int drawable = R.drawable.ic_hq_local;
        switch (getCommercialLevel(level)) {
            case "Regional":
                drawable = R.drawable.ic_hq_regional;
                break;
            case "National":
                drawable = R.drawable.ic_hq_national;
                break;
            case "International":
                drawable = R.drawable.ic_hq_international;
                break;
        }
        t.a(context)
                .a(drawable)
                .a(view);
    }
}
