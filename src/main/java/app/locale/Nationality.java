/*
 * Ties each player nationality to a short code, a flag drawable, a continent and a random surname
 * source, so player-creation code can get all four from a single constant. Each constant has its
 * own class body that implements the three abstract methods, and its code string goes through the
 * shared constructor. After all constants exist, the static block indexes them by code in a
 * private map, and lookupByCode turns a stored code back into its constant. Surnames are drawn
 * from arrays in PlayerNames using the shared AppUtils.random. Six constants take their flag from
 * the Nation enum instead of naming a drawable here.
 */
package app.locale;

import com.footballagentfree.R;

import players.squad.PlayerNames;
import utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Each constant with a body compiles to its own anonymous subclass, so getClass() on ENGLAND is
 * not Nationality.class; code that compares types should use getDeclaringClass(). A new constant
 * needs a unique code string and overrides of all three abstract methods, or it will not compile.
 * Declaration order fixes ordinal() and the order of values(), which the static block walks.
 */
public enum  Nationality {
    
    /**
     * The constructor stores "ENG" as this constant's code, so lookupByCode("ENG") returns ENGLAND
     * once class initialisation has finished.
     */
    ENGLAND("ENG") {
        @Override
        public int getFlagDrawable() {
            // The flag comes from the Nation constant of the same name, so both enums report one
            // drawable for this nation. Nation is only touched when this method first runs, not when
            // Nationality is initialised.
            return Nation.ENGLAND.getFlagDrawable();
        }

        @Override
        public String getRandomSurname() {
            // nextInt(length) gives an index from 0 to length - 1. With 10 surnames, the pick
            // is one of indexes 0 to 9. Every surname array used this way needs at least one
            // entry, because nextInt throws IllegalArgumentException for a bound of zero or
            // less. The same pattern repeats in every constant below.
            return PlayerNames.englishSurnames[AppUtils.random.nextInt(PlayerNames.englishSurnames.length)];
        }

        // EUROPE is returned by every constant from ENGLAND through BULGARIA and again by TURKEY,
        // so any grouping by continent puts them together.
        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },
    
