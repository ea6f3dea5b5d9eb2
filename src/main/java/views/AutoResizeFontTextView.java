/*
 * Autofit text view that applies the app's shared regular typeface from every constructor, so a
 * view gets that font whether it is made in code or inflated.
 */
package views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.sellatec.MyApplication;

import me.grantland.widget.AutofitTextView;

public class AutoResizeFontTextView extends AutofitTextView {

    public AutoResizeFontTextView(Context context) {
        super(context);
        applyFont();
    }

    public AutoResizeFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public AutoResizeFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Style NORMAL keeps the typeface exactly as loaded, with no synthetic bold or italic.
     */
    private void applyFont() {
        // MyApplication.Fonts must be loaded before any of these views is built.
        setTypeface(MyApplication.Fonts.regularFont, Typeface.NORMAL);
    }
}
