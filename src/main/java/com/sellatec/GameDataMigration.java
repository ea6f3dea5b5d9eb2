/*
 * Upgrades a stored game database one schema version at a time. Each step reshapes object schemas,
 * adds fields or classes, seeds records from bundled JSON assets or patches single records. The
 * steps are chained through the local counter oldVersion: a block runs only when the counter
 * equals its number, and most blocks then increment it. So a version-0 database passes through
 * every block in order, while a version-12 one starts at block 12. The Context given to the
 * constructor is used only for the asset reads in the version-0 step. equals and hashCode treat
 * every instance as the same migration.
 */
package com.sellatec;

import android.content.Context;

import app.logging.Logger;

import clubs.ClubCreationTask;

import com.google.gson.Gson;

import gamestate.GameConstants;
import gamestate.GameVersion;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmResults;
import io.realm.RealmSchema;

import java.util.ArrayList;

import app.locale.Nation;
import app.locale.Region;

import game.model.Effect;
import game.model.Facility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import players.PlayerCreationTask;

import scouting.scouts.ScoutGenerator;

import utilities.AppUtils;
import utilities.AssetUtils;

public class GameDataMigration implements RealmMigration {

    /**
     * Passed to AssetUtils.readJsonArray for gifts.json, hqextensions.json and each nation's club
     * file; none of the later steps reads it.
     */
    Context context;