    /**
     * Unlike ENGLAND, SCOTLAND names its drawable directly from the generated R class, so changing
     * its flag means editing this method rather than Nation.
     */
    SCOTLAND("SCO") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_scotland;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.scottishSurnames[AppUtils.random.nextInt(PlayerNames.scottishSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    IRELAND("IRE") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_ireland;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.irishSurnames[AppUtils.random.nextInt(PlayerNames.irishSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    /**
     * The constant is named N_IRELAND but its stored code is NIR. Lookups go through the code, so
     * valueOf("NIR") throws while lookupByCode("NIR") returns this constant.
     */
    N_IRELAND("NIR") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_england;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.northernIrishSurnames[AppUtils.random.nextInt(PlayerNames.northernIrishSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    WALES("WAL") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_wales;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.welshSurnames[AppUtils.random.nextInt(PlayerNames.welshSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    /**
     * FRANCE delegates its flag to Nation in the same way as ENGLAND. The six constants that do
     * this are ENGLAND, FRANCE, GERMANY, NETHERLANDS, SPAIN and ITALY; every other constant
     * returns an R.drawable id itself.
     */
    FRANCE("FRA") {
        @Override
        public int getFlagDrawable() {
            return Nation.FRANCE.getFlagDrawable();
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.frenchSurnames[AppUtils.random.nextInt(PlayerNames.frenchSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    /**
     * Like FRANCE, the flag here tracks Nation.GERMANY, so a flag change made in Nation shows up
     * in both enums without touching this file.
     */
    GERMANY("GER") {
        @Override
        public int getFlagDrawable() {
            return Nation.GERMANY.getFlagDrawable();
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.germanSurnames[AppUtils.random.nextInt(PlayerNames.germanSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    NETHERLANDS("NED") {
        @Override
        public int getFlagDrawable() {
            return Nation.NETHERLANDS.getFlagDrawable();
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.dutchSurnames[AppUtils.random.nextInt(PlayerNames.dutchSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    /**
     * Codes need not match constant names. SPAIN is stored under "ESP", so lookupByCode("ESP")
     * gives SPAIN, while lookupByCode("SPA") gives null and valueOf("ESP") throws
     * IllegalArgumentException.
     */
    SPAIN("ESP") {
        @Override
        public int getFlagDrawable() {
            return Nation.SPAIN.getFlagDrawable();
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.spanishSurnames[AppUtils.random.nextInt(PlayerNames.spanishSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    ITALY("ITA") {
        @Override
        public int getFlagDrawable() {
            return Nation.ITALY.getFlagDrawable();
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.italianSurnames[AppUtils.random.nextInt(PlayerNames.italianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    BELGIUM("BEL") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_belgium;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.belgianSurnames[AppUtils.random.nextInt(PlayerNames.belgianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    NORWAY("NOR") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_norway;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.norwegianSurnames[AppUtils.random.nextInt(PlayerNames.norwegianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    DENMARK("DEN") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_denmark;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.danishSurnames[AppUtils.random.nextInt(PlayerNames.danishSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    SWEDEN("SWE") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_sweden;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.swedishSurnames[AppUtils.random.nextInt(PlayerNames.swedishSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    POLAND("POL") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_poland;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.polishSurnames[AppUtils.random.nextInt(PlayerNames.polishSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    AUSTRIA("AUT") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_austria;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.austrianSurnames[AppUtils.random.nextInt(PlayerNames.austrianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    SWITZERLAND("SWI") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_switzerland;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.swissSurnames[AppUtils.random.nextInt(PlayerNames.swissSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    /**
     * The portugueseSurnames array indexed here is also used by BRAZIL, so adding or removing a
     * name changes the surname pool of both constants.
     */
    PORTUGAL("POR") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_portugal;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.portugueseSurnames[AppUtils.random.nextInt(PlayerNames.portugueseSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    /**
     * Stored under "CZH" rather than the constant name CZECH_REP; only the code string is a key in
     * nationalityByCode.
     */
    CZECH_REP("CZH") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_czech_republic;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.czechSurnames[AppUtils.random.nextInt(PlayerNames.czechSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    FINLAND("FIN") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_finland;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.finnishSurnames[AppUtils.random.nextInt(PlayerNames.finnishSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    SERBIA("SRB") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_serbia;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.serbianSurnames[AppUtils.random.nextInt(PlayerNames.serbianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    CROATIA("CRO") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_croatia;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.croatianSurnames[AppUtils.random.nextInt(PlayerNames.croatianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    HUNGARY("HUN") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_hungary;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.hungarianSurnames[AppUtils.random.nextInt(PlayerNames.hungarianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    /**
     * SLOVAKIAN is keyed "SVK" and SLOVENIAN below is keyed "SLO". A lookup with any other
     * spelling, such as "SVN", returns null because the map holds only the exact strings passed to
     * the constructors.
     */
    SLOVAKIAN("SVK") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_slovakia;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.slovakianSurnames[AppUtils.random.nextInt(PlayerNames.slovakianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    SLOVENIAN("SLO") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_slovenia;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.slovenianSurnames[AppUtils.random.nextInt(PlayerNames.slovenianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    ROMANIA("ROM") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_romania;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.romanianSurnames[AppUtils.random.nextInt(PlayerNames.romanianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    ALBANIA("ALB") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_albania;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.albanianSurnames[AppUtils.random.nextInt(PlayerNames.albanianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    BOSNIA("BOS") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_bosnia_and_herzegovina;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.bosnianSurnames[AppUtils.random.nextInt(PlayerNames.bosnianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    GREECE("GRE") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_greece;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.greekSurnames[AppUtils.random.nextInt(PlayerNames.greekSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    RUSSIA("RUS") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_russia;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.russianSurnames[AppUtils.random.nextInt(PlayerNames.russianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    BELARUS("BLR") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_belarus;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.belarusianSurnames[AppUtils.random.nextInt(PlayerNames.belarusianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    UKRAINE("UKR") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_ukraine;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.ukrainianSurnames[AppUtils.random.nextInt(PlayerNames.ukrainianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    BULGARIA("BUL") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_bulgaria;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.bulgarianSurnames[AppUtils.random.nextInt(PlayerNames.bulgarianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    /**
     * AUSTRALIA is the only constant that returns OCEANIA.
     */
    AUSTRALIA("AUS") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_australia;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.australianSurnames[AppUtils.random.nextInt(PlayerNames.australianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.OCEANIA;
        }
    },

    /**
     * SENEGAL reads its own senegaleseSurnames array, while the five AFRICA constants that follow
     * share a single array.
     */
    SENEGAL("SEN") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_senegal;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.senegaleseSurnames[AppUtils.random.nextInt(PlayerNames.senegaleseSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.AFRICA;
        }
    },

    /**
     * NIGERIA, IVORY_COAST, GHANA, MALI and CAMEROON all index PlayerNames.africanSurnames. A
     * surname alone therefore cannot tell these five apart, and an edit to that array changes all
     * of them.
     */
    NIGERIA("NIG") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_nigeria;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.africanSurnames[AppUtils.random.nextInt(PlayerNames.africanSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.AFRICA;
        }
    },

    /**
     * Keyed by "IVY", so lookupByCode("IVY") returns IVORY_COAST.
     */
    IVORY_COAST("IVY") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_cote_divoire;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.africanSurnames[AppUtils.random.nextInt(PlayerNames.africanSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.AFRICA;
        }
    },

    GHANA("GHA") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_ghana;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.africanSurnames[AppUtils.random.nextInt(PlayerNames.africanSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.AFRICA;
        }
    },

    MALI("MAL") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_mali;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.africanSurnames[AppUtils.random.nextInt(PlayerNames.africanSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.AFRICA;
        }
    },

    CAMEROON("CAM") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_cameroon;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.africanSurnames[AppUtils.random.nextInt(PlayerNames.africanSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.AFRICA;
        }
    },

    /**
     * TUNISIA, MOROCCO and ALGERIA all draw from arrayed arabicSurnames and all return ARAB rather
     * than AFRICA. Continent-based grouping keeps them apart from SENEGAL and the africanSurnames
     * constants.
     */
    TUNISIA("TUN") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_tunisia;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.arabicSurnames[AppUtils.random.nextInt(PlayerNames.arabicSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.ARAB;
        }
    },

    MOROCCO("MOR") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_morocco;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.arabicSurnames[AppUtils.random.nextInt(PlayerNames.arabicSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.ARAB;
        }
    },

    ALGERIA("ALG") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_algeria;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.arabicSurnames[AppUtils.random.nextInt(PlayerNames.arabicSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.ARAB;
        }
    },

    /**
     * TURKEY has its own turkishSurnames array and returns EUROPE. It groups with the European
     * constants, not with the three ARAB ones above it.
     */
    TURKEY("TUR") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_turkey;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.turkishSurnames[AppUtils.random.nextInt(PlayerNames.turkishSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.EUROPE;
        }
    },

    /**
     * ARGENTINA, BRAZIL, CHILE, COLOMBIA and URUGUAY are the five constants that return
     * SOUTH_AMERICA.
     */
    ARGENTINA("ARG") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_argentina;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.argentineSurnames[AppUtils.random.nextInt(PlayerNames.argentineSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.SOUTH_AMERICA;
        }
    },

    BRAZIL("BRA") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_brazil;
        }

        // BRAZIL indexes portugueseSurnames, the same array as PORTUGAL, so the two share one
        // surname pool even though they report different continents.
        @Override
        public String getRandomSurname() {
            return PlayerNames.portugueseSurnames[AppUtils.random.nextInt(PlayerNames.portugueseSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.SOUTH_AMERICA;
        }
    },

    CHILE("CHI") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_chile;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.chileanSurnames[AppUtils.random.nextInt(PlayerNames.chileanSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.SOUTH_AMERICA;
        }
    },

    COLOMBIA("COL") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_colombia;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.colombianSurnames[AppUtils.random.nextInt(PlayerNames.colombianSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.SOUTH_AMERICA;
        }
    },

    URUGUAY("URU") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_uruguay;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.uruguayanSurnames[AppUtils.random.nextInt(PlayerNames.uruguayanSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            return Continent.SOUTH_AMERICA;
        }
    },

    /**
     * MEXICO indexes uruguayanSurnames, the same array URUGUAY uses, so an edit to that array
     * affects both constants.
     */
    MEXICO("MEX") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_mexico;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.uruguayanSurnames[AppUtils.random.nextInt(PlayerNames.uruguayanSurnames.length)];
        }

        // MEXICO and USA are the only constants that return NORTH_AMERICA.
        @Override
        public Continent getContinent() {
            return Continent.NORTH_AMERICA;
        }
    },

    USA("USA") {
        @Override
        public int getFlagDrawable() {
            return R.drawable.ic_flag_united_states;
        }

        @Override
        public String getRandomSurname() {
            return PlayerNames.americanSurnames[AppUtils.random.nextInt(PlayerNames.americanSurnames.length)];
        }

        @Override
        public Continent getContinent() {
            // USA is the last constant. The semicolon after its body closes the constant list, and
            // the fields, static block and constructor that follow are shared by every constant.
            return Continent.NORTH_AMERICA;
        }
    };


    /**
     * Assigned once by the constructor and never changed. It doubles as the key in
     * nationalityByCode, so a constant's code must stay unique across the enum for lookupByCode to
     * reach it.
     */
    private final String Code;
    /**
     * Filled in the static block and not in the constructor because an enum's constants are built
     * before its other static fields are initialised. Inside the constructor this map would still
     * be null, and a put there would throw NullPointerException. It is written only during class
     * initialisation, so later reads see the complete map.
     */
    private static final Map<String, Nationality> nationalityByCode = new HashMap<>();

    static {
        // values() returns a fresh array in declaration order each time it is called. All 51 codes
        // are distinct, so the map ends with 51 entries. If two constants ever shared a code, put
        // would keep the later one, and the earlier constant could no longer be found by
        // lookupByCode.
        Nationality[] nationalities = values();
        for (Nationality nationality : nationalities) {
            nationalityByCode.put(nationality.getCode(), nationality);
        }
    }

    /**
     * Enum constructors are implicitly private. This one runs once per constant during class
     * initialisation, before the static block builds the map.
     */
    Nationality(String code) {
        this.Code = code;
    }

    /**
     * Returns the exact string given to the constructor, which is also the key lookupByCode
     * expects; passing getCode() of any constant to lookupByCode returns that same constant.
     */
    public String getCode() {
        return Code;
    }
    /**
     * Performs an exact, case-sensitive HashMap get. Tracing it: "ITA" returns ITALY, "ita" and
     * "Italy" return null, and null returns null because no null key was ever stored. Callers must
     * handle a null result. Unlike valueOf, this takes codes rather than constant names and never
     * throws for an unknown key.
     */
    public static Nationality lookupByCode(String code) {
        return nationalityByCode.get(code);
    }

    /**
     * Returns an Android drawable resource id from the generated R class, or, for the six
     * delegating constants, whatever Nation reports for the same nation.
     */
    public abstract int getFlagDrawable();
    /**
     * Each call makes an independent pick and keeps no state, so two calls on the same constant
     * can return the same surname.
     */
    public abstract String getRandomSurname();
    /**
     * Continent sits in this same package. Each constant returns a fixed value, so two calls on
     * one constant always agree.
     */
    public abstract Continent getContinent();
}
