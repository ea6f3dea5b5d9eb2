/*
 * Binds the new-game screen's four views onto NewGameFragment's fields and clears them again on
 * unbind, following ButterKnife's Unbinder contract.
 */
package com.sellatec;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class NewGameFragmentViewBinding<T extends NewGameFragment> implements Unbinder {
  protected T target;

  public NewGameFragmentViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing view or a wrong type makes findRequiredViewAsType throw,
    // naming the field in the message.
    target.nameEdit = finder.findRequiredViewAsType(source, R.id.newgame_entername_edit, "field 'nameEdit'", EditText.class);
    target.selectCountrySpinner = finder.findRequiredViewAsType(source, R.id.newgame_selectcountry_spinner, "field 'selectCountrySpinner'", Spinner.class);
    target.goButton = finder.findRequiredViewAsType(source, R.id.newgame_go_button, "field 'goButton'", Button.class);
    target.freeVersionClientWarningText = finder.findRequiredViewAsType(source, R.id.newgame_clientlimit_warning, "field 'freeVersionClientWarningText'", FontTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameEdit = null;
    target.selectCountrySpinner = null;
    target.goButton = null;
    target.freeVersionClientWarningText = null;

    this.target = null;
  }
}
