/*
 * Catalogues football divisions as enum constants. Each constant implements the same per-division
 * settings: display name, the divisions above and below, reputation, abbreviation, season length,
 * promotion, relegation and play-off counts, agent fee, transfer cap, ability cap and a weighted
 * nationality table. The above and below links chain the constants into one ladder per country,
 * and both ends of a ladder return null. A static map built during class loading keys every
 * constant by its toString() text, so divisionFromString can turn a stored name back into a
 * constant, with UNKNOWN as the fallback. getRandomNationalityForDivisionString chains that lookup
 * with the division's weight table to draw a nationality.
 */
package app.locale;

import gamestate.GameVersion;
import java.util.HashMap;
import java.util.Map;
import utilities.WeightedRandom;

/**
 * Enum for providing details of various football divisions
 *
 */
public enum Division {

       /**
        * Heads the England ladder: getDivisionAbove returns null and isTopDivision is true, with
        * CHAMPIONSHIP, LEAGUE_1 and LEAGUE_2 below in that order. Its money and ability settings
        * (agent fee 50000, transfer cap 100000000, ability limit 100) are the same top-tier values
        * that every other top division in this enum returns.
        */
       PREMIERSHIP { // Premier League

        @Override
        public String toString() {
            // This exact text becomes this constant's key in divisionToName, so a saved division
            // string must read exactly like this for divisionFromString to find PREMIERSHIP.
            return "Premiership";
        }

        @Override
        public Division getDivisionAbove() {
            // Null marks the top of the ladder. Code that climbs through getDivisionAbove has to
            // stop at this null rather than dereference it.
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.CHAMPIONSHIP;
        }

        @Override
        public int getReputation(Nation nation) {
            // Identity comparison on enum constants: Nation.ENGLAND gets 80 and any other nation
            // gets 85. A null argument also fails the comparison and so gets 85, without an
            // exception.
            return nation == Nation.ENGLAND ? 80 : 85;
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Nothing sits above a top division, so the automatic promotion count is 0, and
            // getPlayOffNum below is 0 as well.
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Three clubs go down to CHAMPIONSHIP. This figure is a literal of its own and is not
            // derived from CHAMPIONSHIP's promotion counts, so changing one side does not change
            // the other.
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            // The money tiers step down the ladder: agent fee 50000, 10000, 2000, 1000 and
            // transfer cap 100000000, 5000000, 1000000, 400000 from top division to fourth tier.
            // Every country's ladder here repeats these same four steps.
            return 50000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 100000000;
        }

        @Override
        public boolean isTopDivision() {
            return true;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // The short league code is returned only when the nation is ENGLAND; every other
            // nation, and null, gets the second string.
            return nation == Nation.ENGLAND ? "PRM" : "ENG";
        }

        @Override
        public int getAbilityLimit() {
            // Ability caps fall by 20 per tier (100, 80, 60, 40) through every four-step ladder in
            // the enum.
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            // Builds a fresh HashMap on every call, so a caller can modify the result without
            // affecting later calls. Weights are relative, not percentages. The 17 listed entries
            // sum to 394, and the loop below adds 1 for each of k unlisted nationalities, so
            // ENGLAND is drawn with probability 250/(394+k).
            Map<Nationality, Integer> distribution = new HashMap<>();
            distribution.put(Nationality.ENGLAND, 250);
            distribution.put(Nationality.FRANCE, 21);
            distribution.put(Nationality.SPAIN, 20);
            distribution.put(Nationality.IRELAND, 13);
            distribution.put(Nationality.NETHERLANDS, 11);
            distribution.put(Nationality.BELGIUM, 10);
            distribution.put(Nationality.ARGENTINA, 9);
            distribution.put(Nationality.SCOTLAND, 9);
            distribution.put(Nationality.WALES, 9);
            distribution.put(Nationality.BRAZIL, 7);
            distribution.put(Nationality.ITALY, 5);
            distribution.put(Nationality.SENEGAL, 5);
            distribution.put(Nationality.GERMANY, 5);
            distribution.put(Nationality.NIGERIA, 4);
            distribution.put(Nationality.IVORY_COAST, 4);
            distribution.put(Nationality.N_IRELAND, 8);
            distribution.put(Nationality.AUSTRALIA, 4);
            // Fill-in pass over every Nationality value. Any nationality not weighted above gets
            // weight 1, so no nationality is impossible and no key maps to null.
            // getRandomNationalityForDivisionString relies on this when it unboxes each weight.
            for (Nationality nat : Nationality.values()) {
                // The null test keeps the explicit weights intact; only gaps are filled. A put
                // placed after this loop would overwrite a filled-in 1.
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Second tier of the England ladder, between PREMIERSHIP and LEAGUE_1. It returns the tier-two
     * values shared by every second division in this enum: reputation 60 for any nation, agent fee
     * 10000, transfer cap 5000000 and ability limit 80.
     */
    CHAMPIONSHIP {

        @Override
        public String toString() {
            return "Championship";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.PREMIERSHIP;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.LEAGUE_1;
        }

        @Override
        public int getReputation(Nation nation) {
            // Below the top tier the nation argument is ignored, so every caller, including one
            // passing null, gets 60.
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // Here the nation changes only the abbreviation: "CHA" for ENGLAND, otherwise the
            // other string.
            return nation == Nation.ENGLAND ? "CHA" : "ENG";
        }

        @Override
        public int getNumGames(GameVersion version) {
            // Forty-six games, the same as LEAGUE_1 and LEAGUE_2, against 38 for PREMIERSHIP; the
            // version argument is never read.
            return 46;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Two automatic promotion places. The 4 play-off places from getPlayOffNum are a
            // separate count, and nothing in this enum adds them to this figure.
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Three go down to LEAGUE_1, while LEAGUE_1 sends 2 up automatically and names 4 for
            // play-offs; each constant keeps its own numbers.
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            // The 11 listed weights total 614, so ENGLAND's share is 420/(614+k) for k unlisted
            // nationalities. The home weight rises down this ladder (250, 420, 700, 900) while
            // most foreign weights shrink.
            Map<Nationality, Integer> distribution = new HashMap<>();
            distribution.put(Nationality.ENGLAND, 420);
            distribution.put(Nationality.IRELAND, 50);
            distribution.put(Nationality.SCOTLAND, 50);
            distribution.put(Nationality.WALES, 30);
            distribution.put(Nationality.FRANCE, 12);
            distribution.put(Nationality.SPAIN, 10);
            distribution.put(Nationality.N_IRELAND, 20);
            distribution.put(Nationality.NETHERLANDS, 7);
            distribution.put(Nationality.ITALY, 5);
            distribution.put(Nationality.AUSTRALIA, 5);
            distribution.put(Nationality.DENMARK, 5);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Third tier of the England ladder, linked up to CHAMPIONSHIP and down to LEAGUE_2. It returns
     * the tier-three values used by every third division here: reputation 40, agent fee 2000,
     * transfer cap 1000000, ability limit 60.
     */
    LEAGUE_1 {

        @Override
        public String toString() {
            return "League 1";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.CHAMPIONSHIP;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.LEAGUE_2;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "LG1" is also what LIGUE_1 returns for FRANCE. Abbreviations repeat across
            // divisions, so only toString() text serves as a lookup key.
            return nation == Nation.ENGLAND ? "LG1" : "ENG";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 46;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Four relegation places, one more than CHAMPIONSHIP, against LEAGUE_2's 3 automatic
            // promotions plus 4 play-off places below.
            return 4;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            // Four play-off places, the same count as the tiers above and below in this ladder;
            // the version argument is ignored.
            return 4;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            // The listed weights sum to 863 over 7 nationalities. ENGLAND at 700 gives roughly
            // 700/(863+k), and every other listed nationality is at 50 or below.
            Map<Nationality, Integer> distribution = new HashMap<>();
            distribution.put(Nationality.ENGLAND, 700);
            distribution.put(Nationality.IRELAND, 50);
            distribution.put(Nationality.SCOTLAND, 40);
            distribution.put(Nationality.WALES, 40);
            distribution.put(Nationality.N_IRELAND, 24);
            distribution.put(Nationality.FRANCE, 5);
            distribution.put(Nationality.AUSTRALIA, 4);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Bottom of the England ladder: getDivisionBelow returns null and getRelegationNum returns 0.
     * It uses the fourth-tier values shared by every bottom division here: reputation 20, agent
     * fee 1000, transfer cap 400000, ability limit 40.
     */
    LEAGUE_2 {

        @Override
        public String toString() {
            return "League 2";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.LEAGUE_1;
        }

        @Override
        public Division getDivisionBelow() {
            // Null ends the downward walk. A loop following getDivisionBelow from PREMIERSHIP
            // visits four constants and then gets this null.
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return nation == Nation.ENGLAND ? "LG2" : "ENG";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 46;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Three automatic promotions plus 4 play-off places, against 4 relegated from LEAGUE_1
            // above.
            return 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Nothing lies below, so 0 are relegated; every constant whose getDivisionBelow
            // returns null also returns 0 here, apart from the lone UNKNOWN which returns 0 too.
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            // Listed weights total 1031, with ENGLAND at 900. The tail entries N_IRELAND 6, FRANCE
            // 3 and AUSTRALIA 2 are only slightly above the fill-in weight of 1.
            Map<Nationality, Integer> distribution = new HashMap<>();
            distribution.put(Nationality.ENGLAND, 900);
            distribution.put(Nationality.IRELAND, 40);
            distribution.put(Nationality.SCOTLAND, 40);
            distribution.put(Nationality.WALES, 40);
            distribution.put(Nationality.N_IRELAND, 6);
            distribution.put(Nationality.FRANCE, 3);
            distribution.put(Nationality.AUSTRALIA, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Heads the Spain ladder: SEGUNDA, SEGUNDA_B1 and SEGUNDA_B2 follow below. It uses the
     * standard top-tier money and ability values.
     */
    LA_LIGA {
        
        @Override
        public String toString() {
            return "La Liga";
        }

        @Override
        public Division getDivisionAbove() {
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.SEGUNDA;
        }

        @Override
        public int getReputation(Nation nation) {
            // SPAIN gets 80; any other nation or null gets 86, the highest non-home reputation any
            // constant in this enum returns.
            return nation == Nation.SPAIN ? 80 : 86;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "LGA" only when the nation is SPAIN, otherwise the other code.
            return nation == Nation.SPAIN ? "LGA" : "ESP";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Three relegated to SEGUNDA, while SEGUNDA promotes 2 automatically and lists 4 for
            // play-offs.
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 50000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 100000000;
        }

        @Override
        public boolean isTopDivision() {
            return true;
        }

        @Override
        public int getAbilityLimit() {
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The 14 listed weights sum to 637. SPAIN's 500 gives it about 500/(637+k) of draws,
            // with ARGENTINA at 30 the largest foreign weight.
            distribution.put(Nationality.SPAIN, 500);
            distribution.put(Nationality.ARGENTINA, 30);
            distribution.put(Nationality.BRAZIL, 22);
            distribution.put(Nationality.FRANCE, 20);
            distribution.put(Nationality.PORTUGAL, 18);
            distribution.put(Nationality.URUGUAY, 12);
            distribution.put(Nationality.ITALY, 8);
            distribution.put(Nationality.CROATIA, 6);
            distribution.put(Nationality.CHILE, 4);
            distribution.put(Nationality.COLOMBIA, 4);
            distribution.put(Nationality.BELGIUM, 4);
            distribution.put(Nationality.ALGERIA, 3);
            distribution.put(Nationality.MOROCCO, 3);
            distribution.put(Nationality.GERMANY, 3);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Second tier of the Spain ladder, between LA_LIGA and SEGUNDA_B1, with the standard tier-two
     * values.
     */
    SEGUNDA {

        @Override
        public String toString() {
            return "Segunda";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.LA_LIGA;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.SEGUNDA_B1;
        }

        @Override
        public int getReputation(Nation nation) {
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return nation == Nation.SPAIN ? "SEG" : "ESP";
        }

        @Override
        public int getNumGames(GameVersion version) {
            // Forty-two games, fixed. SERIE_B and PORTUGAL_LIGAPRO_2016 return 42 only for certain
            // versions, so this is the one constant that returns 42 regardless of version.
            return 42;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Four relegated to SEGUNDA_B1, which sends up 3 automatically plus 4 play-off places.
            return 4;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Same nationality list as LA_LIGA, with the home weight raised to 700 and each
            // foreign weight lowered. The listed total is 780.
            distribution.put(Nationality.SPAIN, 700);
            distribution.put(Nationality.ARGENTINA, 20);
            distribution.put(Nationality.BRAZIL, 14);
            distribution.put(Nationality.FRANCE, 10);
            distribution.put(Nationality.PORTUGAL, 9);
            distribution.put(Nationality.URUGUAY, 7);
            distribution.put(Nationality.ITALY, 5);
            distribution.put(Nationality.CROATIA, 3);
            distribution.put(Nationality.CHILE, 2);
            distribution.put(Nationality.COLOMBIA, 2);
            distribution.put(Nationality.BELGIUM, 2);
            distribution.put(Nationality.ALGERIA, 2);
            distribution.put(Nationality.MOROCCO, 2);
            distribution.put(Nationality.GERMANY, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Third tier of the Spain ladder, linked to SEGUNDA above and SEGUNDA_B2 below, with the
     * tier-three values.
     */
    SEGUNDA_B1 {

        @Override
        public String toString() {
            // The space inside this text is part of the map key, so "Segunda B1" matches this
            // constant but "SegundaB1" falls through to UNKNOWN.
            return "Segunda B1";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.SEGUNDA;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.SEGUNDA_B2;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return nation == Nation.SPAIN ? "SB1" : "ESP";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Three automatic promotions and 4 play-off places, while 3 are relegated into
            // SEGUNDA_B2.
            return 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The 11 listed weights total 841, SPAIN 800 of them. CROATIA, BELGIUM and GERMANY
            // from the SEGUNDA table are absent, so they drop to the fill-in 1.
            distribution.put(Nationality.SPAIN, 800);
            distribution.put(Nationality.ARGENTINA, 10);
            distribution.put(Nationality.BRAZIL, 7);
            distribution.put(Nationality.FRANCE, 5);
            distribution.put(Nationality.PORTUGAL, 5);
            distribution.put(Nationality.URUGUAY, 3);
            distribution.put(Nationality.ITALY, 3);
            distribution.put(Nationality.CHILE, 2);
            distribution.put(Nationality.COLOMBIA, 2);
            distribution.put(Nationality.ALGERIA, 2);
            distribution.put(Nationality.MOROCCO, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Bottom of the Spain ladder: no division below, 0 relegated, fourth-tier values.
     */
    SEGUNDA_B2 {

        @Override
        public String toString() {
            return "Segunda B2";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.SEGUNDA_B1;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return nation == Nation.SPAIN ? "SB2" : "ESP";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Two automatic promotions plus 4 play-off places, against 3 relegated from
            // SEGUNDA_B1.
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // SPAIN 1000 plus seven small entries, totalling 1016. With k unlisted nationalities,
            // SPAIN is drawn with probability 1000/(1016+k).
            distribution.put(Nationality.SPAIN, 1000);
            distribution.put(Nationality.ARGENTINA, 4);
            distribution.put(Nationality.BRAZIL, 2);
            distribution.put(Nationality.URUGUAY, 2);
            distribution.put(Nationality.CHILE, 2);
            distribution.put(Nationality.COLOMBIA, 2);
            distribution.put(Nationality.ALGERIA, 2);
            distribution.put(Nationality.MOROCCO, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Heads one France ladder: LIGUE_1, LIGUE_2, NATIONAL, CFA. A parallel ladder runs
     * LIGUE_1_2017, LIGUE_2_2017, NATIONAL_2017, NATIONAL_2_2017, and no link connects the two, so
     * walking either never reaches the other.
     */
    LIGUE_1 {

        @Override
        public String toString() {
            return "Ligue 1";
        }

        @Override
        public Division getDivisionAbove() {
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.LIGUE_2;
        }

        @Override
        public int getReputation(Nation nation) {
            // The home check is against Nation.FRANCE only. LIGUE_1_2017 checks FRANCE_2017
            // instead, so the same nation can get 80 from one constant and 85 from the other.
            return nation == Nation.FRANCE ? 80 : 85;
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 50000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 100000000;
        }

        @Override
        public boolean isTopDivision() {
            return true;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "LG1" for FRANCE, the same text LEAGUE_1 returns for ENGLAND; any other nation gets
            // the country code.
            return nation == Nation.FRANCE ? "LG1" : "FRA";
        }

        @Override
        public int getAbilityLimit() {
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The 13 listed weights sum to 530, FRANCE 400. African nationalities (SENEGAL 17,
            // MALI 14, IVORY_COAST and CAMEROON 12) carry most of the foreign weight.
            distribution.put(Nationality.FRANCE, 400);
            distribution.put(Nationality.BRAZIL, 25);
            distribution.put(Nationality.SENEGAL, 17);
            distribution.put(Nationality.MALI, 14);
            distribution.put(Nationality.PORTUGAL, 12);
            distribution.put(Nationality.IVORY_COAST, 12);
            distribution.put(Nationality.CAMEROON, 12);
            distribution.put(Nationality.ARGENTINA, 10);
            distribution.put(Nationality.TUNISIA, 8);
            distribution.put(Nationality.MOROCCO, 6);
            distribution.put(Nationality.ALGERIA, 6);
            distribution.put(Nationality.ITALY, 4);
            distribution.put(Nationality.SERBIA, 4);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Returns every value LIGUE_1 does, including the same weight table. It differs only in its
     * names, its own ladder of _2017 constants, and the nation it counts as home.
     */
    LIGUE_1_2017 {

        @Override
        public String toString() {
            // The stored key carries a year suffix so it does not collide with LIGUE_1's "Ligue 1"
            // entry in divisionToName.
            return "Ligue 1 2017";
        }

        @Override
        public String toLocalisedString() {
          // The display name equals LIGUE_1's key. Feeding this text back into divisionFromString
          // therefore returns LIGUE_1, not this constant; only the toString() text round-trips.
          return "Ligue 1";
        }

        @Override
        public Division getDivisionAbove() {
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.LIGUE_2_2017;
        }

        @Override
        public int getReputation(Nation nation) {
            // Home here is FRANCE_2017. Nation.FRANCE fails the comparison and gets 85.
            return nation == Nation.FRANCE_2017 ? 80 : 85;
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 50000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 100000000;
        }

        @Override
        public boolean isTopDivision() {
            return true;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // The code is chosen by FRANCE_2017, matching the reputation check above.
            return nation == Nation.FRANCE_2017 ? "LG1" : "FRA";
        }

        @Override
        public int getAbilityLimit() {
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // A duplicate of LIGUE_1's table (530 listed). An edit to one table is not reflected
            // in the other.
            distribution.put(Nationality.FRANCE, 400);
            distribution.put(Nationality.BRAZIL, 25);
            distribution.put(Nationality.SENEGAL, 17);
            distribution.put(Nationality.MALI, 14);
            distribution.put(Nationality.PORTUGAL, 12);
            distribution.put(Nationality.IVORY_COAST, 12);
            distribution.put(Nationality.CAMEROON, 12);
            distribution.put(Nationality.ARGENTINA, 10);
            distribution.put(Nationality.TUNISIA, 8);
            distribution.put(Nationality.MOROCCO, 6);
            distribution.put(Nationality.ALGERIA, 6);
            distribution.put(Nationality.ITALY, 4);
            distribution.put(Nationality.SERBIA, 4);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Second tier of the LIGUE_1 ladder, linked to LIGUE_1 above and NATIONAL below, with the
     * tier-two values.
     */
    LIGUE_2 {

        @Override
        public String toString() {
            return "Ligue 2";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.LIGUE_1;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.NATIONAL;
        }

        @Override
        public int getReputation(Nation nation) {
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // Ignores the nation and always returns "LG2". This matches LIGUE_2_2017 and also
            // LEAGUE_2's code for ENGLAND.
            return "LG2";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Three automatic promotions and no play-offs, independent of version; LIGUE_2_2017
            // varies these two counts by version.
            return 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The 11 listed weights total 685, FRANCE 600. SENEGAL at 20 is the largest foreign
            // weight.
            distribution.put(Nationality.FRANCE, 600);
            distribution.put(Nationality.SENEGAL, 20);
            distribution.put(Nationality.IVORY_COAST, 12);
            distribution.put(Nationality.CAMEROON, 12);
            distribution.put(Nationality.PORTUGAL, 10);
            distribution.put(Nationality.MALI, 8);
            distribution.put(Nationality.MOROCCO, 8);
            distribution.put(Nationality.ALGERIA, 5);
            distribution.put(Nationality.BRAZIL, 4);
            distribution.put(Nationality.BELGIUM, 3);
            distribution.put(Nationality.ARGENTINA, 3);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Second tier of the _2017 France ladder. Unlike LIGUE_2, its promotion and play-off counts
     * depend on the version argument.
     */
    LIGUE_2_2017 {

        @Override
        public String toString() {
            return "Ligue 2 2017";
        }

        @Override
        public String toLocalisedString() {
            // "Ligue 2" is LIGUE_2's key, so looking up this display name resolves to LIGUE_2.
            return "Ligue 2";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.LIGUE_1_2017;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.NATIONAL_2017;
        }

        @Override
        public int getReputation(Nation nation) {
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "LG2";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // If version.laterThan(GameVersion.v2019) is true, 2 go up automatically, otherwise 3.
            // The version is dereferenced, so a null version throws NullPointerException here,
            // whereas LIGUE_2 accepts null.
            return version.laterThan(GameVersion.v2019) ? 2 : 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            // Uses the same test as the promotion count above. The pair gives either 2 automatic
            // plus 3 play-off places or 3 automatic with none, so a change to one branch likely
            // needs the matching change in the other.
            return version.laterThan(GameVersion.v2019) ? 3 : 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Identical to LIGUE_2's table, 685 listed.
            distribution.put(Nationality.FRANCE, 600);
            distribution.put(Nationality.SENEGAL, 20);
            distribution.put(Nationality.IVORY_COAST, 12);
            distribution.put(Nationality.CAMEROON, 12);
            distribution.put(Nationality.PORTUGAL, 10);
            distribution.put(Nationality.MALI, 8);
            distribution.put(Nationality.MOROCCO, 8);
            distribution.put(Nationality.ALGERIA, 5);
            distribution.put(Nationality.BRAZIL, 4);
            distribution.put(Nationality.BELGIUM, 3);
            distribution.put(Nationality.ARGENTINA, 3);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Third tier of the LIGUE_1 ladder, between LIGUE_2 and CFA, with the tier-three values.
     */
    NATIONAL {

        @Override
        public String toString() {
            return "National";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.LIGUE_2;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.CFA;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // A fixed "NAT"; the _2017 counterpart uses "NAT1", so the two are told apart by
            // abbreviation.
            return "NAT";
        }

        @Override
        public int getNumGames(GameVersion version) {
            // Thirty-four games; CFA and NATIONAL_2_2017 below play 30.
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Three automatic promotions and 4 relegations, with no play-offs.
            return 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The listed weights total 849, FRANCE 800; the six other entries all come from the
            // African list used higher up.
            distribution.put(Nationality.FRANCE, 800);
            distribution.put(Nationality.SENEGAL, 12);
            distribution.put(Nationality.IVORY_COAST, 8);
            distribution.put(Nationality.CAMEROON, 8);
            distribution.put(Nationality.MALI, 8);
            distribution.put(Nationality.MOROCCO, 8);
            distribution.put(Nationality.ALGERIA, 5);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Third tier of the _2017 France ladder, between LIGUE_2_2017 and NATIONAL_2_2017. Its numbers
     * and table copy NATIONAL.
     */
    NATIONAL_2017 {

        @Override
        public String toString() {
            return "National 2017";
        }

        @Override
        public String toLocalisedString() {
          // The display text equals NATIONAL's key, so a lookup with it returns NATIONAL.
          return "National";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.LIGUE_2_2017;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.NATIONAL_2_2017;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "NAT1" here, paired with "NAT2" for NATIONAL_2_2017 below.
            return "NAT1";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The same 849-weight table as NATIONAL.
            distribution.put(Nationality.FRANCE, 800);
            distribution.put(Nationality.SENEGAL, 12);
            distribution.put(Nationality.IVORY_COAST, 8);
            distribution.put(Nationality.CAMEROON, 8);
            distribution.put(Nationality.MALI, 8);
            distribution.put(Nationality.MOROCCO, 8);
            distribution.put(Nationality.ALGERIA, 5);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Bottom of the LIGUE_1 ladder with fourth-tier values. It links up only to NATIONAL, never to
     * NATIONAL_2017.
     */
    CFA {
        
        @Override
        public String toString() {
            return "CFA";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.NATIONAL;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // The abbreviation equals the toString() text, and both ignore the nation.
            return "CFA";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 30;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Four automatic promotions, matching the 4 that NATIONAL relegates, with no play-offs
            // and nothing below.
            return 4;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // FRANCE 900 of 949 listed weight; the five other weights sum to 49.
            distribution.put(Nationality.FRANCE, 900);
            distribution.put(Nationality.SENEGAL, 12);
            distribution.put(Nationality.IVORY_COAST, 8);
            distribution.put(Nationality.CAMEROON, 8);
            distribution.put(Nationality.MALI, 8);
            distribution.put(Nationality.MOROCCO, 8);
            distribution.put(Nationality.ALGERIA, 5);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Bottom of the _2017 France ladder. Its values, counts and table all copy CFA.
     */
    NATIONAL_2_2017 {

        @Override
        public String toString() {
            return "National 2 2017";
        }

        @Override
        public String toLocalisedString() {
            // No constant has "National 2" as its toString(), so divisionFromString with this
            // display text returns UNKNOWN.
            return "National 2";
        }
        
        @Override
        public Division getDivisionAbove() {
            return Division.NATIONAL_2017;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "NAT2";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 30;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Four automatic promotions, equal to NATIONAL_2017's relegation count above.
            return 4;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Copy of CFA's table, 949 listed.
            distribution.put(Nationality.FRANCE, 900);
            distribution.put(Nationality.SENEGAL, 12);
            distribution.put(Nationality.IVORY_COAST, 8);
            distribution.put(Nationality.CAMEROON, 8);
            distribution.put(Nationality.MALI, 8);
            distribution.put(Nationality.MOROCCO, 8);
            distribution.put(Nationality.ALGERIA, 5);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Heads the Germany ladder: BUNDESLIGA2, LIGA3 and REGIONALLIGA follow. It uses the top-tier
     * values and 34 games.
     */
    BUNDESLIGA {

        @Override
        public String toString() {
            return "Bundesliga";
        }

        @Override
        public Division getDivisionAbove() {
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.BUNDESLIGA2;
        }

        @Override
        public int getReputation(Nation nation) {
            // GERMANY gets 80, every other nation or null 85.
            return nation == Nation.GERMANY ? 80 : 85;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "BUN" for GERMANY, otherwise the country code.
            return nation == Nation.GERMANY ? "BUN" : "GER";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 50000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 100000000;
        }

        @Override
        public boolean isTopDivision() {
            return true;
        }

        @Override
        public int getAbilityLimit() {
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The 15 listed weights sum to 488. POLAND 10 is put after DENMARK, but insertion
            // order is irrelevant to a HashMap; only a repeated key would matter, since the later
            // put would win.
            distribution.put(Nationality.GERMANY, 350);
            distribution.put(Nationality.SWITZERLAND, 20);
            distribution.put(Nationality.BRAZIL, 18);
            distribution.put(Nationality.AUSTRIA, 18);
            distribution.put(Nationality.SERBIA, 16);
            distribution.put(Nationality.TURKEY, 10);
            distribution.put(Nationality.NETHERLANDS, 8);
            distribution.put(Nationality.CZECH_REP, 8);
            distribution.put(Nationality.FRANCE, 8);
            distribution.put(Nationality.DENMARK, 6);
            distribution.put(Nationality.POLAND, 10);
            distribution.put(Nationality.USA, 4);
            distribution.put(Nationality.SWEDEN, 4);
            distribution.put(Nationality.CHILE, 4);
            distribution.put(Nationality.NORWAY, 4);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Second tier of the Germany ladder, linked to BUNDESLIGA and LIGA3, with tier-two values.
     */
    BUNDESLIGA2 {

        @Override
        public String toString() {
            // The period and space are part of the map key; "2. Bundesliga" is the only text that
            // resolves here.
            return "2. Bundesliga";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.BUNDESLIGA;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.LIGA3;
        }

        @Override
        public int getReputation(Nation nation) {
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "2BN";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Three automatic promotions, no play-offs, and 3 relegated to LIGA3.
            return 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Only 5 listed weights, totalling 546; GERMANY at 500 leaves AUSTRIA 20 as the main
            // foreign weight.
            distribution.put(Nationality.GERMANY, 500);
            distribution.put(Nationality.AUSTRIA, 20);
            distribution.put(Nationality.SWITZERLAND, 12);
            distribution.put(Nationality.POLAND, 10);
            distribution.put(Nationality.TURKEY, 4);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Third tier of the Germany ladder, between BUNDESLIGA2 and REGIONALLIGA, with tier-three
     * values and 38 games.
     */
    LIGA3 {

        @Override
        public String toString() {
            return "3. Liga";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.BUNDESLIGA2;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.REGIONALLIGA;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "3LG";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Four relegated when version.laterThan(GameVersion.v2019) holds, otherwise 3.
            // REGIONALLIGA's promotion count uses the same test and the same pair of numbers, so
            // for any version the two agree; null throws here.
            return version.laterThan(GameVersion.v2019) ? 4 : 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // GERMANY 800 of 832 listed weight, with AUSTRIA 15 next.
            distribution.put(Nationality.GERMANY, 800);
            distribution.put(Nationality.AUSTRIA, 15);
            distribution.put(Nationality.SWITZERLAND, 8);
            distribution.put(Nationality.POLAND, 3);
            distribution.put(Nationality.NORWAY, 3);
            distribution.put(Nationality.TURKEY, 3);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Bottom of the Germany ladder, with fourth-tier values and 34 games.
     */
    REGIONALLIGA {

        @Override
        public String toString() {
            return "Regionalliga";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.LIGA3;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "REG";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Four automatic promotions when version.laterThan(GameVersion.v2019), otherwise 3.
            // This mirrors LIGA3's relegation count above, and like it fails on a null version.
            return version.laterThan(GameVersion.v2019) ? 4 : 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Total listed weight 1024; GERMANY's 1000 dwarfs the five foreign entries of 12, 6,
            // 2, 2, 2.
            distribution.put(Nationality.GERMANY, 1000);
            distribution.put(Nationality.AUSTRIA, 12);
            distribution.put(Nationality.SWITZERLAND, 6);
            distribution.put(Nationality.POLAND, 2);
            distribution.put(Nationality.NORWAY, 2);
            distribution.put(Nationality.TURKEY, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Heads the Italy ladder: SERIE_B, SERIE_C1 and SERIE_C2 follow. It uses the top-tier values
     * and 38 games.
     */
    SERIE_A {

        @Override
        public String toString() {
            return "Serie A";
        }

        @Override
        public Division getDivisionAbove() {
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.SERIE_B;
        }

        @Override
        public int getReputation(Nation nation) {
            // Two nations count as home: ITALY and ITALY_2017 both get 80; any other nation or
            // null gets 83.
            return nation == Nation.ITALY || nation == Nation.ITALY_2017 ? 80
                    : 83;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // Returns "SA" for either Italian nation. BRAZIL_SERIE_A returns the same code for
            // BRAZIL, so the abbreviation alone cannot identify the league.
            return nation == Nation.ITALY || nation == Nation.ITALY_2017 ? "SA"
                    : "ITA";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 50000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 100000000;
        }

        @Override
        public boolean isTopDivision() {
            return true;
        }

        @Override
        public int getAbilityLimit() {
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The 19 listed weights sum to 550, ITALY 340. That gives ITALY about 340/(550+k), a
            // smaller home share than most top tables here.
            distribution.put(Nationality.ITALY, 340);
            distribution.put(Nationality.BRAZIL, 30);
            distribution.put(Nationality.ARGENTINA, 30);
            distribution.put(Nationality.FRANCE, 20);
            distribution.put(Nationality.SPAIN, 18);
            distribution.put(Nationality.CROATIA, 16);
            distribution.put(Nationality.SERBIA, 16);
            distribution.put(Nationality.GHANA, 10);
            distribution.put(Nationality.COLOMBIA, 10);
            distribution.put(Nationality.SLOVENIAN, 8);
            distribution.put(Nationality.URUGUAY, 8);
            distribution.put(Nationality.POLAND, 8);
            distribution.put(Nationality.NETHERLANDS, 8);
            distribution.put(Nationality.SWITZERLAND, 6);
            distribution.put(Nationality.SENEGAL, 6);
            distribution.put(Nationality.CHILE, 4);
            distribution.put(Nationality.GREECE, 4);
            distribution.put(Nationality.ALBANIA, 4);
            distribution.put(Nationality.ROMANIA, 4);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Second tier of the Italy ladder, linked to SERIE_A and SERIE_C1, with tier-two values.
     */
    SERIE_B {

        @Override
        public String toString() {
            return "Serie B";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.SERIE_A;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.SERIE_C1;
        }

        @Override
        public int getReputation(Nation nation) {
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "SB";
        }

        @Override
        public int getNumGames(GameVersion version) {
            // Thirty-eight games when version.laterThan(GameVersion.v2019), otherwise 42; a null
            // version throws.
            return version.laterThan(GameVersion.v2019) ? 38 : 42;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            // Six play-off places, the largest play-off count in the enum, shared only with the
            // two Eerste Divisie constants. It comes with 2 automatic promotions and 4
            // relegations.
            return 6;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // ITALY 600 out of 699 listed. BOSNIA and NIGERIA appear here but not in the SERIE_A
            // table.
            distribution.put(Nationality.ITALY, 600);
            distribution.put(Nationality.BRAZIL, 20);
            distribution.put(Nationality.CROATIA, 16);
            distribution.put(Nationality.URUGUAY, 12);
            distribution.put(Nationality.GHANA, 10);
            distribution.put(Nationality.ROMANIA, 8);
            distribution.put(Nationality.SENEGAL, 8);
            distribution.put(Nationality.ALBANIA, 7);
            distribution.put(Nationality.SPAIN, 6);
            distribution.put(Nationality.ARGENTINA, 5);
            distribution.put(Nationality.BOSNIA, 4);
            distribution.put(Nationality.NIGERIA, 3);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Third tier of the Italy ladder, between SERIE_B and SERIE_C2, with tier-three values.
     */
    SERIE_C1 {

        @Override
        public String toString() {
            return "Serie C1";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.SERIE_B;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.SERIE_C2;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "SC1";
        }

        @Override
        public int getNumGames(GameVersion version) {
            // Tests equality with GameVersion.v2016 instead of calling laterThan. Exactly v2016
            // yields 34 and any other version yields 38, and null also yields 38 because == with
            // null is false, so this method never throws.
            return version == GameVersion.v2016 ? 34 : 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Three automatic promotions and 4 play-off places up to SERIE_B, and 4 relegated to
            // SERIE_C2.
            return 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The 11 listed weights total 845, ITALY 800; the foreign entries are roughly half
            // their SERIE_B weights.
            distribution.put(Nationality.ITALY, 800);
            distribution.put(Nationality.BRAZIL, 10);
            distribution.put(Nationality.CROATIA, 8);
            distribution.put(Nationality.URUGUAY, 6);
            distribution.put(Nationality.GHANA, 5);
            distribution.put(Nationality.ROMANIA, 3);
            distribution.put(Nationality.SENEGAL, 3);
            distribution.put(Nationality.ALBANIA, 3);
            distribution.put(Nationality.ARGENTINA, 3);
            distribution.put(Nationality.BOSNIA, 2);
            distribution.put(Nationality.NIGERIA, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Bottom of the Italy ladder, with fourth-tier values; its game count uses the same v2016
     * equality test as SERIE_C1.
     */
    SERIE_C2 {

        @Override
        public String toString() {
            return "Serie C2";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.SERIE_C1;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "SC2";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return version == GameVersion.v2016 ? 34 : 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Three automatic promotions plus 4 play-off places, against 4 relegated from
            // SERIE_C1.
            return 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Five listed weights summing to 1013; ITALY 1000 leaves GHANA at 5 as the largest
            // foreign weight.
            distribution.put(Nationality.ITALY, 1000);
            distribution.put(Nationality.GHANA, 5);
            distribution.put(Nationality.SENEGAL, 3);
            distribution.put(Nationality.ALBANIA, 3);
            distribution.put(Nationality.NIGERIA, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Heads the Netherlands ladder. Its getDivisionBelow leads to EERSTE_DIVISIE_NEW, then
     * TWEEDE_DIVISIE and DERDE_DIVISIE, never to the deprecated EERSTE_DIVISIE branch.
     */
    EREDIVISIE {

        @Override
        public String toString() {
            return "Eredivisie";
        }

        @Override
        public Division getDivisionAbove() {
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.EERSTE_DIVISIE_NEW;
        }

        @Override
        public int getReputation(Nation nation) {
            // NETHERLANDS gets 80 and others 81, the smallest home/away gap among the top
            // divisions.
            return nation == Nation.NETHERLANDS ? 80 : 81;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "ERE" for NETHERLANDS, otherwise the country code.
            return nation == Nation.NETHERLANDS ? "ERE" : "NED";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 50000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 100000000;
        }

        @Override
        public boolean isTopDivision() {
            return true;
        }

        @Override
        public int getAbilityLimit() {
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Eight listed weights totalling 478, NETHERLANDS 400 and BELGIUM 25.
            distribution.put(Nationality.NETHERLANDS, 400);
            distribution.put(Nationality.BELGIUM, 25);
            distribution.put(Nationality.SWEDEN, 14);
            distribution.put(Nationality.DENMARK, 12);
            distribution.put(Nationality.GERMANY, 8);
            distribution.put(Nationality.POLAND, 7);
            distribution.put(Nationality.MOROCCO, 6);
            distribution.put(Nationality.TURKEY, 6);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Marked deprecated through isDeprecated. Its links run up to EREDIVISIE and down to
     * TOPKLASSE_1, but EREDIVISIE's downward link goes to EERSTE_DIVISIE_NEW. It also loses the
     * shared "Eerste Divisie" key to that constant, so it is reached only upward from TOPKLASSE_1.
     */
    EERSTE_DIVISIE {

        @Override
        public String toString() {
            // The same text as EERSTE_DIVISIE_NEW. The static block fills the map in declaration
            // order, so the later constant overwrites this entry and divisionFromString("Eerste
            // Divisie") never returns this one.
            return "Eerste Divisie";
        }

        @Override
        public boolean isDeprecated() {
            // One of only three constants that override isDeprecated to true; the others are
            // TOPKLASSE_1 and TOPKLASSE_2.
            return true;
        }

        @Override
        public Division getDivisionAbove() {
            return Division.EREDIVISIE;
        }

        @Override
        public Division getDivisionBelow() {
            // Leads into the deprecated TOPKLASSE pair rather than TWEEDE_DIVISIE.
            return Division.TOPKLASSE_1;
        }

        @Override
        public int getReputation(Nation nation) {
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "JUP";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // A single relegation place, paired with 2 automatic promotions and 6 play-off places.
            return 1;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 6;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Seven listed weights summing to 561; BELGIUM's 45 is the heaviest second-tier
            // foreign weight of any table here.
            distribution.put(Nationality.NETHERLANDS, 500);
            distribution.put(Nationality.BELGIUM, 45);
            distribution.put(Nationality.BRAZIL, 4);
            distribution.put(Nationality.GERMANY, 3);
            distribution.put(Nationality.POLAND, 3);
            distribution.put(Nationality.MOROCCO, 3);
            distribution.put(Nationality.TURKEY, 3);

            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * The current Netherlands second tier, linked to EREDIVISIE and TWEEDE_DIVISIE. Its numbers,
     * abbreviation and table match EERSTE_DIVISIE, but it does not override isDeprecated, so it
     * returns false.
     */
    EERSTE_DIVISIE_NEW {

        @Override
        public String toString() {
            // Because this constant is declared after EERSTE_DIVISIE, it owns the "Eerste Divisie"
            // key in divisionToName.
            return "Eerste Divisie";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.EREDIVISIE;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.TWEEDE_DIVISIE;
        }

        @Override
        public int getReputation(Nation nation) {
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "JUP";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 1;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            // Six play-off places, with 2 automatic promotions and 1 relegation, as in the
            // deprecated constant.
            return 6;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Same 561-weight table as EERSTE_DIVISIE, kept as a separate copy.
            distribution.put(Nationality.NETHERLANDS, 500);
            distribution.put(Nationality.BELGIUM, 45);
            distribution.put(Nationality.BRAZIL, 4);
            distribution.put(Nationality.GERMANY, 3);
            distribution.put(Nationality.POLAND, 3);
            distribution.put(Nationality.MOROCCO, 3);
            distribution.put(Nationality.TURKEY, 3);

            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Deprecated third tier reached from EERSTE_DIVISIE. Its upward link points back to that
     * deprecated constant, so this branch stays self-contained.
     */
    TOPKLASSE_1 {

        @Override
        public String toString() {
            return "Topklasse 1";
        }

        @Override
        public boolean isDeprecated() {
            return true;
        }

        @Override
        public Division getDivisionAbove() {
            return Division.EERSTE_DIVISIE;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.TOPKLASSE_2;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "TK1";
        }

        @Override
        public int getNumGames(GameVersion version) {
            // Thirty games with 1 automatic promotion, 3 relegations and no play-offs.
            return 30;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 1;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Only two weights listed: NETHERLANDS 800 and BELGIUM 30, total 830. Every other
            // nationality has weight 1.
            distribution.put(Nationality.NETHERLANDS, 800);
            distribution.put(Nationality.BELGIUM, 30);

            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Deprecated bottom of the older Netherlands branch, below TOPKLASSE_1.
     */
    TOPKLASSE_2 {

        @Override
        public String toString() {
            return "Topklasse 2";
        }

        @Override
        public boolean isDeprecated() {
            return true;
        }

        @Override
        public Division getDivisionAbove() {
            return Division.TOPKLASSE_1;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "TK2";
        }

        @Override
        public int getNumGames(GameVersion version) {
            // Twenty-eight games, with 3 automatic promotions and nothing relegated.
            return 28;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // NETHERLANDS 1000 and BELGIUM 30, total 1030 before the fill-in weights.
            distribution.put(Nationality.NETHERLANDS, 1000);
            distribution.put(Nationality.BELGIUM, 30);

            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Current Netherlands third tier, between EERSTE_DIVISIE_NEW and DERDE_DIVISIE. Its weight
     * table copies TOPKLASSE_1, though it plays 34 games instead of 30.
     */
    TWEEDE_DIVISIE {

        @Override
        public String toString() {
            return "Tweede Divisie";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.EERSTE_DIVISIE_NEW;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.DERDE_DIVISIE;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "TWE";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // One automatic promotion and 3 relegations, the same as TOPKLASSE_1.
            return 1;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Same two-entry table as TOPKLASSE_1, 830 listed.
            distribution.put(Nationality.NETHERLANDS, 800);
            distribution.put(Nationality.BELGIUM, 30);

            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Bottom of the current Netherlands ladder, with fourth-tier values.
     */
    DERDE_DIVISIE {

        @Override
        public String toString() {
            return "Derde Divisie";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.TWEEDE_DIVISIE;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "DER";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Three automatic promotions, matching the 3 that TWEEDE_DIVISIE relegates.
            return 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The same 1030-weight table as TOPKLASSE_2.
            distribution.put(Nationality.NETHERLANDS, 1000);
            distribution.put(Nationality.BELGIUM, 30);

            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Heads the Russia ladder: RUSSIAN_NAT, RUSSIAN_PROFESSIONAL_1 and RUSSIAN_PROFESSIONAL_2
     * follow. It uses the top-tier values and 30 games.
     */
    RUSSIAN_PREM {

        @Override
        public String toString() {
            return "Russian Premier League";
        }

        @Override
        public String toLocalisedString() {
          // "Premier League" is not a key in divisionToName, so this display text resolves to
          // UNKNOWN, not to this constant or PREMIERSHIP.
          return "Premier League";
      }

        @Override
        public Division getDivisionAbove() {
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.RUSSIAN_NAT;
        }

        @Override
        public int getReputation(Nation nation) {
            // RUSSIA gets 80 and other nations 77. The away value is lower than the home one here,
            // the reverse of PREMIERSHIP, LA_LIGA and most other top divisions.
            return nation == Nation.RUSSIA ? 80 : 77;
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 30;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 50000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 100000000;
        }

        @Override
        public boolean isTopDivision() {
            return true;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "FPL" for RUSSIA, otherwise the country code.
            return nation == Nation.RUSSIA ? "FPL" : "RUS";
        }

        @Override
        public int getAbilityLimit() {
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The 16 listed weights total 513, RUSSIA 400, with BRAZIL 20 and BELARUS 14 next.
            distribution.put(Nationality.RUSSIA, 400);
            distribution.put(Nationality.BRAZIL, 20);
            distribution.put(Nationality.BELARUS, 14);
            distribution.put(Nationality.UKRAINE, 12);
            distribution.put(Nationality.SERBIA, 8);
            distribution.put(Nationality.BULGARIA, 8);
            distribution.put(Nationality.POLAND, 8);
            distribution.put(Nationality.PORTUGAL, 6);
            distribution.put(Nationality.SENEGAL, 6);
            distribution.put(Nationality.CROATIA, 6);
            distribution.put(Nationality.SPAIN, 6);
            distribution.put(Nationality.SWEDEN, 4);
            distribution.put(Nationality.SLOVAKIAN, 4);
            distribution.put(Nationality.NETHERLANDS, 4);
            distribution.put(Nationality.ARGENTINA, 4);
            distribution.put(Nationality.FRANCE, 3);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Second tier of the Russia ladder, between RUSSIAN_PREM and RUSSIAN_PROFESSIONAL_1, with
     * tier-two values and 38 games.
     */
    RUSSIAN_NAT {

        @Override
        public String toString() {
            return "Russian National League";
        }

        @Override
        public String toLocalisedString() {
          // The same display text as CZECH_NAT. Neither matches a map key, so this text alone
          // cannot tell the two apart, and a lookup with it gives UNKNOWN.
          return "National League";
      }

        @Override
        public Division getDivisionAbove() {
            return Division.RUSSIAN_PREM;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.RUSSIAN_PROFESSIONAL_1;
        }

        @Override
        public int getReputation(Nation nation) {
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "FNL" is also CZECH_NAT's abbreviation.
            return "FNL";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Five relegations, the highest in the enum, alongside 2 automatic promotions and 2
            // play-off places.
            return 5;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 2;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The listed weights sum to 678. ARGENTINA 3 is listed after the 2-weight entries, but
            // insertion order has no effect on the result.
            distribution.put(Nationality.RUSSIA, 600);
            distribution.put(Nationality.BRAZIL, 10);
            distribution.put(Nationality.BELARUS, 10);
            distribution.put(Nationality.UKRAINE, 10);
            distribution.put(Nationality.SERBIA, 8);
            distribution.put(Nationality.BULGARIA, 8);
            distribution.put(Nationality.POLAND, 8);
            distribution.put(Nationality.PORTUGAL, 3);
            distribution.put(Nationality.SENEGAL, 3);
            distribution.put(Nationality.CROATIA, 3);
            distribution.put(Nationality.SPAIN, 3);
            distribution.put(Nationality.SWEDEN, 2);
            distribution.put(Nationality.SLOVAKIAN, 2);
            distribution.put(Nationality.NETHERLANDS, 2);
            distribution.put(Nationality.ARGENTINA, 3);
            distribution.put(Nationality.FRANCE, 3);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Third tier of the Russia ladder, between RUSSIAN_NAT and RUSSIAN_PROFESSIONAL_2. Its
     * toString() has no country prefix, so the map key is the bare "Professional 1".
     */
    RUSSIAN_PROFESSIONAL_1 {

        @Override
        public String toString() {
            return "Professional 1";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.RUSSIAN_NAT;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.RUSSIAN_PROFESSIONAL_2;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "PFL1";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 30;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Five automatic promotions, the highest automatic count here, matching the 5 that
            // RUSSIAN_NAT relegates; 3 go down.
            return 5;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Eight listed weights totalling 848. BELARUS and UKRAINE at 10 now outweigh BRAZIL at
            // 5.
            distribution.put(Nationality.RUSSIA, 800);
            distribution.put(Nationality.BRAZIL, 5);
            distribution.put(Nationality.BELARUS, 10);
            distribution.put(Nationality.UKRAINE, 10);
            distribution.put(Nationality.SERBIA, 8);
            distribution.put(Nationality.BULGARIA, 8);
            distribution.put(Nationality.POLAND, 5);
            distribution.put(Nationality.SLOVAKIAN, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Bottom of the Russia ladder, with fourth-tier values and 30 games.
     */
    RUSSIAN_PROFESSIONAL_2 {

        @Override
        public String toString() {
            return "Professional 2";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.RUSSIAN_PROFESSIONAL_1;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "PFL2";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 30;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Three automatic promotions, equal to RUSSIAN_PROFESSIONAL_1's relegation count.
            return 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The same foreign weights as the tier above, with RUSSIA raised to 1000, for a listed
            // total of 1048.
            distribution.put(Nationality.RUSSIA, 1000);
            distribution.put(Nationality.BRAZIL, 5);
            distribution.put(Nationality.BELARUS, 10);
            distribution.put(Nationality.UKRAINE, 10);
            distribution.put(Nationality.SERBIA, 8);
            distribution.put(Nationality.BULGARIA, 8);
            distribution.put(Nationality.POLAND, 5);
            distribution.put(Nationality.SLOVAKIAN, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Heads the Czech ladder: CZECH_NAT, CZECH_3LIGA_A and CZECH_3LIGA_B follow. It uses the
     * top-tier money and ability values and 30 games.
     */
    CZECH_FIRST_LEAGUE {

        @Override
        public String toString() {
            return "Czech First League";
        }

        @Override
        public String toLocalisedString() {
          // The display text "First League" is not a map key, so it resolves to UNKNOWN.
          return "First League";
      }

        @Override
        public Division getDivisionAbove() {
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.CZECH_NAT;
        }

        @Override
        public int getReputation(Nation nation) {
            // CZECH or CZECH_2018 gets 78, any other nation 73. This is the only top division
            // whose home value is not 80.
            return nation == Nation.CZECH || nation == Nation.CZECH_2018 ? 78
                    : 73;
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 30;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Only 2 relegated, matching the 2 that CZECH_NAT promotes automatically for versions
            // where laterThan(v2019) is false.
            return 2;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 50000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 100000000;
        }

        @Override
        public boolean isTopDivision() {
            return true;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "CFL" for either Czech nation, otherwise a two-letter code, shorter than the
            // three-letter fallbacks elsewhere.
            return nation == Nation.CZECH || nation == Nation.CZECH_2018 ? "CFL"
                    : "CZ";
        }

        @Override
        public int getAbilityLimit() {
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The eight listed weights sum to 465, CZECH_REP 400 and SLOVAKIAN 20.
            distribution.put(Nationality.CZECH_REP, 400);
            distribution.put(Nationality.SLOVAKIAN, 20);
            distribution.put(Nationality.BOSNIA, 15);
            distribution.put(Nationality.CROATIA, 12);
            distribution.put(Nationality.BRAZIL, 5);
            distribution.put(Nationality.SERBIA, 5);
            distribution.put(Nationality.UKRAINE, 5);
            distribution.put(Nationality.SPAIN, 3);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Second tier of the Czech ladder, between CZECH_FIRST_LEAGUE and CZECH_3LIGA_A, with tier-two
     * values. Its promotion and play-off counts depend on the version.
     */
    CZECH_NAT {

        @Override
        public String toString() {
            return "Czech National League";
        }

        @Override
        public String toLocalisedString() {
          // The display text matches no key, so a lookup with it returns UNKNOWN.
          return "National League";
      }

        @Override
        public Division getDivisionAbove() {
            return Division.CZECH_FIRST_LEAGUE;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.CZECH_3LIGA_A;
        }

        @Override
        public int getReputation(Nation nation) {
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "FNL";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 30;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // One automatic promotion when version.laterThan(GameVersion.v2019), otherwise 2.
            // getPlayOffNum uses the same test, giving 1 plus 2 play-off places or 2 with none; a
            // null version throws.
            return version.laterThan(GameVersion.v2019) ? 1 : 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Two relegated to CZECH_3LIGA_A regardless of version.
            return 2;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return version.laterThan(GameVersion.v2019) ? 2 : 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // CZECH_REP 600 out of 639 listed. BOSNIA at 12 is put after SLOVAKIAN at 10, and
            // insertion order changes nothing.
            distribution.put(Nationality.CZECH_REP, 600);
            distribution.put(Nationality.SLOVAKIAN, 10);
            distribution.put(Nationality.BOSNIA, 12);
            distribution.put(Nationality.CROATIA, 10);
            distribution.put(Nationality.SERBIA, 4);
            distribution.put(Nationality.UKRAINE, 3);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Czech third tier, with tier-three values and 28 games.
     */
    CZECH_3LIGA_A {

        @Override
        public String toString() {
            return "Czech 3.Liga A";
        }

        @Override
        public String toLocalisedString() {
          return "3.Liga A";
      }
        
        @Override
        public Division getDivisionAbove() {
            return Division.CZECH_NAT;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.CZECH_3LIGA_B;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "3A";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 28;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Two automatic promotions and 2 relegations, with no play-offs.
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 2;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Only CZECH_REP is listed, at 1000, and every other nationality gets 1 from the fill
            // loop. With k other nationalities, CZECH_REP is drawn with probability 1000/(1000+k).
            distribution.put(Nationality.CZECH_REP, 1000);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Bottom of the Czech ladder, with fourth-tier values and 28 games.
     */
    CZECH_3LIGA_B {

        @Override
        public String toString() {
            return "Czech 3.Liga B";
        }

        @Override
        public String toLocalisedString() {
          return "3.Liga B";
      }
        
        @Override
        public Division getDivisionAbove() {
            return Division.CZECH_3LIGA_A;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "3B";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 28;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Two automatic promotions, equal to CZECH_3LIGA_A's relegations.
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The same single-entry table as CZECH_3LIGA_A.
            distribution.put(Nationality.CZECH_REP, 1000);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Heads the Brazil ladder: BRAZIL_SERIE_B, BRAZIL_SERIE_C and BRAZIL_SERIE_D follow. The map
     * key carries the country prefix, so it does not clash with SERIE_A's "Serie A".
     */
    BRAZIL_SERIE_A {

        @Override
        public String toString() {
            return "Brazil Serie A";
        }

        @Override
        public String toLocalisedString() {
          // The accented display text matches no key; SERIE_A's key is spelled without the accent.
          // A lookup with it therefore returns UNKNOWN.
          return "Série A";
      }
          
        @Override
        public Division getDivisionAbove() {
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.BRAZIL_SERIE_B;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "SA" for BRAZIL, the same code SERIE_A returns for ITALY.
            return nation == Nation.BRAZIL ? "SA" : "BRA";
        }
        
        @Override
        public int getReputation(Nation nation) {
            // BRAZIL gets 80 and every other nation 85.
            return nation == Nation.BRAZIL ? 80 : 85;
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Four relegated, matching the 4 automatic promotions from BRAZIL_SERIE_B, with no
            // play-offs anywhere on this ladder.
            return 4;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 50000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 100000000;
        }

        @Override
        public boolean isTopDivision() {
            return true;
        }

        @Override
        public int getAbilityLimit() {
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Six listed weights totalling 774, BRAZIL 700.
            distribution.put(Nationality.BRAZIL, 700);
            distribution.put(Nationality.ARGENTINA, 30);
            distribution.put(Nationality.COLOMBIA, 12);
            distribution.put(Nationality.SPAIN, 12);
            distribution.put(Nationality.CHILE, 10);
            distribution.put(Nationality.URUGUAY, 10);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Second tier of the Brazil ladder, with tier-two values and 38 games.
     */
    BRAZIL_SERIE_B {

        @Override
        public String toString() {
            return "Brazil Serie B";
        }

        @Override
        public String toLocalisedString() {
          return "Série B";
      }
          
        @Override
        public Division getDivisionAbove() {
            return Division.BRAZIL_SERIE_A;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.BRAZIL_SERIE_C;
        }

        @Override
        public int getReputation(Nation nation) {
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // Each Brazilian division returns its own code only for Nation.BRAZIL and the country
            // code otherwise.
            return nation == Nation.BRAZIL ? "SB" : "BRA";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Four up and 4 down; the Brazil tiers above the bottom all use 4 for both counts.
            return 4;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // BRAZIL 900 out of 952. The foreign entries keep the same six nationalities as the
            // top table at lower weights.
            distribution.put(Nationality.BRAZIL, 900);
            distribution.put(Nationality.ARGENTINA, 15);
            distribution.put(Nationality.COLOMBIA, 7);
            distribution.put(Nationality.SPAIN, 10);
            distribution.put(Nationality.CHILE, 10);
            distribution.put(Nationality.URUGUAY, 10);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Third tier of the Brazil ladder, with tier-three values.
     */
    BRAZIL_SERIE_C {

        @Override
        public String toString() {
            return "Brazil Serie C";
        }

        @Override
        public String toLocalisedString() {
          return "Série C";
      }
        
        @Override
        public Division getDivisionAbove() {
            return Division.BRAZIL_SERIE_B;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.BRAZIL_SERIE_D;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return nation == Nation.BRAZIL ? "SC" : "BRA";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The foreign weights are identical to BRAZIL_SERIE_B; only BRAZIL rises, to 1100, for
            // a total of 1152.
            distribution.put(Nationality.BRAZIL, 1100);
            distribution.put(Nationality.ARGENTINA, 15);
            distribution.put(Nationality.COLOMBIA, 7);
            distribution.put(Nationality.SPAIN, 10);
            distribution.put(Nationality.CHILE, 10);
            distribution.put(Nationality.URUGUAY, 10);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Bottom of the Brazil ladder, with fourth-tier values.
     */
    BRAZIL_SERIE_D {

        @Override
        public String toString() {
            return "Brazil Serie D";
        }

        @Override
        public String toLocalisedString() {
          return "Série D";
      }
        
        @Override
        public Division getDivisionAbove() {
            return Division.BRAZIL_SERIE_C;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return nation == Nation.BRAZIL ? "SD" : "BRA";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Four automatic promotions, equal to BRAZIL_SERIE_C's relegations.
            return 4;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // BRAZIL 1300 plus the unchanged foreign 52, total 1352.
            distribution.put(Nationality.BRAZIL, 1300);
            distribution.put(Nationality.ARGENTINA, 15);
            distribution.put(Nationality.COLOMBIA, 7);
            distribution.put(Nationality.SPAIN, 10);
            distribution.put(Nationality.CHILE, 10);
            distribution.put(Nationality.URUGUAY, 10);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    @Deprecated
    PORTUGAL_PRIMEIRA_2016 {

        @Override
        public String toString() {
            return "Portuguese Primeira 2016";
        }

        @Override
        public String toLocalisedString() {
          // "Primeira" is also PORTUGAL_PRIMEIRA_2018's display text. It is not a map key, so the
          // text neither identifies the version nor resolves to a constant.
          return "Primeira";
      }
        
        @Override
        public Division getDivisionAbove() {
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.PORTUGAL_LIGAPRO_2016;
        }

        @Override
        public int getReputation(Nation nation) {
            // PORTUGAL_2016 gets 80 and other nations 78, so the two Portugal ladders each
            // recognise only their own nation constant as home.
            return nation == Nation.PORTUGAL_2016 ? 80 : 78;
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 2;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 50000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 100000000;
        }

        @Override
        public boolean isTopDivision() {
            return true;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "PRM" for PORTUGAL_2016, the same code PREMIERSHIP returns for ENGLAND.
            return nation == Nation.PORTUGAL_2016 ? "PRM" : "POR";
        }

        @Override
        public int getAbilityLimit() {
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The 19 listed weights sum to 632. BRAZIL's 150 is the heaviest foreign weight in any
            // table here, giving it about 150/(632+k).
            distribution.put(Nationality.PORTUGAL, 400);
            distribution.put(Nationality.BRAZIL, 150);
            distribution.put(Nationality.ARGENTINA, 10);
            distribution.put(Nationality.SENEGAL, 5);
            distribution.put(Nationality.MALI, 5);
            distribution.put(Nationality.GHANA, 5);
            distribution.put(Nationality.COLOMBIA, 5);
            distribution.put(Nationality.SPAIN, 5);
            distribution.put(Nationality.FRANCE, 5);
            distribution.put(Nationality.CAMEROON, 5);
            distribution.put(Nationality.MEXICO, 5);
            distribution.put(Nationality.ALGERIA, 5);
            distribution.put(Nationality.NIGERIA, 5);
            distribution.put(Nationality.IVORY_COAST, 5);
            distribution.put(Nationality.URUGUAY, 5);
            distribution.put(Nationality.CROATIA, 3);
            distribution.put(Nationality.SERBIA, 3);
            distribution.put(Nationality.ENGLAND, 3);
            distribution.put(Nationality.GREECE, 3);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Deprecated second tier of the 2016 Portugal ladder, with tier-two values.
     */
    @Deprecated
    PORTUGAL_LIGAPRO_2016 {

        @Override
        public String toString() {
            return "Portugal LigaPro 2016";
        }

        @Override
        public String toLocalisedString() {
          return "LigaPro";
      }
        
        @Override
        public Division getDivisionAbove() {
            return Division.PORTUGAL_PRIMEIRA_2016;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.PORTUGAL_CAMPEONATO_1_2016;
        }

        @Override
        public int getReputation(Nation nation) {
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return nation == Nation.PORTUGAL_2016 ? "LGP" : "POR";
        }

        @Override
        public int getNumGames(GameVersion version) {
            // Exactly GameVersion.v2016 gives 42 games and any other version 38. A null version
            // gives 38 rather than throwing, because the test uses ==.
            return version == GameVersion.v2016 ? 42 : 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Two automatic promotions, 4 relegations and no play-offs, fixed for every version.
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The 18 listed weights total 696; PORTUGAL 600 and BRAZIL 50.
            distribution.put(Nationality.PORTUGAL, 600);
            distribution.put(Nationality.BRAZIL, 50);
            distribution.put(Nationality.ARGENTINA, 5);
            distribution.put(Nationality.MALI, 3);
            distribution.put(Nationality.GHANA, 3);
            distribution.put(Nationality.COLOMBIA, 3);
            distribution.put(Nationality.SPAIN, 3);
            distribution.put(Nationality.FRANCE, 3);
            distribution.put(Nationality.CAMEROON, 3);
            distribution.put(Nationality.MEXICO, 3);
            distribution.put(Nationality.ALGERIA, 3);
            distribution.put(Nationality.NIGERIA, 3);
            distribution.put(Nationality.IVORY_COAST, 3);
            distribution.put(Nationality.URUGUAY, 3);
            distribution.put(Nationality.CROATIA, 2);
            distribution.put(Nationality.SERBIA, 2);
            distribution.put(Nationality.ENGLAND, 2);
            distribution.put(Nationality.GREECE, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Deprecated third tier of the 2016 Portugal ladder, with tier-three values and 38 games.
     */
    @Deprecated
    PORTUGAL_CAMPEONATO_1_2016 {

        @Override
        public String toString() {
            return "Portugal Campeonato 1 2016";
        }

        @Override
        public String toLocalisedString() {
          return "Campeonato 1";
      }
        
        @Override
        public Division getDivisionAbove() {
            return Division.PORTUGAL_LIGAPRO_2016;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.PORTUGAL_CAMPEONATO_2_2016;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return nation == Nation.PORTUGAL_2016 ? "CAM1" : "POR";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Four automatic promotions, whereas PORTUGAL_LIGAPRO_2016 above relegates 4; 4 go
            // down to CAMPEONATO_2.
            return 4;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The 13 listed weights total 853. URUGUAY and the four 2-weight European entries from
            // the LigaPro table drop out and fall back to 1.
            distribution.put(Nationality.PORTUGAL, 800);
            distribution.put(Nationality.BRAZIL, 30);
            distribution.put(Nationality.ARGENTINA, 3);
            distribution.put(Nationality.MALI, 2);
            distribution.put(Nationality.GHANA, 2);
            distribution.put(Nationality.COLOMBIA, 2);
            distribution.put(Nationality.SPAIN, 2);
            distribution.put(Nationality.FRANCE, 2);
            distribution.put(Nationality.CAMEROON, 2);
            distribution.put(Nationality.MEXICO, 2);
            distribution.put(Nationality.ALGERIA, 2);
            distribution.put(Nationality.NIGERIA, 2);
            distribution.put(Nationality.IVORY_COAST, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Deprecated bottom of the 2016 Portugal ladder, with fourth-tier values.
     */
    @Deprecated
    PORTUGAL_CAMPEONATO_2_2016 {

        @Override
        public String toString() {
            return "Portugal Campeonato 2 2016";
        }

        @Override
        public String toLocalisedString() {
          return "Campeonato 2";
      }
        
        @Override
        public Division getDivisionAbove() {
            return Division.PORTUGAL_CAMPEONATO_1_2016;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return nation == Nation.PORTUGAL_2016 ? "CAM2" : "POR";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Four automatic promotions, equal to CAMPEONATO_1_2016's relegations.
            return 4;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // PORTUGAL 1000 plus the same 53 foreign weight as CAMPEONATO_1_2016, total 1053.
            distribution.put(Nationality.PORTUGAL, 1000);
            distribution.put(Nationality.BRAZIL, 30);
            distribution.put(Nationality.ARGENTINA, 3);
            distribution.put(Nationality.MALI, 2);
            distribution.put(Nationality.GHANA, 2);
            distribution.put(Nationality.COLOMBIA, 2);
            distribution.put(Nationality.SPAIN, 2);
            distribution.put(Nationality.FRANCE, 2);
            distribution.put(Nationality.CAMEROON, 2);
            distribution.put(Nationality.MEXICO, 2);
            distribution.put(Nationality.ALGERIA, 2);
            distribution.put(Nationality.NIGERIA, 2);
            distribution.put(Nationality.IVORY_COAST, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    PORTUGAL_PRIMEIRA_2018 {

        @Override
        public String toString() {
            return "Portuguese Primeira 2018";
        }

        @Override
        public String toLocalisedString() {
          return "Primeira";
      }
        
        @Override
        public Division getDivisionAbove() {
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.PORTUGAL_LIGAPRO_2018;
        }

        @Override
        public int getReputation(Nation nation) {
            // Home is PORTUGAL_2018 only; PORTUGAL_2016 gets 78 here.
            return nation == Nation.PORTUGAL_2018 ? 80 : 78;
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 2;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 50000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 100000000;
        }

        @Override
        public boolean isTopDivision() {
            return true;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // The code is chosen by PORTUGAL_2018, matching the reputation check.
            return nation == Nation.PORTUGAL_2018 ? "PRM" : "POR";
        }

        @Override
        public int getAbilityLimit() {
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // A separate copy of the 632-weight 2016 Primeira table.
            distribution.put(Nationality.PORTUGAL, 400);
            distribution.put(Nationality.BRAZIL, 150);
            distribution.put(Nationality.ARGENTINA, 10);
            distribution.put(Nationality.SENEGAL, 5);
            distribution.put(Nationality.MALI, 5);
            distribution.put(Nationality.GHANA, 5);
            distribution.put(Nationality.COLOMBIA, 5);
            distribution.put(Nationality.SPAIN, 5);
            distribution.put(Nationality.FRANCE, 5);
            distribution.put(Nationality.CAMEROON, 5);
            distribution.put(Nationality.MEXICO, 5);
            distribution.put(Nationality.ALGERIA, 5);
            distribution.put(Nationality.NIGERIA, 5);
            distribution.put(Nationality.IVORY_COAST, 5);
            distribution.put(Nationality.URUGUAY, 5);
            distribution.put(Nationality.CROATIA, 3);
            distribution.put(Nationality.SERBIA, 3);
            distribution.put(Nationality.ENGLAND, 3);
            distribution.put(Nationality.GREECE, 3);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Second tier of the 2018 Portugal ladder. Unlike its 2016 counterpart, it always plays 34
     * games, but its relegation count depends on the version.
     */
    PORTUGAL_LIGAPRO_2018 {

        @Override
        public String toString() {
            return "Portugal LigaPro 2018";
        }

        @Override
        public String toLocalisedString() {
          return "LigaPro";
      }
        
        @Override
        public Division getDivisionAbove() {
            return Division.PORTUGAL_PRIMEIRA_2018;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.PORTUGAL_CAMPEONATO_1_2018;
        }

        @Override
        public int getReputation(Nation nation) {
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return nation == Nation.PORTUGAL_2018 ? "LGP" : "POR";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Two relegated when version.laterThan(GameVersion.v2019), otherwise 3.
            // CAMPEONATO_1_2018's promotion count uses the same test with the same pair, so the
            // two always agree; a null version throws.
            return (version.laterThan(GameVersion.v2019)) ? 2 : 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The same 696-weight table as the 2016 LigaPro.
            distribution.put(Nationality.PORTUGAL, 600);
            distribution.put(Nationality.BRAZIL, 50);
            distribution.put(Nationality.ARGENTINA, 5);
            distribution.put(Nationality.MALI, 3);
            distribution.put(Nationality.GHANA, 3);
            distribution.put(Nationality.COLOMBIA, 3);
            distribution.put(Nationality.SPAIN, 3);
            distribution.put(Nationality.FRANCE, 3);
            distribution.put(Nationality.CAMEROON, 3);
            distribution.put(Nationality.MEXICO, 3);
            distribution.put(Nationality.ALGERIA, 3);
            distribution.put(Nationality.NIGERIA, 3);
            distribution.put(Nationality.IVORY_COAST, 3);
            distribution.put(Nationality.URUGUAY, 3);
            distribution.put(Nationality.CROATIA, 2);
            distribution.put(Nationality.SERBIA, 2);
            distribution.put(Nationality.ENGLAND, 2);
            distribution.put(Nationality.GREECE, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Third tier of the 2018 Portugal ladder, with tier-three values. Both its game count and its
     * promotion count depend on the version.
     */
    PORTUGAL_CAMPEONATO_1_2018 {

        @Override
        public String toString() {
            return "Portugal Campeonato 1 2018";
        }

        @Override
        public String toLocalisedString() {
          return "Campeonato 1";
      }
        
        @Override
        public Division getDivisionAbove() {
            return Division.PORTUGAL_LIGAPRO_2018;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.PORTUGAL_CAMPEONATO_2_2018;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return nation == Nation.PORTUGAL_2018 ? "CAM1" : "POR";
        }

        @Override
        public int getNumGames(GameVersion version) {
            // Thirty-four games when version.laterThan(GameVersion.v2019), otherwise 38; null
            // throws.
            return version.laterThan(GameVersion.v2019) ? 34 : 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Two or 3 automatic promotions, decided by the same version test as the LigaPro
            // relegation above. The redundant parentheses around the condition have no effect.
            return (version.laterThan(GameVersion.v2019)) ? 2 : 3;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Four relegated regardless of version, equal to CAMPEONATO_2_2018's fixed 4
            // promotions.
            return 4;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // A copy of the 853-weight CAMPEONATO_1_2016 table.
            distribution.put(Nationality.PORTUGAL, 800);
            distribution.put(Nationality.BRAZIL, 30);
            distribution.put(Nationality.ARGENTINA, 3);
            distribution.put(Nationality.MALI, 2);
            distribution.put(Nationality.GHANA, 2);
            distribution.put(Nationality.COLOMBIA, 2);
            distribution.put(Nationality.SPAIN, 2);
            distribution.put(Nationality.FRANCE, 2);
            distribution.put(Nationality.CAMEROON, 2);
            distribution.put(Nationality.MEXICO, 2);
            distribution.put(Nationality.ALGERIA, 2);
            distribution.put(Nationality.NIGERIA, 2);
            distribution.put(Nationality.IVORY_COAST, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },

    /**
     * Bottom of the 2018 Portugal ladder, with fourth-tier values; its game count uses the same
     * version test as the tier above.
     */
    PORTUGAL_CAMPEONATO_2_2018 {

        @Override
        public String toString() {
            return "Portugal Campeonato 2 2018";
        }

        @Override
        public String toLocalisedString() {
          return "Campeonato 2";
      }
        
        @Override
        public Division getDivisionAbove() {
            return Division.PORTUGAL_CAMPEONATO_1_2018;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return nation == Nation.PORTUGAL_2018 ? "CAM2" : "POR";
        }

        @Override
        public int getNumGames(GameVersion version) {
            // Thirty-four or 38 games, chosen the same way as CAMPEONATO_1_2018; null throws.
            return version.laterThan(GameVersion.v2019) ? 34 : 38;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // A copy of CAMPEONATO_2_2016's 1053-weight table.
            distribution.put(Nationality.PORTUGAL, 1000);
            distribution.put(Nationality.BRAZIL, 30);
            distribution.put(Nationality.ARGENTINA, 3);
            distribution.put(Nationality.MALI, 2);
            distribution.put(Nationality.GHANA, 2);
            distribution.put(Nationality.COLOMBIA, 2);
            distribution.put(Nationality.SPAIN, 2);
            distribution.put(Nationality.FRANCE, 2);
            distribution.put(Nationality.CAMEROON, 2);
            distribution.put(Nationality.MEXICO, 2);
            distribution.put(Nationality.ALGERIA, 2);
            distribution.put(Nationality.NIGERIA, 2);
            distribution.put(Nationality.IVORY_COAST, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Heads the Turkey ladder: TURKISH_1_LIGA, TURKISH_2_LIGA_A and TURKISH_2_LIGA_B follow. It
     * uses the top-tier values and 34 games.
     */
    TURKISH_SUPER_LIG {

        @Override
        public String toString() {
            // The key contains a non-ASCII ü, so a stored string has to keep that character
            // exactly for divisionFromString to match; "Super Lig" resolves to UNKNOWN.
            return "Süper Lig";
        }

        @Override
        public Division getDivisionAbove() {
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.TURKISH_1_LIGA;
        }

        @Override
        public int getReputation(Nation nation) {
            // TURKEY gets 80 and every other nation 81.
            return nation == Nation.TURKEY ? 80 : 81;
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 50000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 100000000;
        }

        @Override
        public boolean isTopDivision() {
            return true;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "SLG" for TURKEY, otherwise the country code.
            return nation == Nation.TURKEY ? "SLG" : "TUR";
        }

        @Override
        public int getAbilityLimit() {
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Twenty-four listed weights totalling 338, fifteen of them at 3. TURKEY's 200 is the
            // lowest home weight of any top-division table, so its share is only about
            // 200/(338+k).
            distribution.put(Nationality.TURKEY, 200);
            distribution.put(Nationality.BRAZIL, 25);
            distribution.put(Nationality.FRANCE, 20);
            distribution.put(Nationality.NIGERIA, 10);
            distribution.put(Nationality.GERMANY, 10);
            distribution.put(Nationality.PORTUGAL, 10);
            distribution.put(Nationality.NETHERLANDS, 8);
            distribution.put(Nationality.ROMANIA, 6);
            distribution.put(Nationality.MOROCCO, 4);
            distribution.put(Nationality.SWEDEN, 3);
            distribution.put(Nationality.SWITZERLAND, 3);
            distribution.put(Nationality.GHANA, 3);
            distribution.put(Nationality.CAMEROON, 3);
            distribution.put(Nationality.SENEGAL, 3);
            distribution.put(Nationality.SLOVAKIAN, 3);
            distribution.put(Nationality.SERBIA, 3);
            distribution.put(Nationality.IVORY_COAST, 3);
            distribution.put(Nationality.ARGENTINA, 3);
            distribution.put(Nationality.CHILE, 3);
            distribution.put(Nationality.BOSNIA, 3);
            distribution.put(Nationality.SPAIN, 3);
            distribution.put(Nationality.BELGIUM, 3);
            distribution.put(Nationality.MALI, 3);
            distribution.put(Nationality.CZECH_REP, 3);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Second tier of the Turkey ladder, with tier-two values and 34 games.
     */
    TURKISH_1_LIGA {

        @Override
        public String toString() {
            return "1. Lig";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.TURKISH_SUPER_LIG;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.TURKISH_2_LIGA_A;
        }

        @Override
        public int getReputation(Nation nation) {
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "1LG" here is also what POLAND_I_LIGA returns for POLAND.
            return "1LG";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Two automatic promotions, 4 play-off places and 3 relegated, the same counts as
            // TURKISH_2_LIGA_A below.
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Thirteen listed weights totalling 487, TURKEY 420.
            distribution.put(Nationality.TURKEY, 420);
            distribution.put(Nationality.BRAZIL, 20);
            distribution.put(Nationality.FRANCE, 15);
            distribution.put(Nationality.NIGERIA, 5);
            distribution.put(Nationality.GERMANY, 5);
            distribution.put(Nationality.PORTUGAL, 5);
            distribution.put(Nationality.NETHERLANDS, 4);
            distribution.put(Nationality.ROMANIA, 3);
            distribution.put(Nationality.MOROCCO, 2);
            distribution.put(Nationality.SWEDEN, 2);
            distribution.put(Nationality.SWITZERLAND, 2);
            distribution.put(Nationality.GHANA, 2);
            distribution.put(Nationality.CAMEROON, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Third tier of the Turkey ladder, with tier-three values.
     */
    TURKISH_2_LIGA_A {

        @Override
        public String toString() {
            return "2. Lig A";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.TURKISH_1_LIGA;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.TURKISH_2_LIGA_B;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "2LGA";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Two up automatically, 4 in play-offs and 3 down, mirroring TURKISH_1_LIGA.
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 3;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Four listed weights totalling 840, TURKEY 820.
            distribution.put(Nationality.TURKEY, 820);
            distribution.put(Nationality.BRAZIL, 10);
            distribution.put(Nationality.NIGERIA, 5);
            distribution.put(Nationality.GERMANY, 5);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Bottom of the Turkey ladder, with fourth-tier values and 34 games.
     */
    TURKISH_2_LIGA_B {

        @Override
        public String toString() {
            return "2. Lig B";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.TURKISH_2_LIGA_A;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "2LGB";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Two automatic promotions plus 4 play-off places, against 3 relegated from
            // TURKISH_2_LIGA_A.
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // Only TURKEY is listed, at 600, lower than the 820 one tier up. With k other
            // nationalities at 1, TURKEY's share is 600/(600+k).
            distribution.put(Nationality.TURKEY, 600);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Heads the Poland ladder: POLAND_I_LIGA, POLAND_II_LIGA and POLAND_III_LIGA follow. It uses
     * the top-tier values and 30 games.
     */
    EKSTRAKLASA {
        
        @Override
        public String toString() {
            return "Ekstraklasa";
        }

        @Override
        public Division getDivisionAbove() {
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.POLAND_I_LIGA;
        }

        @Override
        public int getReputation(Nation nation) {
            // POLAND gets 80 and others 73, tied with the Czech top division for the lowest away
            // value.
            return nation == Nation.POLAND ? 80 : 73;
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 30;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Three relegated when version.laterThan(GameVersion.v2019), otherwise 2; a null
            // version throws.
            return version.laterThan(GameVersion.v2019) ? 3 : 2;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 50000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 100000000;
        }

        @Override
        public boolean isTopDivision() {
            return true;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "EKS" for POLAND; the Polish lower tiers also choose their codes by nation.
            return nation == Nation.POLAND ? "EKS" : "POL";
        }

        @Override
        public int getAbilityLimit() {
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The 16 listed weights total 390, POLAND 275 and SPAIN 20.
            distribution.put(Nationality.POLAND, 275);
            distribution.put(Nationality.SPAIN, 20);
            distribution.put(Nationality.CROATIA, 14);
            distribution.put(Nationality.SLOVAKIAN, 12);
            distribution.put(Nationality.PORTUGAL, 12);
            distribution.put(Nationality.SERBIA, 8);
            distribution.put(Nationality.SLOVENIAN, 8);
            distribution.put(Nationality.BOSNIA, 7);
            distribution.put(Nationality.GERMANY, 7);
            distribution.put(Nationality.BRAZIL, 6);
            distribution.put(Nationality.CZECH_REP, 6);
            distribution.put(Nationality.UKRAINE, 4);
            distribution.put(Nationality.DENMARK, 3);
            distribution.put(Nationality.FINLAND, 3);
            distribution.put(Nationality.SWITZERLAND, 3);
            distribution.put(Nationality.RUSSIA, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Second tier of the Poland ladder, with tier-two values and 34 games. Its relegation and
     * play-off counts switch on the version.
     */
    POLAND_I_LIGA {

        @Override
        public String toString() {
            return "I Liga";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.EKSTRAKLASA;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.POLAND_II_LIGA;
        }

        @Override
        public int getReputation(Nation nation) {
            return 60;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            // "1LG" for POLAND, the same code TURKISH_1_LIGA returns for every nation.
            return nation == Nation.POLAND ? "1LG" : "POL";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Two automatic promotions for every version; only the relegation and play-off counts
            // change.
            return 2;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            // Three relegated when version.laterThan(GameVersion.v2019), otherwise 4.
            return version.laterThan(GameVersion.v2019) ? 3 : 4;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            // Four play-off places when laterThan(v2019), otherwise 0. Together with the
            // relegation method, this gives 2 up, 4 play-off, 3 down, or 2 up, none, 4 down.
            return version.laterThan(GameVersion.v2019) ? 4 : 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 10000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 5000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 80;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The 14 listed weights sum to 500, POLAND 420.
            distribution.put(Nationality.POLAND, 420);
            distribution.put(Nationality.CROATIA, 12);
            distribution.put(Nationality.SLOVAKIAN, 8);
            distribution.put(Nationality.SERBIA, 8);
            distribution.put(Nationality.SLOVENIAN, 8);
            distribution.put(Nationality.BOSNIA, 7);
            distribution.put(Nationality.GERMANY, 7);
            distribution.put(Nationality.BRAZIL, 6);
            distribution.put(Nationality.CZECH_REP, 6);
            distribution.put(Nationality.SPAIN, 5);
            distribution.put(Nationality.PORTUGAL, 4);
            distribution.put(Nationality.UKRAINE, 4);
            distribution.put(Nationality.SWITZERLAND, 3);
            distribution.put(Nationality.RUSSIA, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Third tier of the Poland ladder, with tier-three values. Its promotion and play-off counts
     * depend on the version.
     */
    POLAND_II_LIGA {

        @Override
        public String toString() {
            return "II Liga";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.POLAND_I_LIGA;
        }

        @Override
        public Division getDivisionBelow() {
            return Division.POLAND_III_LIGA;
        }

        @Override
        public int getReputation(Nation nation) {
            return 40;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return nation == Nation.POLAND ? "2LG" : "POL";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Two automatic promotions when version.laterThan(GameVersion.v2019), otherwise 4; a
            // null version throws.
            return version.laterThan(GameVersion.v2019) ? 2 : 4;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 4;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            // Four play-off places under the same condition, otherwise none, so the version yields
            // 2 plus 4 or 4 plus 0.
            return version.laterThan(GameVersion.v2019) ? 4 : 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 2000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 1000000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 60;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // The foreign weights are identical to POLAND_I_LIGA and POLAND_III_LIGA; only POLAND
            // changes (420, 700, 900). The total here is 780.
            distribution.put(Nationality.POLAND, 700);
            distribution.put(Nationality.CROATIA, 12);
            distribution.put(Nationality.SLOVAKIAN, 8);
            distribution.put(Nationality.SERBIA, 8);
            distribution.put(Nationality.SLOVENIAN, 8);
            distribution.put(Nationality.BOSNIA, 7);
            distribution.put(Nationality.GERMANY, 7);
            distribution.put(Nationality.BRAZIL, 6);
            distribution.put(Nationality.CZECH_REP, 6);
            distribution.put(Nationality.SPAIN, 5);
            distribution.put(Nationality.PORTUGAL, 4);
            distribution.put(Nationality.UKRAINE, 4);
            distribution.put(Nationality.SWITZERLAND, 3);
            distribution.put(Nationality.RUSSIA, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Bottom of the Poland ladder, with fourth-tier values.
     */
    POLAND_III_LIGA {

        @Override
        public String toString() {
            return "III Liga";
        }

        @Override
        public Division getDivisionAbove() {
            return Division.POLAND_II_LIGA;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return nation == Nation.POLAND ? "3LG" : "POL";
        }

        @Override
        public int getNumGames(GameVersion version) {
            return 34;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            // Four automatic promotions regardless of version, equal to POLAND_II_LIGA's fixed 4
            // relegations.
            return 4;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            return 40;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            Map<Nationality, Integer> distribution = new HashMap<>();
            // POLAND 900 out of 980 listed.
            distribution.put(Nationality.POLAND, 900);
            distribution.put(Nationality.CROATIA, 12);
            distribution.put(Nationality.SLOVAKIAN, 8);
            distribution.put(Nationality.SERBIA, 8);
            distribution.put(Nationality.SLOVENIAN, 8);
            distribution.put(Nationality.BOSNIA, 7);
            distribution.put(Nationality.GERMANY, 7);
            distribution.put(Nationality.BRAZIL, 6);
            distribution.put(Nationality.CZECH_REP, 6);
            distribution.put(Nationality.SPAIN, 5);
            distribution.put(Nationality.PORTUGAL, 4);
            distribution.put(Nationality.UKRAINE, 4);
            distribution.put(Nationality.SWITZERLAND, 3);
            distribution.put(Nationality.RUSSIA, 2);
            for (Nationality nat : Nationality.values()) {
                if (distribution.get(nat) == null) {
                    distribution.put(nat, 1);
                }
            }
            return distribution;
        }
    },
    
    /**
     * Fallback returned by divisionFromString for any text that matches no key. It has no
     * neighbours and no fixtures, uses fourth-tier money values, and reports reputation 20.
     */
    UNKNOWN {

        @Override
        public String toString() {
            return "";
        }

        @Override
        public Division getDivisionAbove() {
            return null;
        }

        @Override
        public Division getDivisionBelow() {
            return null;
        }

        @Override
        public int getReputation(Nation nation) {
            return 20;
        }

        @Override
        public String getAbbreviation(Nation nation) {
            return "";
        }

        @Override
        public int getNumGames(GameVersion version) {
            // Zero games, so any schedule sized from this count is empty and any ratio divided by
            // it would fail.
            return 0;
        }

        @Override
        public int getAutomaticPromotionNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getRelegationNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getPlayOffNum(GameVersion version) {
            return 0;
        }

        @Override
        public int getAgentFeeValue() {
            return 1000;
        }

        @Override
        public int getMaxTransferOffer() {
            return 400000;
        }

        @Override
        public boolean isTopDivision() {
            return false;
        }

        @Override
        public int getAbilityLimit() {
            // Ability limit 100, the top-tier cap, although every money value here is fourth tier.
            return 100;
        }

        @Override
        public Map<Nationality, Integer> getNationalityDistribution() {
            // There is no fill-in loop here, so the table has a single entry, ENGLAND with weight
            // 1. getRandomNationalityForDivisionString on an unrecognised name therefore hands its
            // chooser exactly one candidate.
            Map<Nationality, Integer> distribution = new HashMap<>();
            distribution.put(Nationality.ENGLAND, 1);
            return distribution;
        }
    };

    /**
     * @return Localized string for given division
     */
    public String toLocalisedString() {
        // Default display text is the lookup key itself. Constants override it only where display
        // text and key differ, and such overridden text may not resolve back through
        // divisionFromString.
        return toString();
    }

    /**
     * @param division
     * @return Division enum corresponding to division string
     */
    public static Division divisionFromString(String division) {
        // An exact-match lookup on toString() text, including case, spaces and accents. A null
        // argument is allowed because HashMap.get accepts null; it finds nothing and ends at
        // UNKNOWN like any unmatched name.
        Division d = divisionToName.get(division);
        if (d == null) {
            // Substitutes UNKNOWN so callers never receive null and can call its methods directly.
            d = UNKNOWN;
        }
        return d;
    }

    /**
     * Loads all the divisions into a map for easy access by their division
     * names
     */
    static Map<String, Division> divisionToName = new HashMap<>();

    static {
        // Runs once during class initialisation, after all constants exist; the map field is
        // declared above this block, so it is already a HashMap here. values() iterates in
        // declaration order and put overwrites, so when two constants share a name, the later one
        // keeps the key.
        for (Division d : Division.values()) {
            // Keys come from toString(), not name() or toLocalisedString(). So "PREMIERSHIP" or
            // "Ligue 2" from LIGUE_2_2017's display text will not reach the constant it might seem
            // to name.
            divisionToName.put(d.toString(), d);
        }
    }

    /**
     * @return Division above this one in the league hierarchy
     */
    public abstract Division getDivisionAbove();

    /**
     * @return Division below this one in the league hierarchy
     */
    public abstract Division getDivisionBelow();

    /**
     * @param nation
     * @return The reputation of this league
     */
    public abstract int getReputation(Nation nation);

    /**
     * @return A mapping of nationalities to a rough likelihood that they will
     *         be found in this league
     */
    public abstract Map<Nationality, Integer> getNationalityDistribution();

    /**
     * @param version
     * @return Number of games played in this division
     */
    public abstract int getNumGames(GameVersion version);

    /**
     * @param version
     * @return Number of teams promoted automatically from this league
     */
    public abstract int getAutomaticPromotionNum(GameVersion version);

    /**
     * @param version
     * @return Number of teams to be relegated
     */
    public abstract int getRelegationNum(GameVersion version);

    /**
     * @param version
     * @return Number of teams playing in the play offs of this league
     */
    public abstract int getPlayOffNum(GameVersion version);

    /**
     * @return Agent fee value for this division
     */
    public abstract int getAgentFeeValue();

    /**
     * @return The maximum transfer offer for a player in this division
     */
    public abstract int getMaxTransferOffer();

    /**
     * @return true if this division is the 'Top' division in this country
     */
    public abstract boolean isTopDivision();

    /**
     * @param nation
     * @return Abbreviation for the division for the given nation
     */
    public abstract String getAbbreviation(Nation nation);

    /**
     * @return Upper limit on player ability in this division
     */
    public abstract int getAbilityLimit();

    public boolean isDeprecated() {
        return false;
    }

    /**
     * Resolves the text to a division, using UNKNOWN when it matches nothing, and builds that
     * division's weight table. It then feeds every entry to a new WeightedRandom and returns that
     * chooser's next() result. Both the map and the chooser are rebuilt on every call, so nothing
     * is cached between calls.
     */
    public static Nationality getRandomNationalityForDivisionString(
            final String division) {
        final Map<Nationality, Integer> distro = divisionFromString(division)
                .getNationalityDistribution();
        final WeightedRandom<Nationality> chooser = new WeightedRandom<>();
        // HashMap key order is unspecified, so entries reach the chooser in no fixed order.
        // intValue() never meets a null weight, because every table either fills all nationalities
        // or, for UNKNOWN, holds one non-null entry.
        for (final Nationality nat : distro.keySet()) {
            chooser.add(distro.get(nat).intValue(), nat);
        }
        return chooser.next();
    }
}
