/*
 * ButterKnife ViewBinder that binds IAPActivity views by creating an IAPActivityBinding, returned
 * as the Unbinder.
 */
package iap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IAPActivity_ViewBinder implements ViewBinder<IAPActivity> {
  @Override
  public Unbinder bind(Finder finder, IAPActivity target, Object source) {
    return new IAPActivityBinding<>(target, finder, source);
  }
}
