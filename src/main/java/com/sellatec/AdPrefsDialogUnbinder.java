/*
 * Looks up the buy-full button, the non-personalised button and the info text in source and
 * assigns them to an AdPrefsDialogFragment's fields when the object is constructed, then clears
 * those fields on unbind. Only one unbind is allowed: it clears target, so a second call finds
 * null and throws IllegalStateException.
 */
package com.sellatec;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class AdPrefsDialogUnbinder<T extends AdPrefsDialogFragment> implements Unbinder {
  protected T target;

  /**
   * The views are looked up in source through the finder. Each lookup carries a label naming its
   * target field, so a failed lookup can say which field it was filling.
   */
  public AdPrefsDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.buyFullButton = finder.findRequiredViewAsType(source, R.id.adprefs_buyfull_button, "field \'buyFullButton\'", Button.class);
    target.nonPersonalisedButton = finder.findRequiredViewAsType(source, R.id.adprefs_nonpersonalised_button, "field \'nonPersonalisedButton\'", Button.class);
    target.infoText = finder.findRequiredViewAsType(source, R.id.adprefs_info_text, "field \'infoText\'", FontTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buyFullButton = null;
    target.nonPersonalisedButton = null;
    target.infoText = null;

    this.target = null;
  }
}
