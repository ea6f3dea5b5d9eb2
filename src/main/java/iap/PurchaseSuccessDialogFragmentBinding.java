/*
 * ButterKnife binding for PurchaseSuccessDialogFragment: the constructor stores the message text
 * view and OK button from source into the fragment, and unbind nulls both and drops the target.
 */
package iap;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class PurchaseSuccessDialogFragmentBinding<T extends PurchaseSuccessDialogFragment> implements Unbinder {
  protected T target;

  public PurchaseSuccessDialogFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.investedText = finder.findRequiredViewAsType(source, R.id.purchasedialog_invested_text, "field 'investedText'", FontTextView.class);
    target.okButton = finder.findRequiredViewAsType(source, R.id.purchasedialog_ok_button, "field 'okButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, as the first sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.investedText = null;
    target.okButton = null;

    this.target = null;
  }
}
