/*
 * Implements ViewBinder for OptionsActivity: bind hands its finder, target and source to
 * createUnbinder, which returns a new OptionsActivityBinding built from them.
 */
package gamestate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OptionsActivity_ViewBinder implements ViewBinder<OptionsActivity> {
    @Override
    public Unbinder bind(Finder finder, OptionsActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, OptionsActivity target, Object source) {
        return new OptionsActivityBinding<>(target, finder, source);
    }
}