    public GameDataMigration(Context context) {
        this.context = context;
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.n();

        // Version 0 is by far the largest step. It adds two hand-made clubs, declares the
        // DataModel, Gift and HQExtension classes and fills the last two from JSON. It then
        // extends GameState, ClubHistory, Player and Upgrade, and finally adds regions and clubs
        // for five nations.
        if (oldVersion == 0) {


            DynamicRealmObject club;

            RealmResults<DynamicRealmObject> results = realm.b("Club").a("Name", "Shrewsbury").b();
            DynamicRealmObject region = realm.b("Region").a("Name", "West Midlands").c();
            // Both Shrewsbury and Southend are added only when results is empty, so a database
            // that already holds a Shrewsbury club gets neither of them. The West Midlands region
            // is looked up beforehand either way.
            if(results.size() == 0) {
                club = realm.a("Club");
                club.a("Name", "Shrewsbury");
                club.a("NameAbrv", "SHR");
                club.a("Division", "League 1");
                // Reputation differs per club (33 here, 49 for Southend), while Relationship
                // starts at 50 for both.
                club.a("Reputation", 33);
                club.a("Region", region);
                club.a("TorsoImage", ClubCreationTask.getTorsoDrawableName("Blue_Yellow_Striped"));
                club.a("Relationship", 50);

                // Southend is tied to the East region, not to the West Midlands region found
                // earlier.
                DynamicRealmObject eastRegion = realm.b("Region").a("Name", "East").c();
                DynamicRealmObject southend = realm.a("Club");
                southend.a("Name", "Southend");
                southend.a("NameAbrv", "SND");
                southend.a("Division", "League 1");
                southend.a("Reputation", 49);
                southend.a("Region", eastRegion);
                southend.a("TorsoImage", ClubCreationTask.getTorsoDrawableName("DarkBlue_White_Striped"));
                southend.a("Relationship", 50);
            }

            // Create a RealmObject schema
            RealmObjectSchema dataModelObjectSchema = schema.b("DataModel").a("GameWeek", int.class).a("Year", int.class).a("Value", float.class);

            // The four Gift fields match the four Effect getters that are copied in the loop
            // below.
            RealmObjectSchema giftSchema = schema.b("Gift")
                    .a("Name", String.class)
                    .a("CostModifier", int.class)
                    .a("Modifier", int.class)
                    .a("Percentage", int.class);
            JSONArray giftsJsonArray;
            Gson gson = new Gson();
            // All gift JSON is parsed into Effect objects before any Gift is written. A
            // JSONException while reading or parsing therefore leaves no Gift records at all. The
            // exception is only printed, and the step goes on to HQ extensions.
            try {
                giftsJsonArray = AssetUtils.readJsonArray("gifts.json", "Gifts", context);
                ArrayList<Effect> giftList = new ArrayList<>();
                for (int i = 0; i < giftsJsonArray.length(); i++) {
                    JSONObject giftJson = giftsJsonArray.getJSONObject(i);
                    // Gson maps each entry to an Effect by taking the JSONObject's string form.
                    giftList.add(gson.fromJson(giftJson.toString(), Effect.class));
                }

                for (Effect gift : giftList) {

                    DynamicRealmObject giftRealm;
                    giftRealm = realm.a("Gift");
                    giftRealm.a("Name", gift.getName());
                    giftRealm.a("CostModifier", gift.getCostModifier());
                    giftRealm.a("Modifier", gift.getModifier());
                    giftRealm.a("Percentage", gift.getPercentage());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            RealmObjectSchema hqExtensionSchema = schema.b("HQExtension")
                    .a("Name", String.class)
                    .a("Type", String.class)
                    .a("Cost", int.class)
                    .a("WeeklyCost", int.class)
                    .a("Modifier", int.class);

            // The HQ extensions follow the same two-phase pattern as the gifts: parse everything
            // into Facility objects, then write. A bad entry cancels every HQExtension record but
            // nothing else in this step.
            try {
                JSONArray hqExtensionJsonArray = AssetUtils.readJsonArray("hqextensions.json", "HQExtensions", context);
                ArrayList<Facility> hqExtensionList = new ArrayList<>();
                for (int i = 0; i < hqExtensionJsonArray.length(); i++) {
                    JSONObject hqExtensionJson = hqExtensionJsonArray.getJSONObject(i);
                    hqExtensionList.add(gson.fromJson(hqExtensionJson.toString(), Facility.class));
                }

                for (Facility facility : hqExtensionList) {

                    DynamicRealmObject hqExtensionRealm;
                    hqExtensionRealm = realm.a("HQExtension");
                    hqExtensionRealm.a("Name", facility.getName());
                    hqExtensionRealm.a("Type", facility.getType());
                    hqExtensionRealm.a("Cost", facility.getCost());
                    hqExtensionRealm.a("WeeklyCost", facility.getWeeklyCost());
                    hqExtensionRealm.a("Modifier", facility.getModifier());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Extensions on GameState refers to the HQExtension schema declared just above, so
            // that declaration has to come first. The same ordering holds for the Player lists
            // below, which refer to Gift and DataModel.
            schema.a("GameState").b("Extensions", hqExtensionSchema);

            schema.a("ClubHistory").a("Appearances", int.class);
            // AbilityChangeList and WagesChangeList both use the single DataModel schema, with
            // GameWeek, Year and Value per entry.
            schema.a("Player")
                    .b("giftsList", giftSchema)
                    .b("AbilityChangeList", dataModelObjectSchema)
                    .b("WagesChangeList", dataModelObjectSchema)
                    .a("TimeTillCanMove", int.class)
                    .a("SponsorThreshold", int.class)
                    .a("WageThreshold", int.class)
                    .a("Retries", int.class)
                    .a("New", boolean.class)
                    .a("ReserveGamesPlayed", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject player) {
                            // Each existing player gets its own randomPosition() draw rather than
                            // one shared value.
                            player.a("Position", PlayerCreationTask.randomPosition());
                        }
                    });

            schema.a("Upgrade").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject upgrade) {

                    // Names pair into three tiers: Helicopter and Luxury Penthouse map to 15,
                    // Yacht and Mansion to 25, Private Jet and Castle to 40. equals matches
                    // exactly and is case-sensitive, and an upgrade with any other name falls
                    // through all three checks.
                    if (upgrade.d("Name").equals("Helicopter") || upgrade.d("Name").equals("Luxury Penthouse")) {
                        upgrade.a("Modifier", 15);
                    }
                    if (upgrade.d("Name").equals("Yacht") || upgrade.d("Name").equals("Mansion")) {
                        upgrade.a("Modifier", 25);
                    }
                    if (upgrade.d("Name").equals("Private Jet") || upgrade.d("Name").equals("Castle")) {
                        upgrade.a("Modifier", 40);
                    }
                }
            });

            // Only these five nations get regions and clubs in this step. Each one supplies its
            // own region template and its own club asset file.
            ArrayList<Nation> nations = new ArrayList<>();
            nations.add(Nation.FRANCE);
            nations.add(Nation.GERMANY);
            nations.add(Nation.SPAIN);
            nations.add(Nation.NETHERLANDS);
            nations.add(Nation.ITALY);

            for (Nation nation : nations) {
                Region simpleTemplate = nation.getSimpleTemplate();

                DynamicRealmObject region1 = realm.a("Region");
                region1.a("Name", simpleTemplate.getName());
                // Knowledge starts at 10.00 for every region added here, while cost comes from the
                // nation's template.
                region1.a("Knowledge", 10.00);
                region1.a("cost", simpleTemplate.getCost());

                // region1 is created before this try, so a nation keeps its region even if its
                // club file cannot be read. Clubs are written as they are parsed. A JSONException
                // partway through a file, such as a missing Color key, keeps the earlier clubs and
                // drops the rest of that nation's clubs; the loop then carries on with the next
                // nation.
                try {
                    JSONArray clubsListJsonArray = AssetUtils.readJsonArray(nation.getSimpleClubs(), "Clubs", context);

                    for (int i = 0; i < clubsListJsonArray.length(); i++) {
                        JSONObject clubJson = clubsListJsonArray.getJSONObject(i);

                        DynamicRealmObject club1 = realm.a("Club");
                        club1.a("Name", clubJson.getString("Name"));
                        club1.a("NameAbrv", clubJson.getString("NameAbrv"));
                        club1.a("Division", clubJson.getString("Division"));
                        club1.a("Reputation", clubJson.getInt("Reputation"));
                        // Points is given 0 for these clubs, a key the two hand-made clubs above
                        // leave out.
                        club1.a("Points", 0);
                        club1.a("Region", region1);
                        club1.a("TorsoImage", ClubCreationTask.getTorsoDrawableName(clubJson.getString("Color")));
                        club1.a("Relationship", 50);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Bumping the counter lets the version-1 block run in this same call.
            oldVersion++;

        }

        // Migrate to version 1: Add leagueHistory field to Clubs
        if (oldVersion == 1) {

            // Club is fetched first because ClubTransferHistory's FromClub and ToClub fields refer
            // to it.
            RealmObjectSchema clubSchema = schema.a("Club");

            RealmObjectSchema clubLeagueHistorySchema = schema.a("ClubLeagueHistory");
            // A null result means the class is missing. Testing for it first lets this step run
            // against a database that already has ClubLeagueHistory.
            if (clubLeagueHistorySchema == null) {
                clubLeagueHistorySchema = schema.b("ClubLeagueHistory")
                        .a("Year", int.class)
                        .a("Division", String.class)
                        .a("Position", int.class);
            }

            RealmObjectSchema clubTransferHistorySchema = schema.a("ClubTransferHistory");
            if (clubTransferHistorySchema == null) {
                clubTransferHistorySchema = schema.b("ClubTransferHistory")
                        .a("PlayerName", String.class)
                        .a("Year", int.class)
                        .a("TransferValue", int.class)
                        .a("FromClub", clubSchema)
                        .a("ToClub", clubSchema);
            }

            try {
                if (!clubSchema.a("LeagueHistory")) {
                    clubSchema.b("LeagueHistory", clubLeagueHistorySchema);
                }
                if (!clubSchema.a("TransferHistory")) {
                    clubSchema.b("TransferHistory", clubTransferHistorySchema);
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException here is logged, and the later steps still run.
                e.printStackTrace();
            }

            // Representative gains three image fields, and each existing representative gets its
            // own random features, hair and body image.
            schema.a("Representative")
                    .a("FeaturesImage", String.class)
                    .a("HairImage", String.class)
                    .a("BodyImage", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject scout) {
                            scout.a("FeaturesImage", ScoutGenerator.randomFeaturesImage());
                            scout.a("HairImage", ScoutGenerator.randomHairImage());
                            scout.a("BodyImage", ScoutGenerator.randomBodyImage());
                        }
                    });

            oldVersion++;
        }

        // Migrate to v2: add Value and Length to Sponsor
        if (oldVersion == 2) {

            RealmObjectSchema sponsorSchema = schema.a("Sponsor");
            sponsorSchema.a("Value", int.class).a("Length", int.class);

            oldVersion++;
        }

        // Migrate to v3: Add clubJoiningSquadStatus to each player
        if (oldVersion == 3) {

            RealmObjectSchema playerSchema = schema.a("Player");
            playerSchema.a("ClubJoiningSquadStatus", String.class);

            oldVersion++;
        }

        // Migrate to v4: Add player stats goals scored/assists/clean sheets
        if (oldVersion == 4) {

            RealmObjectSchema playerSchema = schema.a("Player");
            // From this step on, most new fields are guarded by a check on their name, so a schema
            // that already has a field is left as it is.
            if (!playerSchema.a("GoalsScored")) {
                playerSchema.a("GoalsScored", int.class);
            }
            if (!playerSchema.a("CleanSheets")) {
                playerSchema.a("CleanSheets", int.class);
            }
            if (!playerSchema.a("Assists")) {
                playerSchema.a("Assists", int.class);
            }

            oldVersion++;
        }

        // Migrate to 5: Add player happiness per type (rather than just generic)
        if (oldVersion == 5) {

            RealmObjectSchema playerSchema = schema.a("Player");
            if (!playerSchema.a("ClubHappiness")) {
                playerSchema.a("ClubHappiness", int.class);
            }
            if (!playerSchema.a("AgentHappiness")) {
                playerSchema.a("AgentHappiness", int.class);
            }
            if (!playerSchema.a("GameTimeHappiness")) {
                playerSchema.a("GameTimeHappiness", int.class);
            }
            if (!playerSchema.a("MoneyHappiness")) {
                playerSchema.a("MoneyHappiness", int.class);
            }

            // Players are visited only after all four new fields are declared, because the loop
            // writes into each of them.
            RealmResults<DynamicRealmObject> allPlayers = realm.b("Player").b();
            // convert existing happiness to other types for all the players
            for (DynamicRealmObject player : allPlayers) {
                // The single old Happiness value seeds all four new scores. A player at 70 starts
                // with ClubHappiness, AgentHappiness, GameTimeHappiness and MoneyHappiness all at
                // 70, and each value is also logged.
                int playerHappiness = player.a("Happiness");
                Logger.logDebug("Player happiness = %s", playerHappiness);
                player.a("ClubHappiness", playerHappiness);
                player.a("AgentHappiness", playerHappiness);
                player.a("GameTimeHappiness", playerHappiness);
                player.a("MoneyHappiness", playerHappiness);
            }

            oldVersion++;
        }

        // Migrate to 6: Add player debtConcernWeeks
        if (oldVersion == 6) {

            RealmObjectSchema playerSchema = schema.a("Player");
            if (!playerSchema.a("DebtConcernWeeks")) {
                playerSchema.a("DebtConcernWeeks", int.class);
            }
            // Every existing player gets GameConstants.unlimitedValue for DebtConcernWeeks,
            // whether or not the field was just added.
            playerSchema.transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject player) {
                    player.a("DebtConcernWeeks", GameConstants.unlimitedValue);
                }
            });

