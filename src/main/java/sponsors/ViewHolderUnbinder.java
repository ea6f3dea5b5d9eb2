/*
 * Assigns the seven row views of a SponsorViewAdapter.ViewHolder by id in its constructor and sets
 * them back to null in unbind. Each findRequiredViewAsType call gets the field description used in
 * its error when a view is missing or of the wrong type.
 */
package sponsors;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontBoldTextView;
import views.FontTextView;

/**
 * Simple ViewHolder unbinder
 */
public class ViewHolderUnbinder<T extends SponsorViewAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T holder;

    public ViewHolderUnbinder(T holder, Finder finder, Object source){
        this.holder = holder;
        holder.nameText = finder.findRequiredViewAsType(source, R.id.sponsor_name_text, "field 'nameText'", FontBoldTextView.class);
        holder.expiresText = finder.findRequiredViewAsType(source, R.id.sponsor_expires_text, "field 'expiresText'", FontTextView.class);
        holder.weeklyValueText = finder.findRequiredViewAsType(source, R.id.sponsor_weeklyvalue_text, "field 'weeklyValueText'", FontTextView.class);
        holder.upfrontValueText = finder.findRequiredViewAsType(source, R.id.sponsor_upfrontvalue_text, "field 'upfrontValueText'", FontTextView.class);
        holder.levelText = finder.findRequiredViewAsType(source, R.id.sponsor_level_text, "field 'levelText'", FontTextView.class);
        holder.expiresTitleText = finder.findRequiredViewAsType(source, R.id.sponsor_expirestitle_text, "field 'expiresTitleText'", FontBoldTextView.class);
        holder.selectButton = finder.findRequiredViewAsType(source, R.id.sponsor_select_button, "field 'selectButton'", Button.class);
    }

    @Override
    public void unbind() {
        T target = holder;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.nameText = null;
        target.expiresText = null;
        target.weeklyValueText = null;
        target.upfrontValueText = null;
        target.levelText = null;
        target.expiresTitleText = null;
        target.selectButton = null;
        // Dropping the holder reference makes any later unbind fail the check above.
        holder = null;
    }
}
