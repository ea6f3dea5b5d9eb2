/*
 * Binds the flag image and country name views of a CountrySelectAdapter.ViewHolder from a source,
 * and nulls both on unbind.
 */
package gamestate;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class CountryViewHolderUnbinder<T extends CountrySelectAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public CountryViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails if its id is missing or the view there has another class.
        target.flagImage = finder.findRequiredViewAsType(source, R.id.selectcountry_flag_image,
                "field 'flagImage'", ImageView.class);
        target.countryName = finder.findRequiredViewAsType(source, R.id.selectcountry_name_textview,
                "field 'countryName'", FontTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flagImage = null;
        target.countryName = null;

        this.target = null;
    }
}
