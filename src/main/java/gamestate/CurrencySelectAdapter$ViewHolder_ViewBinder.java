/*
 * Casts the target to CurrencySelectAdapter.ViewHolder and returns a CurrencyViewHolderUnbinder.
 * ButterKnife.bind in the holder's constructor reaches this binder.
 */
package gamestate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CurrencySelectAdapter$ViewHolder_ViewBinder implements ViewBinder {
    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (CurrencySelectAdapter.ViewHolder) target, source);
    }

    public Unbinder createUnbinder(Finder finder, CurrencySelectAdapter.ViewHolder target,
                                   Object source) {
        return new CurrencyViewHolderUnbinder<>(target, finder, source);
    }
}
