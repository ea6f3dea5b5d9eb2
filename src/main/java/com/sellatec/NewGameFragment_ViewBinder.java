/*
 * Implements ButterKnife's ViewBinder for NewGameFragment: bind hands its finder, target and
 * source to bindFragment, which wraps them in a NewGameFragmentViewBinding.
 */
package com.sellatec;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewGameFragment_ViewBinder implements ViewBinder<NewGameFragment> {
  @Override
  public Unbinder bind(Finder finder, NewGameFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, NewGameFragment target, Object source) {
    return new NewGameFragmentViewBinding<>(target, finder, source);
  }
}
