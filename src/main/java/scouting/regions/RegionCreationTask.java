/*
 * Turns a list of Region templates into stored Course records. The constructor gathers the
 * templates. execute then writes one Course per template inside a single Realm transaction,
 * copying name and cost.
 */
package scouting.regions;

import app.locale.Nation;
import app.locale.Region;

import debug.DebugSettings;

import game.model.Course;

import io.realm.Realm;

import misc.MessageAction;

import java.util.ArrayList;
import java.util.List;

public class RegionCreationTask extends MessageAction {


    private ArrayList<Region> regions;

    /**
     * Either argument may be null. Regions of level2Nation come first, then one simple template
     * per entry in level3Nations.
     */
    public RegionCreationTask(Nation level2Nation, List<Nation> level3Nations)
    {
        this.regions = new ArrayList<>();

        if (level2Nation != null)
            this.regions.addAll(level2Nation.getRegions());

        if (level3Nations != null && level3Nations.size() > 0)
        {
            for (Nation n : level3Nations)
                this.regions.add(n.getSimpleTemplate());
        }
    }


    @Override
    public String getLabel() {
        return "Creating Regions...";
    }

    @Override
    public void execute() {

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        for (Region r : this.regions)
        {
            Course region = realm.createObject(Course.class);
            region.setName(r.getName());
            region.setCost(r.getCost());

            // Knowledge comes from the first DebugSettings row when one exists, otherwise 10.
            DebugSettings settings = realm.where(DebugSettings.class).findFirst();
            if (settings != null)
                region.setKnowledge(settings.getKnowledge());
            else
                region.setKnowledge(10);
        }

        realm.commitTransaction();
        realm.close();
    }
}
