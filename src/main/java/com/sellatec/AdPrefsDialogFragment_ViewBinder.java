/*
 * Binds the dialog fragment's views by handing the target, finder and source to a new
 * AdPrefsDialogUnbinder, which is returned.
 */
package com.sellatec;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdPrefsDialogFragment_ViewBinder implements ViewBinder<AdPrefsDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, AdPrefsDialogFragment target, Object source) {
    return new AdPrefsDialogUnbinder<>(target, finder, source);
  }
}
