/*
 * NumberPicker restyled in three ways. The constructor swaps the selection divider for a flat
 * color. Every EditText child added to the picker gets the large text size, a dark gray color and
 * the regular app font. getBackground reports the standard button drawable. The three addView
 * overrides make the styling apply whichever overload adds the child.
 */
package views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import java.lang.reflect.Field;

public class CustomNumberPicker extends NumberPicker {

    private int textSize;
    private int textColor;

    public CustomNumberPicker(Context context, AttributeSet attrs){
        super(context, attrs);
        // Runs after the parent constructor has set up its own divider, so this write is the one
        // that stays.
        setDividerColor(getResources().getColor(R.color.primary_light));
        textSize = 22;
        textColor = Color.DKGRAY;
    }

    public void setTextSize(int textSize){
        this.textSize = textSize;
    }

    @Override
    public void setTextColor(int textColor){
        this.textColor = textColor;
    }

    @Override
    public void addView(View child){
        super.addView(child);
        styleEditText(child);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params){
        super.addView(child, index, params);
        styleEditText(child);
    }

    @Override
    public void addView (View child, ViewGroup.LayoutParams params){
        super.addView(child, params);
        styleEditText(child);
    }

    /**
     * Only EditText children are restyled; any other child is left as the parent built it.
     */
    private void styleEditText(View child){
        if( child instanceof EditText ){
            ((EditText)child).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.large_textsize));
            ((EditText)child).setTextColor(Color.DKGRAY);
            ((EditText)child).setTypeface(MyApplication.Fonts.regularFont);
        }
    }

    // Replaces the private selection divider drawable of NumberPicker via reflection
    private void setDividerColor(int color) {
        Class<?> numberPickerClass = null;
        try {
            numberPickerClass = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Field selectionDivider = null;
        try {
            // mSelectionDivider is private to NumberPicker, which is why a declared-field lookup
            // and setAccessible are needed before writing to it.
            selectionDivider = numberPickerClass.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            selectionDivider.setAccessible(true);
            selectionDivider.set(this, new ColorDrawable(color));
        } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Drawable getBackground(){
        // Loads the drawable afresh on each call and ignores whatever background is actually set
        // on the view.
        return getResources().getDrawable(R.drawable.button_standard);
    }
}
