/*
 * Connects a PlayerInjuryFragment to its layout: the constructor looks up fifteen views by
 * resource id in the given source and stores each in the matching fragment field, and unbind later
 * clears those same fields. The binder keeps the fragment in a single field, so construction must
 * come first and unbind may be called only once; a second call throws.
 */
package players.injuries;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

/**
 * Holds the bound fragment; it stays set from construction until unbind, and null means the
 * bindings are already cleared.
 */
public class PlayerInjuryFragmentBinder<T extends PlayerInjuryFragment> implements Unbinder { protected T target;

  /**
   * Each lookup is required: if a view id is absent from source or its view has another type, the
   * Finder fails, and the quoted text names the field in that error.
   */
  public PlayerInjuryFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.injuryAreaText = finder.findRequiredViewAsType(source, R.id.injuries_injuryarea_text, "field 'injuryAreaText'", FontTextView.class);
    target.weeksOutText = finder.findRequiredViewAsType(source, R.id.injuries_weeksout_text, "field 'weeksOutText'", FontTextView.class);
    target.historyListView = finder.findRequiredViewAsType(source, R.id.injuries_history_list, "field 'historyListView'", RecyclerView.class);
    target.lightReductionText = finder.findRequiredViewAsType(source, R.id.injuries_lightreduction_text, "field 'lightReductionText'", FontTextView.class);
    target.lightCostText = finder.findRequiredViewAsType(source, R.id.injuries_lightcost_text, "field 'lightCostText'", FontTextView.class);
    target.lightBuyButton = finder.findRequiredViewAsType(source, R.id.injuries_lightbuy_button, "field 'lightBuyButton'", Button.class);
    target.heavyReductionTest = finder.findRequiredViewAsType(source, R.id.injuries_heavyreduction_text, "field 'heavyReductionTest'", FontTextView.class);
    target.heavyCostText = finder.findRequiredViewAsType(source, R.id.injuries_heavycost_text, "field 'heavyCostText'", FontTextView.class);
    target.heavyBuyButton = finder.findRequiredViewAsType(source, R.id.injuries_heavybuy_button, "field 'heavyBuyButton'", Button.class);
    target.treatmentLayout = finder.findRequiredViewAsType(source, R.id.injuries_treatment_layout, "field 'treatmentLayout'", LinearLayout.class);
    target.treatmentStatusText = finder.findRequiredViewAsType(source, R.id.injuries_treatmentstatus_text, "field 'treatmentStatusText'", FontTextView.class);
    target.summaryLayout = finder.findRequiredViewAsType(source, R.id.injuries_summary_layout, "field 'summaryLayout'", RelativeLayout.class);
    target.noInjuriesText = finder.findRequiredViewAsType(source, R.id.injuries_noinjuries_text, "field 'noInjuriesText'", FontTextView.class);
    target.noInjuryHistoryText = finder.findRequiredViewAsType(source, R.id.injuries_nohistory_text, "field 'noInjuryHistoryText'", FontTextView.class);
    target.injuryPronenessText = finder.findRequiredViewAsType(source, R.id.injuries_injuryproneness_text, "field 'injuryPronenessText'", FontTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the end of this method sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every view reference lets the fragment outlive its views without keeping them
    // reachable through these fields.
    target.injuryAreaText = null;
    target.weeksOutText = null;
    target.historyListView = null;
    target.lightReductionText = null;
    target.lightCostText = null;
    target.lightBuyButton = null;
    target.heavyReductionTest = null;
    target.heavyCostText = null;
    target.heavyBuyButton = null;
    target.treatmentLayout = null;
    target.treatmentStatusText = null;
    target.summaryLayout = null;
    target.noInjuriesText = null;
    target.noInjuryHistoryText = null;
    target.injuryPronenessText = null;

    // Clearing target here is what makes the check above throw on any later call.
    this.target = null;
  }
}
