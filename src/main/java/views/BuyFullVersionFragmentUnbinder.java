/*
 * Looks up the buy button in the given source and stores it on a BuyFullVersionFragment, then
 * clears that field on unbind. A second unbind throws because target has already been set to null.
 */
package views;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

public class BuyFullVersionFragmentUnbinder<T extends BuyFullVersionFragment> implements Unbinder {
  protected T target;

  public BuyFullVersionFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.buyFullButton = finder.findRequiredViewAsType(source, R.id.buyfullversion_buy_button, "field 'buyFullButton'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buyFullButton = null;

    this.target = null;
  }
}
