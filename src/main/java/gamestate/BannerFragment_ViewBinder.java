/*
 * Casts the target to BannerFragment and returns a BannerFragmentUnbinder, whose constructor binds
 * the fragment's views from `source`.
 */
package gamestate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerFragment_ViewBinder implements ViewBinder {
    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (BannerFragment) target, source);
    }

    public Unbinder createUnbinder(Finder finder, BannerFragment target, Object source) {
        return new BannerFragmentUnbinder<>(target, finder, source);
    }
}
