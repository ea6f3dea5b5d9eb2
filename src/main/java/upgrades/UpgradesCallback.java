/*
 * What a presenter reports to its screen: a completed purchase and each of the two loaded upgrade
 * lists.
 */
package upgrades;

import game.model.Upgrade;

import io.realm.aw;

public interface UpgradesCallback
{
    void onUpgradePurchased(Upgrade upgrade);

    void onVehiclesLoaded(aw<Upgrade> results);

    void onPropertyLoaded(aw<Upgrade> results);
}
