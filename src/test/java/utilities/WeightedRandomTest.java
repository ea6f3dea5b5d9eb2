/*
 * Checks WeightedRandom over 4000 draws: a zero weight is never drawn, and weight 3 of 4 comes up
 * about three quarters of the time.
 */
package utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import org.junit.Test;

public class WeightedRandomTest {

    @Test
    public void choosesByWeightAndNeverPicksAZeroWeight() {
        // A fixed seed gives the same counts on every run.
        WeightedRandom<String> chooser = new WeightedRandom<>(new Random(7));
        chooser.add(0, "never");
        chooser.add(3, "often");
        chooser.add(1, "seldom");
        Map<String, Integer> counts = new HashMap<>();
        for (int i = 0; i < 4000; i++) {
            counts.merge(chooser.next(), 1, Integer::sum);
        }
        assertEquals(null, counts.get("never"));
        int often = counts.get("often");
        // 3 of 4 expects 3000, give or take 200.
        assertTrue("about three quarters: " + often, often > 2800 && often < 3200);
    }
}
