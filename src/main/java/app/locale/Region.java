package app.locale;

/**
 * A region a nation offers for scouting: its name and weekly scouting cost. RegionCreationTask
 * copies both into a Course row.
 */
public class Region {

    private final String name;
    private final int cost;

    public Region(String name, int cost) {
        this.name = name;
        this.cost = cost;
    }

    public String getName() {
        return name;
    }

    public int getCost() {
        return cost;
    }
}
