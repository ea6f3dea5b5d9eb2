/*
 * Binds a spinner row's text view into a holder and clears it again. The constructor looks the
 * view up by id through the finder and requires it to have the expected type. unbind nulls that
 * field and the holder, so a second unbind throws.
 */
package utilities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.AutoResizeFontTextView;

public class SimpleSpinnerViewHolderBinding<T extends SimpleSpinnerAdapter.ViewHolder> implements Unbinder {

  protected T holder;

  public SimpleSpinnerViewHolderBinding(T holder, Finder finder, Object source) {
    this.holder = holder;
    
    holder.textView = finder.findRequiredViewAsType(source, R.id.simplespinner_text, "field 'textView'", AutoResizeFontTextView.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.textView = null;

    this.holder = null;
  }
}
