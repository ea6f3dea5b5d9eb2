/*
 * Holds a realm and the Manager for the upgrade screen, and answers its pages' requests. refresh
 * queries both upgrade types sorted by ascending cost and hands them to the callback, property
 * first. purchase may send a tracking event through MyApplication, marks the upgrade bought,
 * subtracts its cost from the Manager's money and reports the purchase. close must be called when
 * the screen ends.
 */
package upgrades;

import android.content.Context;

import com.sellatec.MyApplication;

import debug.DebugDefaults;

import app.agency.AgentFinance;

import game.model.Manager;
import game.model.Upgrade;

import gamestate.GameState;

import io.realm.al;
import io.realm.aw;
import io.realm.bc;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

import utilities.AppUtils;

public class UpgradesPresenter implements Closeable, UpgradeActions {

    private al realm;
    Manager agent;
    UpgradesCallback callback;

    Context context;

    aw<Upgrade> vehiclesResults;
    aw<Upgrade> propertyResults;

    public UpgradesPresenter(UpgradesCallback callback, Context context){
        this.callback = callback;
        this.realm = al.p();
        // The Manager is read once here and reused by purchase and canAfford.
        this.agent = this.realm.b(Manager.class).c();
        this.context = context;
    }

    public void refreshLists(){
        // Query both upgrade lists sorted by cost
        vehiclesResults = realm.b(Upgrade.class).a("Type", "Vehicles").a("Cost", bc.ASCENDING);
        propertyResults = realm.b(Upgrade.class).a("Type", "Real Estate").a("Cost", bc.ASCENDING);

        callback.onPropertyLoaded(propertyResults);
        callback.onVehiclesLoaded(vehiclesResults);
    }

    @Override
    public void refresh()
    {
        refreshLists();
    }

    @Override
    public void purchase(Upgrade upgrade){

        GameState state = realm.b(GameState.class).c();
        // Whether the event is sent depends on AppUtils.rollPercent with
        // DebugDefaults.defaultPlayers. It runs before the write below, so agent_money records the
        // balance before the cost is subtracted.
        if (AppUtils.rollPercent(DebugDefaults.defaultPlayers))
        {
            Map<String, String> params = new HashMap<>();
            params.put("game_year", Integer.toString(state.getStartYear()));
            params.put("agent_money", Integer.toString(this.agent.getMoney()));

            int currentBalance = AgentFinance.computeBalance(realm);
            params.put("agent_weeklyincome", Integer.toString(currentBalance));

            params.put("upgrade_bought", upgrade.getName());
            ((MyApplication) context).trackEvent("event_upgradebought", params);
        }

        realm.d();
        upgrade.setPurchased(true);
        // Example: money 1000 and cost 400 leave 600. purchase does not call canAfford itself, so
        // callers check affordability first.
        agent.setMoney(this.agent.getMoney() - upgrade.getCost());
        realm.e();

        callback.onUpgradePurchased(upgrade);
    }

    @Override
    public boolean canAfford(Upgrade upgrade){
        // Example: an unpurchased upgrade costing 400 with money 400 gives true. An already
        // purchased upgrade always gives false.
        return !upgrade.isPurchased() && upgrade.getCost() <= this.agent.getMoney();
    }

    @Override
    public void close() {
        realm.close();
    }
}
