/*
 * Binds the symbol and name text views of a CurrencySelectAdapter.ViewHolder from a source, and
 * nulls both on unbind.
 */
package gamestate;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class CurrencyViewHolderUnbinder<T extends CurrencySelectAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public CurrencyViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Both lookups require their id to exist in the source with a FontTextView there.
        target.currencySymbol = finder.findRequiredViewAsType(source, R.id.selectcurrency_symbol_text,
                "field 'currencySymbol'", FontTextView.class);
        target.currencyName = finder.findRequiredViewAsType(source, R.id.selectcurrency_name_textview,
                "field 'currencyName'", FontTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.currencySymbol = null;
        target.currencyName = null;

        // Dropping the target makes any later unbind throw.
        this.target = null;
    }
}
