/*
 * Connects the home screen activity's view fields to the views of its layout and later clears
 * them. The constructor looks up each required id in source through the finder, casts the view to
 * the field's type and stores it on the target. unbind sets every one of those fields back to null
 * and drops the target, so a second unbind throws.
 */
package gamestate;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

/**
 * Fills the home screen's buttons, the events layout and the events count text.
 */
public class HomeScreenActivity_ViewBinding<T extends HomeScreenActivity> implements Unbinder {
    /**
     * Kept protected so a subclass can add its own views. Such a subclass must read target before
     * calling super.unbind, because that call sets it to null.
     */
    protected T target;

    public HomeScreenActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The quoted text names the field in the error the finder raises when the id is missing
        // from the layout or the view has another type.
        target.viewFinancesButton = finder.findRequiredViewAsType(source, R.id.homescreen_finances_button,
                "field 'viewFinancesButton'", Button.class);
        target.viewHQButton = finder.findRequiredViewAsType(source, R.id.homescreen_headquarters_button,
                "field 'viewHQButton'", Button.class);
        target.continueButton = finder.findRequiredViewAsType(source, R.id.homescreen_continue_button,
                "field 'continueButton'", Button.class);
        target.viewHiredButton = finder.findRequiredViewAsType(source, R.id.homescreen_viewhired_button,
                "field 'viewHiredButton'", Button.class);
        target.viewScoutingButton = finder.findRequiredViewAsType(source, R.id.homescreen_scouting_button,
                "field 'viewScoutingButton'", Button.class);
        target.viewTablesButton = finder.findRequiredViewAsType(source, R.id.homescreen_tables_button,
                "field 'viewTablesButton'", Button.class);
        target.viewUpgradesButton = finder.findRequiredViewAsType(source, R.id.homescreen_upgrades_button,
                "field 'viewUpgradesButton'", Button.class);
        target.eventsButton = finder.findRequiredViewAsType(source, R.id.homescreen_eventsimage_layout,
                "field 'eventsButton'", LinearLayout.class);
        target.eventsCountText = finder.findRequiredViewAsType(source, R.id.homescreen_eventscount_text,
                "field 'eventsCountText'", FontTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewFinancesButton = null;
        target.viewHQButton = null;
        target.continueButton = null;
        target.viewHiredButton = null;
        target.viewScoutingButton = null;
        target.viewTablesButton = null;
        target.viewUpgradesButton = null;
        target.eventsButton = null;
        target.eventsCountText = null;

        this.target = null;
    }
}
