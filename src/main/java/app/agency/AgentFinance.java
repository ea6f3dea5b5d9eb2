/*
 * Derives agency money figures from realm queries. These are a balance of hired players' earnings
 * against candidate, headquarters and course costs, a tiered agent fee from a transfer value, and
 * the summed Ability of hired players. All three methods are static and take their inputs as
 * parameters.
 */
package app.agency;

import gamestate.GameState;
import gamestate.HeadquartersHelper;
import io.realm.al;
import app.locale.Division;
import game.model.Candidate;
import game.model.Club;
import game.model.Course;
import game.model.Player;
import scouting.regions.RegionHelper;

public class AgentFinance {
    public static int computeBalance(al realm) {
        // earnings of hired players
        int totalWages = 0;
        int totalSponsoring = 0;
        // Only players whose Hired field is true are counted; candidates below use the same
        // filter.
        Iterable<Player> players = realm.b(Player.class)
                .a("Hired", Boolean.valueOf(true))
                .b();
        for (Player player : players) {
            totalWages += player.getWagesEarnings();
            totalSponsoring += player.getSponsorEarnings();
        }

        // candidate wages
        int candidates = 0;
        Iterable<Candidate> candidateRealmResults = realm.b(Candidate.class)
                .a("Hired", Boolean.valueOf(true))
                .b();
        for (Candidate candidate : candidateRealmResults) {
            candidates += candidate.getWages();
        }

        // expenses of headquarters
        int period = realm.b(GameState.class).c().getPeriod();
        int headquartersExpenses = HeadquartersHelper.getDiscountedLevelCost(realm, period);

        // courses with an assigned rep
        int courses = 0;
        Iterable<Course> courseRealmResults = realm.b(Course.class).b();
        for (Course course : courseRealmResults) {
            // Courses without an assigned rep add nothing to expenses.
            if (course.getAssignedRep() != null) {
                courses += RegionHelper.getDiscountedCost(realm, course);
            }
        }

        int expenses = courses + headquartersExpenses + candidates;
        // The result can be negative when expenses exceed earnings; for example, 50000 in earnings
        // against 70000 in costs gives -20000.
        return totalWages + totalSponsoring - expenses;
    }

    public static int agentFee(Club club, int transferValue) {
        int playersTransferValue = transferValue;

        int fee;
        // Positive values pick a divisor that grows with the value band, and integer division
        // truncates. For example, 1,500,000 falls in the under-2,000,000 band, giving 1,500,000 /
        // 35 = 42,857.
        if (playersTransferValue > 0) {
            if (playersTransferValue < 1000000) {
                fee = (playersTransferValue / 30);
            } else if (playersTransferValue < 2000000) {
                fee = (playersTransferValue / 35);
            } else if (playersTransferValue < 4000000) {
                fee = (playersTransferValue / 40);
            } else if (playersTransferValue < 6000000) {
                fee = (playersTransferValue / 45);
            } else if (playersTransferValue < 8000000) {
                fee = (playersTransferValue / 50);
            } else if (playersTransferValue < 10000000) {
                fee = (playersTransferValue / 55);
            } else if (playersTransferValue < 12000000) {
                fee = (playersTransferValue / 60);
            } else if (playersTransferValue < 14000000) {
                fee = (playersTransferValue / 65);
            } else if (playersTransferValue < 16000000) {
                fee = (playersTransferValue / 70);
            } else if (playersTransferValue < 18000000) {
                fee = (playersTransferValue / 75);
            } else if (playersTransferValue < 20000000) {
                fee = (playersTransferValue / 80);
            } else if (playersTransferValue < 22000000) {
                fee = (playersTransferValue / 85);
            } else {
                fee = (playersTransferValue / 90);
            }
            // The cap takes effect from about 21,250,000 upward: 21,500,000 / 85 = 252,941 becomes
            // 250,000, and 30,000,000 / 90 = 333,333 also becomes 250,000.
            if (fee > 250000) {
                fee = 250000;
            }
        } else {
            // Zero or negative values ignore the transfer value and use a fixed fee looked up from
            // the club's division string; club is read only here.
            fee = Division.divisionFromString(club.getDivision()).getAgentFeeValue();
        }

        return fee;
    }

    public static int totalAbility(al realm) {
        Number sum = realm.b(Player.class)
                .a("Hired", Boolean.valueOf(true))
                .b()
                .c("Ability");
        // The sum comes back as a Number, and intValue drops any fractional part.
        return sum.intValue();
    }
}
