/*
 * Sets an injury-history row holder's four text-view fields when constructed and sets them back to
 * null on unbind. The constructor finds each view by id in source through Finder, passing the
 * field name for error messages. unbind clears target as it finishes, so a second call throws
 * IllegalStateException.
 */
package players.injuries;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class InjuryHistoryViewHolderUnbinder<T extends InjuryHistoryViewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public InjuryHistoryViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.injuryTypeText = finder.findRequiredViewAsType(source, R.id.injuryrecord_type_text, "field 'injuryTypeText'", FontTextView.class);
        target.yearText = finder.findRequiredViewAsType(source, R.id.injuryrecord_year_text, "field 'yearText'", FontTextView.class);
        target.weeksOutText = finder.findRequiredViewAsType(source, R.id.injuryrecord_weeksout_text, "field 'weeksOutText'", FontTextView.class);
        target.injuryLocationText = finder.findRequiredViewAsType(source, R.id.injuryrecord_location_text, "field 'injuryLocationText'", FontTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.injuryTypeText = null;
        target.yearText = null;
        target.weeksOutText = null;
        target.injuryLocationText = null;

        this.target = null;
    }
}
