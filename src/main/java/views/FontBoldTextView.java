/*
 * TextView that applies the app's shared bold typeface from all three constructors.
 */
package views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sellatec.MyApplication;

public class FontBoldTextView extends TextView {

    public FontBoldTextView(Context context) {
        super(context);
        applyBoldFont();
    }

    public FontBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBoldFont();
    }

    public FontBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBoldFont();
    }

    /**
     * Style NORMAL uses the bold font as loaded, without the synthetic bolding that the autofit
     * bold view asks for.
     */
    private void applyBoldFont() {
        setTypeface(MyApplication.Fonts.boldFont, Typeface.NORMAL);
    }
}
