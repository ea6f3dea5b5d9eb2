/*
 * Binds the single adLayout view of ScoutingActivityFree by resource id and clears it again. A
 * second unbind throws IllegalStateException.
 */
package scouting;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

public class ScoutingActivityFreeUnbinder<T extends ScoutingActivityFree> implements Unbinder {
  protected T target;

  public ScoutingActivityFreeUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.adLayout = finder.findRequiredViewAsType(source, R.id.scouting_banner_ad, "field 'adLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adLayout = null;

    this.target = null;
  }
}
