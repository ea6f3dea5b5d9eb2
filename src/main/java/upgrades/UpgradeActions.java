/*
 * What an upgrade page asks of its owner: reload the lists, buy, and check affordability.
 */
package upgrades;

import game.model.Upgrade;

public interface UpgradeActions
{
    void refresh();

    void purchase(Upgrade upgrade);
    boolean canAfford(Upgrade upgrade);
}
