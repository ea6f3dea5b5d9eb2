/*
 * Picks items at random in proportion to their weights by storing each item under the running
 * total of all weights so far, then mapping a uniform draw to the first total at or above it.
 */
package utilities;

import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;

public class WeightedRandom<E> {

    private final NavigableMap<Double, E> items = new TreeMap<>();
    private final Random random;
    private double totalWeight = 0;

    public WeightedRandom(Random random) {
        this.random = random;
    }

    public WeightedRandom() {
        this(new Random());
    }

    /**
     * Non-positive weights are skipped. After add(1, A) and add(3, B) the keys are 1.0 and 4.0, so
     * draws below 1 give A and the rest give B, three times in four.
     */
    public void add(double weight, E result) {
        if (weight <= 0) return;
        totalWeight += weight;
        items.put(totalWeight, result);
    }

    /**
     * At least one positive weight must be added first, or ceilingEntry returns null and this
     * throws.
     */
    public E next() {
        double value = random.nextDouble() * totalWeight;
        return items.ceilingEntry(value).getValue();
    }

}
