/*
 * Defines a fixed set of nation constants, each carrying a short code plus per-country data:
 * English and localised names, a whole-country Region template, two club file paths, a flag
 * resource, a default Nationality, an ordered Region list and four Divisions. A static map built
 * once from values() turns codes back into constants. getNationForRegion turns a Course into a
 * constant by name, first against whole-country legacy names and then against every constant's
 * Region names, taking the first constant in declaration order that matches. Because that search
 * walks values() in order, moving constants changes which of two variants sharing a name is
 * returned. Every list-returning method builds a new list per call, and getTopDivsion and
 * getSecondaryClubs both derive their results from getDivisions().
 */
package app.locale;

import android.content.Context;

import com.footballagentfree.R;

import game.model.Club;
import game.model.Course;

import gamestate.GameState;

import io.realm.al;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each of the eighteen constants has its own body that overrides every abstract method declared
 * near the end of the enum. Declaration order is significant: values() drives both the code map
 * and the first-match search in getNationForRegion.
 */
public enum Nation {

    /**
     * First constant, so it is the first one the region search inspects. Its list also holds
     * "North West", which the search settles from the game's current country rather than by list
     * order. UNKNOWN also returns this constant's Nationality as its default.
     */
    ENGLAND("ENG") {
        // Overrides Enum.toString, so concatenation and logging show this text rather than the
        // constant name; Enum.valueOf and name() still use the constant name, so the two spellings
        // must not be mixed.
        @Override public String toString() { return "England"; }
        // Reads a string resource through the given Context, so it needs a usable Context and
        // returns text for the device locale, unlike the fixed English text from toString.
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_england); }

        // getNationForRegion compares a Course name against this exact, case-sensitive text before
        // it looks at this constant's regions, so a Course named "England" resolves here at once.
        // For every constant except UNKNOWN this text equals toString().
        @Override public String getLegacyName() { return "England"; }
        // Builds a new Region on each call, named from toString() and given a per-constant
        // integer: 27000 here, 15000 for FRANCE and 0 for UNKNOWN.
        @Override public Region getSimpleTemplate() { return new Region(toString(), 27000); }
        // Returns 5 for every constant except SPAIN, which returns 8, and UNKNOWN, which returns
        // 0.
        @Override public int getNumToGen() { return 5; }
        // Returns an Android drawable resource id; the variants of one country reuse the same flag
        // id.
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_england; }
        // Relative paths; both variants of a country return the same pair of paths, so one pair of
        // files serves both region layouts.
        @Override public String getSimpleClubs() { return "clubs/englishclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/englishclubs.json"; }

        // Ten entries whose integers add up to 9450; nothing in this enum ties that sum to the
        // 27000 in getSimpleTemplate. Because each call builds a new list, a caller may change the
        // returned list without affecting later calls.
        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            regions.add(new Region("North East", 550));
            // The same name is in RUSSIA's list. getNationForRegion answers this name on its first
            // inner iteration and picks ENGLAND or RUSSIA from the game state, so list position
            // does not decide it.
            regions.add(new Region("North West", 1700));
            regions.add(new Region("Yorkshire & Humber", 1050));
            regions.add(new Region("East Midlands", 800));
            regions.add(new Region("West Midlands", 1150));
            regions.add(new Region("South East", 950));
            regions.add(new Region("South West", 600));
            regions.add(new Region("East", 700));
            regions.add(new Region("Wales", 350));
            regions.add(new Region("London", 1600));

            return regions;
        }

        // Order matters: getTopDivsion returns the first entry whose isTopDivision() is true and
        // otherwise falls back to index 0, and getSecondaryClubs adds one query step per entry, in
        // this order.
        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.PREMIERSHIP);
            divisions.add(Division.CHAMPIONSHIP);
            divisions.add(Division.LEAGUE_1);
            divisions.add(Division.LEAGUE_2);

            return divisions;
        }

        @Override public Nationality getDefaultNationality() { return Nationality.ENGLAND; }
    },

    /**
     * Shares its flag, club files and localised name with the second French constant but has its
     * own legacy name. Coming first, it takes every region name the two French lists share, so
     * "Normandy", "Brittany" or "Corsica" resolves here.
     */
    FRANCE("FRA") {
        @Override public String toString() { return "France"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_france); }

        @Override public String getLegacyName() { return "France"; }
        @Override public Region getSimpleTemplate() { return new Region(toString(), 15000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_france; }
        @Override public String getSimpleClubs() { return "clubs/frenchclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/frenchclubs.json"; }

        // Thirteen entries whose integers sum to 9700. Only the names here that the second French
        // list lacks, such as "Normandy"'s neighbours "Nord-Pas-de-Calais-Picardy" and
        // "Alsace-Champagne-Ardenne-Lorraine", separate the two French layouts.
        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            regions.add(new Region("Nord-Pas-de-Calais-Picardy", 600));
            regions.add(new Region("Normandy", 400));
            regions.add(new Region("Île-de-France", 1200));
            regions.add(new Region("Alsace-Champagne-Ardenne-Lorraine", 900));
            regions.add(new Region("Brittany", 1200));
            regions.add(new Region("Pays de la Loire", 800));
            regions.add(new Region("Centre-Val de Loire", 200));
            regions.add(new Region("Bourgogne-Franche-Comté", 500));
            regions.add(new Region("Aquitaine-Limousin-Poitou-Charentes", 300));
            regions.add(new Region("Auvergne-Rhône-Alpes", 1000));
            regions.add(new Region("Languedoc-Roussillon-Midi-Pyrénées", 800));
            regions.add(new Region("Provence-Alpes-Côte d'Azur", 1000));
            regions.add(new Region("Corsica", 800));

            return regions;
        }

        // Four Division constants of its own; the second French constant lists four different
        // ones, so getSecondaryClubs queries different Division text for each.
        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.LIGUE_1);
            divisions.add(Division.LIGUE_2);
            divisions.add(Division.NATIONAL);
            divisions.add(Division.CFA);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.FRANCE; }
    },

    /**
     * toString and the legacy name differ from FRANCE, but toLocalisedString reads the same
     * resource, so localised text cannot tell the two French constants apart. By region, only
     * names missing from FRANCE's list, such as "Grand Est", "Occitanie", "Nouvelle-Aquitaine" or
     * "Hauts-de-France", resolve here.
     */
    FRANCE_2017("FRA_2017") {
        @Override public String toString() { return "France 2017"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_france); }

        @Override public String getLegacyName() { return "France 2017"; }
        // Same Region name source as every constant, toString(), but a larger integer than
        // FRANCE's 15000.
        @Override public Region getSimpleTemplate() { return new Region(toString(), 20000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_france; }
        @Override public String getSimpleClubs() { return "clubs/frenchclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/frenchclubs.json"; }

        // Also thirteen entries; shared names like "Île-de-France" are answered by FRANCE first,
        // because the search never reaches this list for them.
        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            regions.add(new Region("Normandy", 450));
            regions.add(new Region("Île-de-France", 1050));
            regions.add(new Region("Grand Est", 950));
            regions.add(new Region("Brittany", 850));
            regions.add(new Region("Pays de la Loire", 850));
            regions.add(new Region("Centre-Val de Loire", 400));
            regions.add(new Region("Bourgogne-Franche-Comté", 600));
            regions.add(new Region("Nouvelle-Aquitaine", 550));
            regions.add(new Region("Auvergne-Rhône-Alpes", 1250));
            regions.add(new Region("Provence-Alpes-Côte d'Azur", 1100));
            regions.add(new Region("Corsica", 350));
            regions.add(new Region("Occitanie", 850));
            regions.add(new Region("Hauts-de-France", 1050));

            return regions;
        }

        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.LIGUE_1_2017);
            divisions.add(Division.LIGUE_2_2017);
            divisions.add(Division.NATIONAL_2017);
            divisions.add(Division.NATIONAL_2_2017);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.FRANCE; }
    },

    /**
     * Has no second variant, and none of its region names appears in another list, so each of its
     * eleven names resolves here.
     */
    GERMANY("GER") {
        @Override public String toString() { return "Germany"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_germany); }

        @Override public String getLegacyName() { return "Germany"; }
        @Override public Region getSimpleTemplate() { return new Region(toString(), 22000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_germany; }
        @Override public String getSimpleClubs() { return "clubs/germanclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/germanclubs.json"; }

        // Matching is exact string equality, so "Saxony", "Lower Saxony" and "Saxony-Anhalt &
        // Thuringia" are separate keys and none matches another.
        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            regions.add(new Region("MeckPomm & Schleswig-Holstein", 400));
            regions.add(new Region("Bremen & Hamburg", 550));
            regions.add(new Region("Lower Saxony", 600));
            regions.add(new Region("Saxony-Anhalt & Thuringia", 400));
            regions.add(new Region("Berlin & Brandenburg", 600));
            regions.add(new Region("Saxony", 600));
            regions.add(new Region("North Rhine-Westphalia", 1700));
            regions.add(new Region("Hesse", 600));
            regions.add(new Region("Rhineland-Palatinate & Saarland", 600));
            regions.add(new Region("Bavaria", 1500));
            regions.add(new Region("Baden-Württemberg", 1150));

            return regions;
        }

        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.BUNDESLIGA);
            divisions.add(Division.BUNDESLIGA2);
            divisions.add(Division.LIGA3);
            divisions.add(Division.REGIONALLIGA);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.GERMANY; }
    },

    /**
     * Shares toString and the legacy name with NETHERLANDS_2, and both lists hold the same nine
     * region names. Coming first, this constant answers every Dutch name and the legacy name, so
     * getNationForRegion never returns NETHERLANDS_2; only its code "NED2" through lookupByCode
     * reaches it.
     */
    NETHERLANDS("NED") {
        @Override public String toString() { return "Netherlands"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_netherlands); }

        @Override public String getLegacyName() { return "Netherlands"; }
        @Override public Region getSimpleTemplate() { return new Region(toString(), 19000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_netherlands; }
        @Override public String getSimpleClubs() { return "clubs/dutchclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/dutchclubs.json"; }

        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            regions.add(new Region("Drenthe & Groningen", 400));
            regions.add(new Region("Friesland & Flevoland", 800));
            regions.add(new Region("Overijssel", 900));
            regions.add(new Region("Gelderland", 1000));
            regions.add(new Region("Utrecht", 500));
            regions.add(new Region("North Holland", 1200));
            regions.add(new Region("South Holland", 2000));
            regions.add(new Region("North Brabant", 1600));
            regions.add(new Region("Limburg", 600));

            return regions;
        }

        // Both Dutch constants list EREDIVISIE first but differ in the three entries after it, so
        // their getSecondaryClubs queries differ.
        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.EREDIVISIE);
            divisions.add(Division.EERSTE_DIVISIE);
            divisions.add(Division.TOPKLASSE_1);
            divisions.add(Division.TOPKLASSE_2);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.NETHERLANDS; }
    },

    /**
     * Reachable by code, not by Course name, for the reasons given on NETHERLANDS; its data only
     * matters to callers that already hold this constant.
     */
    NETHERLANDS_2("NED2") {
        @Override public String toString() { return "Netherlands"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_netherlands); }

        @Override public String getLegacyName() { return "Netherlands"; }
        @Override public Region getSimpleTemplate() { return new Region(toString(), 19000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_netherlands; }
        @Override public String getSimpleClubs() { return "clubs/dutchclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/dutchclubs.json"; }

        // The same nine names as the other Dutch list with different integers, for example "South
        // Holland" at 1250 here against 2000 there.
        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            regions.add(new Region("Drenthe & Groningen", 550));
            regions.add(new Region("Friesland & Flevoland", 600));
            regions.add(new Region("Overijssel", 900));
            regions.add(new Region("Gelderland", 800));
            regions.add(new Region("Utrecht", 700));
            regions.add(new Region("North Holland", 1500));
            regions.add(new Region("South Holland", 1250));
            regions.add(new Region("North Brabant", 1500));
            regions.add(new Region("Limburg", 700));

            return regions;
        }

        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.EREDIVISIE);
            divisions.add(Division.EERSTE_DIVISIE_NEW);
            divisions.add(Division.TWEEDE_DIVISIE);
            divisions.add(Division.DERDE_DIVISIE);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.NETHERLANDS; }
    },

    /**
     * The only constant whose getNumToGen returns 8 instead of 5.
     */
    SPAIN("ESP") {
        @Override public String toString() { return "Spain"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_spain); }

        @Override public String getLegacyName() { return "Spain"; }
        @Override public Region getSimpleTemplate() { return new Region(toString(), 27000); }
        @Override public int getNumToGen() { return 8; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_spain; }
        @Override public String getSimpleClubs() { return "clubs/spanishclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/spanishclubs.json"; }

        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            // Names with accents, such as "Aragón, Navarre & La Rioja" below, must match the
            // Course name character for character, since String.equals compares chars without
            // Unicode normalisation.
            regions.add(new Region("Galicia", 600));
            regions.add(new Region("Asturias & Cantabria", 450));
            regions.add(new Region("Basque", 1050));
            regions.add(new Region("Aragón, Navarre & La Rioja", 850));
            regions.add(new Region("Catalonia", 1150));
            regions.add(new Region("Castile & León", 900));
            regions.add(new Region("Madrid", 1450));
            regions.add(new Region("Extremadura", 350));
            regions.add(new Region("Castile–La Mancha", 350));
            regions.add(new Region("Valencia", 950));
            regions.add(new Region("Andalusia", 1250));
            regions.add(new Region("Murcia", 350));
            regions.add(new Region("Balearic & Canary Is.", 600));

            return regions;
        }

        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.LA_LIGA);
            divisions.add(Division.SEGUNDA);
            divisions.add(Division.SEGUNDA_B1);
            divisions.add(Division.SEGUNDA_B2);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.SPAIN; }
    },

    /**
     * Shares divisions, club files, flag and localised string with the second Italian constant and
     * differs in toString, legacy name and region list. Names present in both Italian lists
     * resolve here, because this constant comes first.
     */
    ITALY("ITA") {
        @Override public String toString() { return "Italy"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_italy); }

        @Override public String getLegacyName() { return "Italy"; }
        @Override public Region getSimpleTemplate() { return new Region(toString(), 23000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_italy; }
        @Override public String getSimpleClubs() { return "clubs/italianclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/italianclubs.json"; }

        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            regions.add(new Region("Nord-Est", 550));
            regions.add(new Region("Piedmont", 1000));
            regions.add(new Region("Lombardy", 1500));
            regions.add(new Region("Veneto", 850));
            regions.add(new Region("Liguria", 800));
            regions.add(new Region("Emilia-Romagna", 1400));
            regions.add(new Region("Tuscany", 900));
            // The second Italian list splits this area differently, into "Umbria" and "Marche &
            // Abruzzo"; those two names resolve there, while "Umbria & Marche" and "Abruzzo"
            // resolve here.
            regions.add(new Region("Umbria & Marche", 350));
            regions.add(new Region("Abruzzo", 350));
            regions.add(new Region("Lazio", 1000));
            regions.add(new Region("Campania", 850));
            regions.add(new Region("Apulia & Basilicata", 550));
            regions.add(new Region("Calabria", 800));
            regions.add(new Region("Sicily & Sardinia", 600));

            return regions;
        }

        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.SERIE_A);
            divisions.add(Division.SERIE_B);
            divisions.add(Division.SERIE_C1);
            divisions.add(Division.SERIE_C2);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.ITALY; }
    },

    /**
     * Region names it shares with ITALY never reach it; besides its own legacy name, only "Umbria"
     * and "Marche & Abruzzo" resolve to it.
     */
    ITALY_2017("ITA_2017") {
        @Override public String toString() { return "Italy 2017"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_italy); }

        @Override public String getLegacyName() { return "Italy 2017"; }
        @Override public Region getSimpleTemplate() { return new Region(toString(), 23000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_italy; }
        @Override public String getSimpleClubs() { return "clubs/italianclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/italianclubs.json"; }

        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            regions.add(new Region("Nord-Est", 600));
            regions.add(new Region("Piedmont", 950));
            regions.add(new Region("Lombardy", 1350));
            regions.add(new Region("Veneto", 800));
            regions.add(new Region("Liguria", 700));
            regions.add(new Region("Emilia-Romagna", 1050));
            regions.add(new Region("Tuscany", 900));
            regions.add(new Region("Umbria", 350));
            regions.add(new Region("Marche & Abruzzo", 550));
            regions.add(new Region("Lazio", 750));
            regions.add(new Region("Campania", 1000));
            regions.add(new Region("Apulia & Basilicata", 600));
            regions.add(new Region("Calabria", 550));
            regions.add(new Region("Sicily & Sardinia", 600));

            return regions;
        }

        // The same four Division constants as ITALY, so getTopDivsion and getSecondaryClubs give
        // the same result for both Italian constants.
        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.SERIE_A);
            divisions.add(Division.SERIE_B);
            divisions.add(Division.SERIE_C1);
            divisions.add(Division.SERIE_C2);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.ITALY; }
    },

    /**
     * For "North West" the search returns this constant whenever the game's country is anything
     * other than ENGLAND, decided while scanning ENGLAND's list, before this list is reached.
     */
    RUSSIA("RUS") {
        @Override public String toString() { return "Russia"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_russia); }

        @Override public String getLegacyName() { return "Russia"; }
        @Override public Region getSimpleTemplate() { return new Region(toString(), 20000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_russia; }
        @Override public String getSimpleClubs() { return "clubs/russianclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/russianclubs.json"; }

        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            // Never the entry that settles "North West": the name test has already returned during
            // ENGLAND's scan.
            regions.add(new Region("North West", 650));
            regions.add(new Region("Moscow", 1500));
            regions.add(new Region("Central", 1150));
            regions.add(new Region("South", 1400));
            regions.add(new Region("Northern Caucasus", 550));
            regions.add(new Region("Volga", 1350));
            regions.add(new Region("Ural", 550));
            regions.add(new Region("Siberia", 600));
            regions.add(new Region("Far East", 400));

            return regions;
        }

        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.RUSSIAN_PREM);
            divisions.add(Division.RUSSIAN_NAT);
            divisions.add(Division.RUSSIAN_PROFESSIONAL_1);
            divisions.add(Division.RUSSIAN_PROFESSIONAL_2);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.RUSSIA; }
    },

    /**
     * Shares the legacy name "Czech Republic" with CZECH_2018; being first, it answers that name
     * and every region name the two Czech lists share, such as "Prague".
     */
    CZECH("CZH") {
        @Override public String toString() { return "Czech Republic"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_czech); }

        @Override public String getLegacyName() { return "Czech Republic"; }
        @Override public Region getSimpleTemplate() { return new Region(toString(), 15000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_czech_republic; }
        @Override public String getSimpleClubs() { return "clubs/czechclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/czechclubs.json"; }

        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            // Thirteen entries; "Vysočina", "Hradec Králové" and "Liberec" stand alone here but
            // are merged into pairs in the other Czech list.
            regions.add(new Region("Prague", 1200));
            regions.add(new Region("South Moravia", 750));
            regions.add(new Region("South Bohemia", 650));
            regions.add(new Region("Vysočina", 500));
            regions.add(new Region("Hradec Králové", 700));
            regions.add(new Region("Liberec", 800));
            regions.add(new Region("Moravia-Silesia", 1000));
            regions.add(new Region("Olomouc", 650));
            regions.add(new Region("Pardubice", 450));
            regions.add(new Region("Plzeň & Karlovy Vary", 600));
            regions.add(new Region("Central Bohemia", 950));
            regions.add(new Region("Zlín", 900));
            regions.add(new Region("Ústí nad Labem", 700));

            return regions;
        }

        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.CZECH_FIRST_LEAGUE);
            divisions.add(Division.CZECH_NAT);
            divisions.add(Division.CZECH_3LIGA_A);
            divisions.add(Division.CZECH_3LIGA_B);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.CZECH_REP; }
    },

    /**
     * Reachable through getNationForRegion only via "South Bohemia & Vysočina" and "Liberec &
     * Hradec Králové", the two names missing from CZECH's list; all other names go to CZECH first.
     */
    CZECH_2018("CZH_2018") {
        @Override public String toString() { return "Czech Republic"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_czech); }

        @Override public String getLegacyName() { return "Czech Republic"; }
        @Override public Region getSimpleTemplate() { return new Region(toString(), 15000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_czech_republic; }
        @Override public String getSimpleClubs() { return "clubs/czechclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/czechclubs.json"; }

        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            regions.add(new Region("Prague", 1300));
            regions.add(new Region("South Moravia", 550));
            regions.add(new Region("South Bohemia & Vysočina", 650));
            regions.add(new Region("Liberec & Hradec Králové", 750));
            regions.add(new Region("Moravia-Silesia", 1100));
            regions.add(new Region("Olomouc", 550));
            regions.add(new Region("Pardubice", 450));
            regions.add(new Region("Plzeň & Karlovy Vary", 750));
            regions.add(new Region("Central Bohemia", 900));
            regions.add(new Region("Zlín", 600));
            regions.add(new Region("Ústí nad Labem", 600));

            return regions;
        }

        // The same four Division constants as CZECH, so the two Czech constants give the same top
        // division and the same club query.
        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.CZECH_FIRST_LEAGUE);
            divisions.add(Division.CZECH_NAT);
            divisions.add(Division.CZECH_3LIGA_A);
            divisions.add(Division.CZECH_3LIGA_B);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.CZECH_REP; }
    },

    /**
     * Fifteen regions, the longest list in this enum, which also makes a complete miss in the
     * search scan more entries here than for any other constant.
     */
    BRAZIL("BRA") {
        @Override public String toString() { return "Brazil"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_brazil); }

        @Override public String getLegacyName() { return "Brazil"; }
        @Override public Region getSimpleTemplate() { return new Region(toString(), 27000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_brazil; }
        @Override public String getSimpleClubs() { return "clubs/brazilclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/brazilclubs.json"; }

        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            regions.add(new Region("Acre & Amazonas", 350));
            regions.add(new Region("Alagoas", 400));
            regions.add(new Region("Bahia & Pernambuco", 850));
            regions.add(new Region("Ceará", 600));
            regions.add(new Region("Goiás", 600));
            regions.add(new Region("Mato Grosso", 350));
            regions.add(new Region("Minas Gerais", 1000));
            // One entry covers four names joined in a single string; a Course named just "Piauí"
            // does not match it, because only whole-string equality counts.
            regions.add(new Region("Maranhão, Paraíba, Piauí & Sergipe", 550));
            regions.add(new Region("Pará", 350));
            regions.add(new Region("Paraná", 850));
            regions.add(new Region("Rio de Janeiro", 1100));
            regions.add(new Region("Rio Grande do Norte", 350));
            regions.add(new Region("Rio Grande do Sul", 1050));
            regions.add(new Region("Santa Catarina", 750));
            regions.add(new Region("São Paulo", 1700));

            return regions;
        }

        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.BRAZIL_SERIE_A);
            divisions.add(Division.BRAZIL_SERIE_B);
            divisions.add(Division.BRAZIL_SERIE_C);
            divisions.add(Division.BRAZIL_SERIE_D);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.BRAZIL; }
    },

    /**
     * The annotation does not take it out of values(), so it still sits in the code map under
     * "PRT" and is still searched by getNationForRegion. Being declared before PORTUGAL_2018, it
     * answers every region name the two lists share, such as "Lisboa" and "Porto".
     */
    @Deprecated
    PORTUGAL_2016("PRT") {
        @Override public String toString() { return "Portugal 2016"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_portugal); }

        @Override public String getLegacyName() { return "Portugal 2016"; }
        // Same integer as PORTUGAL_2018, but the Region name differs because toString() differs.
        @Override public Region getSimpleTemplate() { return new Region(toString(), 21000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_portugal; }
        @Override public String getSimpleClubs() { return "clubs/portugueseclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/portugueseclubs.json"; }

        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            regions.add(new Region("Lisboa", 1800));
            regions.add(new Region("Leiria & Santarém", 400));
            regions.add(new Region("Setúbal", 500));
            regions.add(new Region("Beja & Faro", 750));
            regions.add(new Region("Castelo Branco & Coimbra", 550));
            regions.add(new Region("Aveiro", 750));
            regions.add(new Region("Viseu", 650));
            regions.add(new Region("Bragança & Vila Real", 500));
            regions.add(new Region("Porto", 1800));
            regions.add(new Region("Braga", 1400));
            // Separate entries here; the other Portuguese list joins them as "Azores & Madeira".
            regions.add(new Region("Azores", 500));
            regions.add(new Region("Madeira", 750));

            return regions;
        }

        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.PORTUGAL_PRIMEIRA_2016);
            divisions.add(Division.PORTUGAL_LIGAPRO_2016);
            divisions.add(Division.PORTUGAL_CAMPEONATO_1_2016);
            divisions.add(Division.PORTUGAL_CAMPEONATO_2_2016);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.PORTUGAL; }
    },
    /**
     * Besides its legacy name, "Azores & Madeira" is the only region name that resolves here; its
     * other ten names also appear in PORTUGAL_2016's list and resolve there.
     */
    PORTUGAL_2018("PRT_2018") {
        @Override public String toString() { return "Portugal 2018"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_portugal); }

        @Override public String getLegacyName() { return "Portugal 2018"; }
        @Override public Region getSimpleTemplate() { return new Region(toString(), 21000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_portugal; }
        @Override public String getSimpleClubs() { return "clubs/portugueseclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/portugueseclubs.json"; }

        // Eleven entries with smaller integers than the matching PORTUGAL_2016 entries, for
        // example "Lisboa" at 1500 against 1800.
        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            regions.add(new Region("Lisboa", 1500));
            regions.add(new Region("Leiria & Santarém", 350));
            regions.add(new Region("Setúbal", 550));
            regions.add(new Region("Beja & Faro", 600));
            regions.add(new Region("Castelo Branco & Coimbra", 500));
            regions.add(new Region("Aveiro", 650));
            regions.add(new Region("Viseu", 550));
            regions.add(new Region("Bragança & Vila Real", 400));
            regions.add(new Region("Porto", 1500));
            regions.add(new Region("Braga", 1300));
            regions.add(new Region("Azores & Madeira", 650));

            return regions;
        }

        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.PORTUGAL_PRIMEIRA_2018);
            divisions.add(Division.PORTUGAL_LIGAPRO_2018);
            divisions.add(Division.PORTUGAL_CAMPEONATO_1_2018);
            divisions.add(Division.PORTUGAL_CAMPEONATO_2_2018);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.PORTUGAL; }
    },

    /**
     * No other constant shares its names or region names, so each of its eleven names resolves
     * here.
     */
    TURKEY("TUR") {
        @Override public String toString() { return "Turkey"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_turkey); }

        @Override public String getLegacyName() { return "Turkey"; }
        @Override public Region getSimpleTemplate() { return new Region(toString(), 20000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_turkey; }
        @Override public String getSimpleClubs() { return "clubs/turkishclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/turkishclubs.json"; }

        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            regions.add(new Region("Istanbul", 1600));
            regions.add(new Region("West Marmara", 400));
            regions.add(new Region("Aegean", 1100));
            regions.add(new Region("East Marmara", 450));
            regions.add(new Region("West Anatolia", 1100));
            regions.add(new Region("Mediterranean", 950));
            regions.add(new Region("Central Anatolia", 750));
            regions.add(new Region("West Black Sea", 400));
            regions.add(new Region("East Black Sea", 650));
            regions.add(new Region("Central East & Northeast Anatolia", 600));
            regions.add(new Region("Southeastern Anatolia", 550));

            return regions;
        }

        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.TURKISH_SUPER_LIG);
            divisions.add(Division.TURKISH_1_LIGA);
            divisions.add(Division.TURKISH_2_LIGA_A);
            divisions.add(Division.TURKISH_2_LIGA_B);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.TURKEY; }
    },

    /**
     * No other constant shares its names or region names, so each of its eleven names resolves
     * here.
     */
    POLAND("POL") {
        @Override public String toString() { return "Poland"; }
        @Override public String toLocalisedString(Context c) { return c.getResources().getString(R.string.nation_poland); }

        @Override public String getLegacyName() { return "Poland"; }
        @Override public Region getSimpleTemplate() { return new Region(toString(), 16000); }
        @Override public int getNumToGen() { return 5; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_poland; }
        @Override public String getSimpleClubs() { return "clubs/polishclubs_simple.json"; }
        @Override public String getDetailedClubs() { return "clubs/polishclubs.json"; }

        @Override public ArrayList<Region> getRegions() {
            ArrayList<Region> regions = new ArrayList<>();
            regions.add(new Region("Pomerania", 750));
            regions.add(new Region("West & Kuyavia Pomerania", 600));
            regions.add(new Region("Podlaskie & Warmia-Masuria", 600));
            regions.add(new Region("Greater Poland", 650));
            regions.add(new Region("Masovia", 1000));
            regions.add(new Region("Lower Silesia & Opole", 950));
            regions.add(new Region("Łódź", 650));
            regions.add(new Region("Lublin & Świętokrzyskie", 600));
            regions.add(new Region("Silesia", 1350));
            regions.add(new Region("Subcarpathia", 400));
            regions.add(new Region("Lesser Poland", 1100));

            return regions;
        }

        @Override public ArrayList<Division> getDivisions() {
            ArrayList<Division> divisions = new ArrayList<>();
            divisions.add(Division.EKSTRAKLASA);
            divisions.add(Division.POLAND_I_LIGA);
            divisions.add(Division.POLAND_II_LIGA);
            divisions.add(Division.POLAND_III_LIGA);

            return divisions;
        }
        @Override public Nationality getDefaultNationality() { return Nationality.POLAND; }
    },

    /**
     * Returned by getNationForRegion on a miss. Its legacy name "Unknown" is tested like any
     * other, so a Course with exactly that name also resolves here. It is declared last, so every
     * real constant is tried before it.
     */
    UNKNOWN("UNK") {
        @Override public String toString() { return ""; }
        @Override public String toLocalisedString(Context c) { return ""; }

        @Override public String getLegacyName() { return "Unknown"; }
        // Built with integer 0, matching the zero returned by getNumToGen.
        @Override public Region getSimpleTemplate() { return new Region(toString(), 0); }
        @Override public int getNumToGen() { return 0; }
        @Override public int getFlagDrawable() { return R.drawable.ic_flag_unknown; }
        @Override public String getSimpleClubs() { return ""; }
        @Override public String getDetailedClubs() { return ""; }

        // An empty list means the region search runs no inner iteration for this constant, so no
        // "North West" test happens here either.
        @Override public ArrayList<Region> getRegions() { return new ArrayList<>(); }
        // Empty, so callers must not ask UNKNOWN for its top division: the fallback get(0) in
        // getTopDivsion throws IndexOutOfBoundsException. getSecondaryClubs adds no Division steps
        // for it.
        @Override public ArrayList<Division> getDivisions() { return new ArrayList<>(); }

        // Gives callers a Nationality even when the nation is unknown, so this method never
        // returns null.
        @Override public Nationality getDefaultNationality() { return Nationality.ENGLAND; }
    };

    /**
     * Filled once by the static block below, which runs after every constant has been built; an
     * enum constructor cannot read its own enum's static fields, so filling it there is not
     * possible. All eighteen codes are distinct, so no put overwrites another.
     */
    private static final Map<String, Nation> nationsByCode = new HashMap<>();
    static {
        for (Nation nation : Nation.values()) {
            nationsByCode.put(nation.getCode(), nation);
        }
    }

    /**
     * Exact, case-sensitive lookup. An unknown code or null gives null, not UNKNOWN, so callers
     * need their own null check. Example: "NED2" gives NETHERLANDS_2, which getNationForRegion
     * cannot return.
     */
    public static Nation lookupByCode(String code) {
        return nationsByCode.get(code);
    }

    /**
     * Calls club.getRegion(), so club must be non-null; gamestate is only read when the region is
     * named "North West".
     */
    public static Nation getNationForClub(Club club, GameState gamestate) {
        return getNationForRegion(club.getRegion(), gamestate);
    }

    /**
     * Maps a region to its Nation, first by whole-country legacy name, then by the names in each
     * getRegions() list. A null region, or a name found nowhere, gives UNKNOWN, so this never
     * returns null. UNKNOWN itself is also reachable through its legacy name "Unknown". Each
     * getRegions() call builds a new list, so a complete miss allocates one list per constant.
     */
    public static Nation getNationForRegion(Course region, GameState gamestate) {
        // Find nation by region
        if (region != null) {
            // Later tests call region.getName() again inside the inner loop instead of reusing
            // this value; both read the same Course.
            String regionName = region.getName();
            // values() returns a fresh array in declaration order and the first match wins; for
            // example "Normandy" gives FRANCE, "Lisboa" gives PORTUGAL_2016 and "Netherlands"
            // gives NETHERLANDS.
            for (Nation nation: Nation.values()) {
                // Runs before this constant's regions but after every earlier constant's regions.
                // A legacy name that was also an earlier region name would go to the earlier
                // constant, but no legacy name here appears in any region list.
                if (regionName.equals(nation.getLegacyName())) {
                    // League is a whole nation, return straight away
                    return nation;
                }

                // Not separated into nations, search by regions
                for (Region nationRegion: nation.getRegions()) {
                    // The test reads only the requested name, not nationRegion, so it fires on the
                    // first inner iteration of the first constant with regions, which is ENGLAND.
                    // The answer then rests on the game's country alone: ENGLAND when it is
                    // ENGLAND, RUSSIA for any other country. This is the only line that uses
                    // gamestate.
                    if (region.getName().equals("North West")) {
                        // North West shared between England & Russia
                        return gamestate.getCountry() == Nation.ENGLAND ? Nation.ENGLAND : Nation.RUSSIA;
                    } else if (nationRegion.getName().equals(region.getName())) {
                        // Returns on the first equal name, so later constants with the same region
                        // name are never reached.
                        return nation;
                    }
                }
            }
        }
        return UNKNOWN;
    }

    /**
     * Final and set only by the constructor; getCode returns it and the static block keys
     * nationsByCode by it.
     */
    private final String Code;

    /**
     * Enum constructors are implicitly private; each constant passes its code here while the
     * constants are being built.
     */
    Nation(String code) {
        Code = code;
    }

    public String getCode() {
        return Code;
    }

    /**
     * Abstract, so every constant body must override each of these ten methods; a new constant
     * that omits one does not compile.
     */
    public abstract String getLegacyName();
    public abstract Region getSimpleTemplate();
    public abstract int getNumToGen();
    public abstract int getFlagDrawable();
    public abstract String getSimpleClubs();
    public abstract String getDetailedClubs();
    public abstract ArrayList<Region> getRegions();
    public abstract ArrayList<Division> getDivisions();
    public abstract Nationality getDefaultNationality();
    public abstract String toLocalisedString(Context c);

    /**
     * Returns the first entry flagged by isTopDivision(), in getDivisions() order, calling
     * getDivisions() up to twice and building a new list each time. If none of ENGLAND's four were
     * flagged, PREMIERSHIP at index 0 would be returned.
     */
    public Division getTopDivsion() {
        for (Division division: getDivisions()) {
            if (division.isTopDivision()) {
                return division;
            }
        }

        // Fallback when no entry is flagged; it needs at least one division, because an empty
        // list, as UNKNOWN returns, makes get(0) throw IndexOutOfBoundsException.
        return getDivisions().get(0);
    }

    /**
     * Starts from realm.where(Club.class), applies a first step with field "Name" and value "Free
     * Agent", then one step per division with field "Division", and returns the RealmResults of a
     * final no-argument call. Every constant except UNKNOWN has four divisions, so the chain
     * usually has six calls.
     */
    public RealmResults<Club> getSecondaryClubs(al realm) {
        RealmQuery<Club> query = realm.where(Club.class).b("Name", "Free Agent");
        for (Division division: getDivisions()) {
            // Each step is reassigned to query, so the next step builds on the returned query.
            // Divisions are passed as their toString() text, so that text must equal what is
            // stored in a club's "Division" field for them to line up.
            query = query.b("Division", division.toString());
        }
        return query.b();
    }
}
