/*
 * Butter Knife's ViewBinder entry point for TableFragment: bind delegates to
 * createFragmentUnbinder, which builds a TableFragmentUnbinder that binds the spinner and list in
 * its constructor.
 */
package tables;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

//----------------------------------------------------------
// Generated class from Butter Knife. Do not modify!
//----------------------------------------------------------
public final class TableFragment_ViewBinder implements ViewBinder<TableFragment> {
  @Override
  public Unbinder bind(Finder finder, TableFragment target, Object source) {
    return createFragmentUnbinder(finder, target, source);
  }

  public Unbinder createFragmentUnbinder(Finder finder, TableFragment target,
    Object source) {
    // The new unbinder does all binding work in its constructor before it is returned.
    return new TableFragmentUnbinder<>(target, finder, source);
  }
}
