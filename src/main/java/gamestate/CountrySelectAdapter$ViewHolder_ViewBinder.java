/*
 * ButterKnife binder for country rows: bind hands the row holder, finder and source to
 * CountryViewHolderUnbinder and returns that unbinder.
 */
package gamestate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CountrySelectAdapter$ViewHolder_ViewBinder implements ViewBinder<CountrySelectAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CountrySelectAdapter.ViewHolder target, Object source) {
        return new CountryViewHolderUnbinder<>(target, finder, source);
    }
}
