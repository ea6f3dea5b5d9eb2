/*
 * Models a player's standing in a club squad as six ranked states plus UNKNOWN. Each constant
 * supplies three forms: the plain name used in stored player data, a level that rises with
 * importance, and a text taken from Android string resources. String2SquadStatus turns a stored
 * name back into a constant, and every constant's toString maps back to that same constant. The
 * adapter uses this to show the localised squad status of a hired player.
 */
package players.squad;

import android.content.Context;

import com.footballagentfree.R;

/**
 *  Player status in football club squad
 */
public enum SquadStatus {
    // we need to handle an unknown entry
    UNKNOWN {
        @Override
        public String toString() {
            // The empty name is not a case in String2SquadStatus, so it maps back to UNKNOWN
            // through the default.
            return "";
        }

        @Override
        public int toLevel() {
            // The lowest level. Levels run 0 to 6 in declaration order, matching each constant's
            // ordinal.
            return 0;
        }

        @Override
        public String toLocalisedString(Context context) {
            // An unknown status shows as blank text rather than a label.
            return "";
        }
    },

    // player is a youth footballer
    YOUTH {
        @Override
        public String toString() {
            return "Youth";
        }

        @Override
        public int toLevel() {
            return 1;
        }

        @Override
        public String toLocalisedString(Context context) {
            // Looked up through the given Context, so the text follows the device language.
            return context.getResources().getString(R.string.squadstatus_youth);
        }
    },

    // player is a hot prospect
    HOT_PROSPECT {
        @Override
        public String toString() {
            return "Hot Prospect";
        }

        @Override
        public int toLevel() {
            return 2;
        }

        @Override
        public String toLocalisedString(Context context) {
            return context.getResources().getString(R.string.squad_status_hot_prospect);
        }
    },

    // player is a reserve
    RESERVE {
        @Override
        public String toString() {
            return "Reserve";
        }

        @Override
        public int toLevel() {
            return 3;
        }

        @Override
        public String toLocalisedString(Context context) {
            return context.getResources().getString(R.string.squad_status_reserve);
        }
    },

    // player is a substitute
    SUBSTITUTE {
        @Override
        public String toString() {
            return "Substitute";
        }

        @Override
        public int toLevel() {
            return 4;
        }

        @Override
        public String toLocalisedString(Context context) {
            return context.getResources().getString(R.string.squad_status_substitute);
        }
    },

    // player is a regular first teamer
    REGULAR {
        @Override
        public String toString() {
            return "Regular";
        }

        @Override
        public int toLevel() {
            return 5;
        }

        @Override
        public String toLocalisedString(Context context) {
            return context.getResources().getString(R.string.squad_status_regular);
        }
    },

    // player is a star player
    STAR_PLAYER {
        @Override
        public String toString() {
            return "Star Player";
        }

        @Override
        public int toLevel() {
            return 6;
        }

        @Override
        public String toLocalisedString(Context context) {
            return context.getResources().getString(R.string.squad_status_star_player);
        }
    };

    /**
     *  Converts a status string to a squad status, UNKNOWN if it matches none
     */
    public static SquadStatus String2SquadStatus(String status) {
        // Default kept when no case matches; matching is exact and case-sensitive, so "youth"
        // gives UNKNOWN.
        SquadStatus squadStatus = UNKNOWN;

        // Switching on a null String throws NullPointerException, so callers must pass a non-null
        // status.
        switch (status) {
            case "Youth":
                squadStatus = YOUTH;
                break;

            case "Substitute":
                squadStatus = SUBSTITUTE;
                break;

            case "Reserve":
                squadStatus = RESERVE;
                break;

            case "Hot Prospect":
                squadStatus = HOT_PROSPECT;
                break;

            case "Regular":
                squadStatus = REGULAR;
                break;

            // The last case needs no break because the switch ends here.
            case "Star Player":
                squadStatus = STAR_PLAYER;
        }

        return squadStatus;
    }

    /**
     * Converts Squad status to an integer
     *
     * @return level number
     */
    public abstract int toLevel();

    /**
     *  Converts squad status to a localised string
     */
    public abstract String toLocalisedString(Context context);
}
