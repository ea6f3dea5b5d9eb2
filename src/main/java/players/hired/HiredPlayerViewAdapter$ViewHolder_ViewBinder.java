/*
 * Entry point the view binding library calls for a hired-player row holder. bind casts the untyped
 * target to that holder and passes it to createUnbinder, which returns a new
 * HiredPlayerViewHolderBinding built from the holder, finder and source.
 */
package players.hired;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 *  View binder for player record
 */
public final class HiredPlayerViewAdapter$ViewHolder_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast throws ClassCastException if the target is not a hired-player ViewHolder.
        return this.createUnbinder(finder, (HiredPlayerViewAdapter.ViewHolder) target, source);
    }


    public Unbinder createUnbinder(Finder finder, HiredPlayerViewAdapter.ViewHolder target, Object source) {
        return new HiredPlayerViewHolderBinding<>(target, finder, source);
    }
}
