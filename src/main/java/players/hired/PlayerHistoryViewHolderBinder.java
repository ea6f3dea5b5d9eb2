/*
 * Binds the seven text views of one player-history row to fields of an adapter ViewHolder and
 * clears them again on unbind. It follows the same construct-then-unbind-once pattern as the other
 * binders here.
 */
package players.hired;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class PlayerHistoryViewHolderBinder<T extends PlayerHistoryViewAdapter.ViewHolder> implements Unbinder { protected T target;

  /**
   * Every lookup is required, so a row layout lacking any of these ids fails while the holder is
   * being bound, not later when the row is filled.
   */
  public PlayerHistoryViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.yearText = finder.findRequiredViewAsType(source, R.id.playerhistory_year_text, "field 'yearText'", FontTextView.class);
    target.divText = finder.findRequiredViewAsType(source, R.id.playerhistory_div_text, "field 'divText'", FontTextView.class);
    target.clubNameText = finder.findRequiredViewAsType(source, R.id.playerhistory_club_text, "field 'clubNameText'", FontTextView.class);
    target.valueText = finder.findRequiredViewAsType(source, R.id.playerhistory_value_text, "field 'valueText'", FontTextView.class);
    target.appearancesTextView = finder.findRequiredViewAsType(source, R.id.playerhistory_appearances_text, "field 'appearancesTextView'", FontTextView.class);
    target.ratingText = finder.findRequiredViewAsType(source, R.id.playerhistory_rating_text, "field 'ratingText'", FontTextView.class);
    target.goalsText = finder.findRequiredViewAsType(source, R.id.playerhistory_goals_text, "field 'goalsText'", FontTextView.class);
  }

  /**
   * Throws on a second call because the final step nulls target.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yearText = null;
    target.divText = null;
    target.clubNameText = null;
    target.valueText = null;
    target.appearancesTextView = null;
    target.ratingText = null;
    target.goalsText = null;

    this.target = null;
  }
}
