/*
 * TextView that sets the app's shared regular typeface from all three constructors, so it shows
 * that font whether it is created in code or inflated from a layout.
 */
package views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sellatec.MyApplication;

public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
        applyFont();
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    private void applyFont() {
        // MyApplication.Fonts must be loaded before any of these views is built.
        setTypeface(MyApplication.Fonts.regularFont, Typeface.NORMAL);
    }
}
