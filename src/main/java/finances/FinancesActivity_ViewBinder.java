/*
 * Casts the target to FinancesActivity and returns a FinancesActivityUnbinder, whose constructor
 * performs the whole binding.
 */
package finances;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancesActivity_ViewBinder implements ViewBinder {
    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (FinancesActivity) target, source);
    }

    public Unbinder createUnbinder(Finder finder, FinancesActivity target, Object source) {
        return new FinancesActivityUnbinder<>(target, finder, source);
    }
}
