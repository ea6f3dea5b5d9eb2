package debug;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** A {@link ViewBinder} to bind Views and Methods in {@link debug.TestActivity}. */
public final class TestActivity_ViewBinder implements ViewBinder {
  /**
   * Binding delegates to a new TestActivityUnbinder, which wires every view in its constructor.
   */
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindTestActivity(finder, (TestActivity) target, source);
  }

  public Unbinder bindTestActivity(Finder finder, TestActivity target, Object source) {
    return new TestActivityUnbinder<>(target, finder, source);
  }
}
