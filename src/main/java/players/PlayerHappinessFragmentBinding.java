/*
 * Binds four SimpleBarChart views of the player happiness screen into the target's fields and
 * clears them later. The constructor finds each view by id through the Finder, which requires the
 * view to exist with that type. unbind nulls the same fields and works only once.
 */
package players;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.SimpleBarChart;

public class PlayerHappinessFragmentBinding<T extends PlayerHappinessFragment> implements Unbinder {
  protected T target;

  public PlayerHappinessFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.playerhappinessClubChart = finder.findRequiredViewAsType(source, R.id.playerhappiness_club_chart, "field 'playerhappinessClubChart'", SimpleBarChart.class);
    // These three fields hold chart views even though their names end in Text.
    target.playerhappinessGametimeText = finder.findRequiredViewAsType(source, R.id.playerhappiness_gametime_chart, "field 'playerhappinessGametimeText'", SimpleBarChart.class);
    target.playerhappinessMoneyText = finder.findRequiredViewAsType(source, R.id.playerhappiness_money_chart, "field 'playerhappinessMoneyText'", SimpleBarChart.class);
    target.playerhappinessAgentText = finder.findRequiredViewAsType(source, R.id.playerhappiness_agent_chart, "field 'playerhappinessAgentText'", SimpleBarChart.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding is released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playerhappinessClubChart = null;
    target.playerhappinessGametimeText = null;
    target.playerhappinessMoneyText = null;
    target.playerhappinessAgentText = null;

    this.target = null;
  }
}
