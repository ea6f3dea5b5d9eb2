/*
 * Builds the Unbinder for a SimpleSpinnerAdapter.ViewHolder by handing holder, finder and source
 * to SimpleSpinnerViewHolderBinding.
 */
package utilities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimpleSpinnerAdapter$ViewHolder_ViewBinder implements ViewBinder<SimpleSpinnerAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SimpleSpinnerAdapter.ViewHolder target, Object source) {
    return new SimpleSpinnerViewHolderBinding<>(target, finder, source);
  }
}
