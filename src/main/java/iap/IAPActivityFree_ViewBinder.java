/*
 * ButterKnife ViewBinder whose bind creates an IAPActivityFreeBinding, which binds the views and
 * is returned as the Unbinder.
 */
package iap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IAPActivityFree_ViewBinder implements ViewBinder<IAPActivityFree> {
  @Override
  public Unbinder bind(Finder finder, IAPActivityFree target, Object source) {
    return new IAPActivityFreeBinding<>(target, finder, source);
  }
}
