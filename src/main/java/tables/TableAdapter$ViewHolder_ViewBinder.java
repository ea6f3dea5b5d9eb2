/*
 * Links Butter Knife's ViewBinder entry point to the row holder's unbinder. bind delegates to
 * createViewHolderUnbinder, and the TableAdapterViewHolderUnbinder it builds fills the holder's
 * views in its constructor and is the object later used to clear them.
 */
package tables;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

//----------------------------------------------------------
// Generated class from Butter Knife. Do not modify!
//----------------------------------------------------------
public final class TableAdapter$ViewHolder_ViewBinder implements ViewBinder<TableAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TableAdapter.ViewHolder target, Object source) {
    return createViewHolderUnbinder(finder, target, source);
  }

  public Unbinder createViewHolderUnbinder(Finder finder, TableAdapter.ViewHolder target,
    Object source) {
    return new TableAdapterViewHolderUnbinder<>(target, finder, source);
  }
}
