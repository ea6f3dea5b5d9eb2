/*
 * Implements ButterKnife's ViewBinder for UpgradeHeadquartersFragment by constructing an
 * UpgradeHeadquartersFragmentUnbinder, whose constructor performs every view lookup; bind only
 * delegates to createBinding.
 */
package headquarters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpgradeHeadquartersFragment_ViewBinder implements ViewBinder<UpgradeHeadquartersFragment> {
  @Override
  public Unbinder bind(Finder finder, UpgradeHeadquartersFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, UpgradeHeadquartersFragment target, Object source) {
    return new UpgradeHeadquartersFragmentUnbinder<>(target, finder, source);
  }
}