            oldVersion++;
        }

        // Migrate to 7: Add clubhistory goals scored
        if (oldVersion == 7) {

            RealmObjectSchema clubHistorySchema = schema.a("ClubHistory");
            if (!clubHistorySchema.a("GoalsScored")) {
                clubHistorySchema.a("GoalsScored", int.class);
            }

            oldVersion++;
        }

        // Migrate to 8: Add clubs to player for transfer offered for
        if (oldVersion == 8) {

            RealmObjectSchema playerSchema = schema.a("Player");
            RealmObjectSchema clubSchema = schema.a("Club");
            // Both new lists hold Club references, so the Club schema is fetched before either is
            // added.
            if (!playerSchema.a("ClubsOfferedForTransfer")) {
                playerSchema.b("ClubsOfferedForTransfer", clubSchema);
            }
            if (!playerSchema.a("ClubsOfferedForLoan")) {
                playerSchema.b("ClubsOfferedForLoan", clubSchema);
            }

            oldVersion++;
        }

        // Migrate to 9: Add game state start year and fix Sanjoanense region
        if (oldVersion == 9) {

            RealmObjectSchema gameStateSchema = schema.a("GameState");
            if(!gameStateSchema.a("YearStart")) {
                gameStateSchema.a("YearStart", int.class);
            }
            // Every existing game state gets a YearStart of 2016. Step 14 reads this value to
            // choose a game version.
            gameStateSchema.transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject gameState) {
                    gameState.a("YearStart", 2016);
                }
            });

            DynamicRealmObject sanjoanense = realm.b("Club").a("Name", "Sanjoanense").c();
            DynamicRealmObject aveiro = realm.b("Region").a("Name", "Aveiro").c();
            // The region is reassigned only when both the Sanjoanense club and the Aveiro region
            // exist, so saves built on other nations are left alone.
            if(sanjoanense != null && aveiro != null) {
                sanjoanense.a("Region", aveiro);
            }

            oldVersion++;
        }

        // Migrate to 10: Fix Hradec region cost
        if (oldVersion == 10) {
            DynamicRealmObject region = realm.b("Region").a("Name", "Hradec Králové").c();
            // Saves without a Hradec Králové region skip the cost change.
            if(region != null) {
                region.a("cost", 700);
            }
            oldVersion++;
        }

        // Migrate to 11: Add clubs reputationAdjustment field
        if (oldVersion == 11) {
             RealmObjectSchema clubSchema = schema.a("Club");
            if (!clubSchema.a("ReputationAdjustment")) {
                clubSchema.a("ReputationAdjustment", double.class);
            }
            oldVersion++;
        }

        // Migrate to 12: Add agentInvestment per agent
        if (oldVersion == 12) {
            RealmObjectSchema agentSchema = schema.a("Agent");
            if (!agentSchema.a("NumberOfInvestments")) {
                agentSchema.a("NumberOfInvestments", int.class);
            }
            if (!agentSchema.a("AmountInvested")) {
                agentSchema.a("AmountInvested", int.class);
            }
            oldVersion++;
        }

        // Migrate to 13: Add player hidden status
        if (oldVersion == 13) {
            RealmObjectSchema playerSchema = schema.a("Player");
            if (!playerSchema.a("Hidden")) {
                playerSchema.a("Hidden", boolean.class);
            }
            oldVersion++;
        }

        // Migrate to 14: Add new main nation to game state field
        if (oldVersion == 14) {

            RealmObjectSchema gameStateSchema = schema.a("GameState");
            if(!gameStateSchema.a("MainNationCode")) {
                gameStateSchema.a("MainNationCode", String.class);
            }

            // This step reads YearStart, which step 9 filled in, so the two steps must keep this
            // order.
            DynamicRealmObject gameState = realm.b("GameState").c();

            int yearStart = gameState.a("YearStart");
            GameVersion version = GameVersion.v2016;
            // Only a YearStart of exactly 2017 selects v2017. Any other year, later ones included,
            // stays v2016.
            if(yearStart == 2017) {
                version = GameVersion.v2017;
            }

            // The main nation is inferred from which marker region exists. The regions are tested
            // in a fixed order and the first hit wins. For example, a save with both
            // Alsace-Champagne-Ardenne-Lorraine and Occitanie resolves to FRANCE, one with
            // Overijssel and YearStart 2017 resolves to NETHERLANDS_2, and one with none of the
            // listed regions stays UNKNOWN.
            Nation nextNation = Nation.UNKNOWN;
            if(realm.b("Region").a("Name", "London").b().size() > 0) {
                nextNation = Nation.ENGLAND;
            }
            else if(realm.b("Region").a("Name", "Alsace-Champagne-Ardenne-Lorraine").b().size() > 0) {
                nextNation = Nation.FRANCE;
            }
            else if(realm.b("Region").a("Name", "Occitanie").b().size() > 0) {
                nextNation = Nation.FRANCE_2017;
            }
            else if(realm.b("Region").a("Name", "Bavaria").b().size() > 0) {
                nextNation = Nation.GERMANY;
            }
            else if(realm.b("Region").a("Name", "Overijssel").b().size() > 0) {
                // Only the Netherlands and Italy split on game version; every other marker maps to
                // a single nation whatever the year.
                if(version == GameVersion.v2016) {
                    nextNation = Nation.NETHERLANDS;
                }
                else {
                    nextNation = Nation.NETHERLANDS_2;
                }
            }
            else if(realm.b("Region").a("Name", "Madrid").b().size() > 0) {
                nextNation = Nation.SPAIN;
            }
            else if(realm.b("Region").a("Name", "Tuscany").b().size() > 0) {
                if(version == GameVersion.v2016) {
                    nextNation = Nation.ITALY;
                }
                else {
                    nextNation = Nation.ITALY_2017;
                }
            }
            else if(realm.b("Region").a("Name", "Moscow").b().size() > 0) {
                nextNation = Nation.RUSSIA;
            }
            else if(realm.b("Region").a("Name", "Prague").b().size() > 0) {
                nextNation = Nation.CZECH;
            }
            else if(realm.b("Region").a("Name", "São Paulo").b().size() > 0) {
                nextNation = Nation.BRAZIL;
            }
            else if(realm.b("Region").a("Name", "Lisboa").b().size() > 0) {
                nextNation = Nation.PORTUGAL_2016;
            }
            else if(realm.b("Region").a("Name", "Istanbul").b().size() > 0) {
                nextNation = Nation.TURKEY;
            }

            // The nation's code is stored, not the enum constant itself.
            gameState.a("MainNationCode", nextNation.getCode());

            oldVersion++;
        }

        // Migrate to 15: Add cleaned field to game state
        if (oldVersion == 15) {

            RealmObjectSchema gameStateSchema = schema.a("GameState");
            if(!gameStateSchema.a("Cleaned")) {
                gameStateSchema.a("Cleaned", boolean.class);
            }
            oldVersion++;
        }

        // Migrate to 16: Add infoEvent class and gameStateSchema has list of these
        if (oldVersion == 16) {

            RealmObjectSchema playerSchema = schema.a("Player");
            RealmObjectSchema regionSchema = schema.a("Region");

            RealmObjectSchema infoEventSchema = schema.a("InfoEvent");
            // The InfoEvents list is considered only while InfoEvent is missing. If InfoEvent
            // already exists, the GameState field is not checked at all.
            if(infoEventSchema == null) {
                // InfoEvent refers to Player and Region, which is why both schemas are fetched at
                // the top of this step.
                infoEventSchema = schema.b("InfoEvent")
                        .a("ID", String.class)
                        .a("MainType", String.class)
                        .a("SubType", String.class)
                        .a("Player", playerSchema)
                        .a("Region", regionSchema)
                        .a("Division", String.class)
                        .a("Gameweek", int.class)
                        .a("Year", int.class)
                        .a("Done", boolean.class)
                        .a("Text", String.class);

                RealmObjectSchema gameStateSchema = schema.a("GameState");

                if(!gameStateSchema.a("InfoEvents")) {
                    gameStateSchema.b("InfoEvents", infoEventSchema);
                }
            }

            oldVersion++;
        }

        // Migrate to 17: Add extra fields for sponsor: upfront payment, weekly payment, appearance bonus payment
        if (oldVersion == 17) {

            RealmObjectSchema sponsorSchema = schema.a("Sponsor");
            if(!sponsorSchema.a("UpfrontValue")) {
                sponsorSchema.a("UpfrontValue", int.class);
            }
            if(!sponsorSchema.a("WeeklyValue")) {
                sponsorSchema.a("WeeklyValue", int.class);
            }
            if(!sponsorSchema.a("AppearanceValue")) {
                sponsorSchema.a("AppearanceValue", int.class);
            }

            // Each existing sponsor carries its old Value over into WeeklyValue. UpfrontValue and
            // AppearanceValue get nothing copied into them.
            RealmResults<DynamicRealmObject> allSponsors = realm.b("Sponsor").b();
            for (DynamicRealmObject sponsor : allSponsors) {
                sponsor.a("WeeklyValue", sponsor.a("Value"));
            }

            oldVersion++;
        }

        // Migrate to 18: Add injury fields
        if (oldVersion == 18) {

            RealmObjectSchema injurySchema;
            // Here the whole class is tested: a missing Injury or InjuryHistory class is declared,
            // and an existing one is reused. Either way the Player fields below have a schema to
            // point at.
            if(!schema.c("Injury")) {
                injurySchema = schema.b("Injury")
                        .a("Type", String.class)
                        .a("TotalTimeToRecover", int.class)
                        .a("WeeksTreated", int.class)
                        .a("TreatmentMethod", String.class);
            }
            else {
                injurySchema = schema.a("Injury");
            }

            RealmObjectSchema injuryHistorySchema;
            if(!schema.c("InjuryHistory")) {
                injuryHistorySchema = schema.b("InjuryHistory")
                        .a("Type", String.class)
                        .a("Gameweek", int.class)
                        .a("Year", int.class)
                        .a("TimeOutInjured", int.class)
                        .a("OccurenceLocation", String.class);
            }
            else {
                injuryHistorySchema = schema.a("InjuryHistory");
            }

            RealmObjectSchema playerSchema = schema.a("Player");
            if (!playerSchema.a("InjuryProneness")) {
                playerSchema.a("InjuryProneness", int.class);
            }
            if(!playerSchema.a("CurrentInjury")) {
                playerSchema.a("CurrentInjury", injurySchema);
            }
            if(!playerSchema.a("InjuryHistory")) {
                playerSchema.b("InjuryHistory", injuryHistorySchema);
            }

            RealmResults<DynamicRealmObject> allPlayers = realm.b("Player").b();
            for (DynamicRealmObject player : allPlayers) {
                // Each player gets a fresh proneness draw. With a standard java.util.Random,
                // nextInt(9)+1 yields a value from 1 through 9.
                player.a("InjuryProneness", (int) (double) (AppUtils.random.nextInt(9)+1));
            }

            oldVersion++;
        }

        // Migrate to 19: Add mandate fields for transfer scouts
        if (oldVersion == 19) {

            // Transfer scouts live in the Representative class, the same one that gained image
            // fields in step 1.
            RealmObjectSchema scoutSchema = schema.a("Representative");
            if (!scoutSchema.a("SearchCriteriaMaxAge")) {
                scoutSchema.a("SearchCriteriaMaxAge", int.class);
            }
            if (!scoutSchema.a("SearchCriteriaMinWage")) {
                scoutSchema.a("SearchCriteriaMinWage", int.class);
            }
            if (!scoutSchema.a("SearchCriteriaMinAbility")) {
                scoutSchema.a("SearchCriteriaMinAbility", int.class);
            }

            // Every representative starts with GameConstants.noValue in all three search criteria.
            RealmResults<DynamicRealmObject> allRepresentatives = realm.b("Representative").b();
            for (DynamicRealmObject scout : allRepresentatives) {
                scout.a("SearchCriteriaMaxAge", GameConstants.noValue);
                scout.a("SearchCriteriaMinWage", GameConstants.noValue);
                scout.a("SearchCriteriaMinAbility", GameConstants.noValue);
            }
        }

    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal whatever Context they hold. hashCode depends only on the
        // class, so it stays consistent with equals.
        return o instanceof GameDataMigration;
    }

    @Override
    public int hashCode() {
        return GameDataMigration.class.hashCode();
    }

}
