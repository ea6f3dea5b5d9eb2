/*
 * Binds and later clears the buy button and close image of a BuyFullVersionDialogFragment. The
 * constructor looks both views up in the given source and stores them on the fragment, and unbind
 * nulls them again.
 */
package views;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

public class BuyFullVersionDialogFragmentUnbinder<T extends BuyFullVersionDialogFragment> implements Unbinder {
  protected T target;

  public BuyFullVersionDialogFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.buyFullButton = finder.findRequiredViewAsType(source, R.id.buyfullversion_buy_button, "field 'buyFullButton'", Button.class);
    target.closeImage = finder.findRequiredViewAsType(source, R.id.buyfullversion_close_image, "field 'closeImage'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here and each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buyFullButton = null;
    target.closeImage = null;

    this.target = null;
  }
}
