/*
 * Autofit text view that applies the app's shared bold typeface from every constructor, so views
 * built in code and views inflated from layouts get the same font.
 */
package views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.sellatec.MyApplication;

import me.grantland.widget.AutofitTextView;

public class AutoResizeFontBoldTextView extends AutofitTextView {

    public AutoResizeFontBoldTextView(Context context) {
        super(context);
        applyBoldFont();
    }

    public AutoResizeFontBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBoldFont();
    }

    public AutoResizeFontBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBoldFont();
    }

    /**
     * Passing Typeface.BOLD asks TextView to add synthetic bolding when the supplied typeface does
     * not already carry a bold style.
     */
    private void applyBoldFont() {
        // MyApplication.Fonts must be loaded before any of these views is built.
        setTypeface(MyApplication.Fonts.boldFont, Typeface.BOLD);
    }
}
