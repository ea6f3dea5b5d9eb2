/*
 * Adds the banner ad layout to the base hired-players bindings, binding it after them and clearing
 * it after them.
 */
package players.hired;

import android.widget.RelativeLayout;

import butterknife.internal.Finder;

import com.footballagentfree.R;

public class ViewHiredPlayersActivityFreeBinder<T extends ViewHiredPlayersActivityFree> extends ViewHiredPlayersActivityBinder<T> {
  public ViewHiredPlayersActivityFreeBinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.adLayout = finder.findRequiredViewAsType(source, R.id.hiredplayerview_banner_ad, "field 'adLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
    // Saves target before super.unbind nulls the shared field, so adLayout can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.adLayout = null;

  }
}
