/*
 * Colors a progress bar by how full it is. Each setProgress call passes the value on to
 * ProgressBar, then works out a percentage of the last maximum given to setMax and swaps in one of
 * five drawables. Because the color is chosen only inside setProgress, callers should set the
 * maximum first.
 */
package views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.footballagentfree.R;

public class AttributeProgressBar extends ProgressBar {

    /**
     * Copy of the maximum used for the percentage math; it is filled only through setMax.
     */
    private int maxValue;

    public AttributeProgressBar(Context context, AttributeSet attrs){
        super(context, attrs);
        setProgress(0);
    }

    @Override
    public synchronized void setProgress(int progress){
        super.setProgress(progress);

        if (!isInEditMode()) {
            // Example: progress 45 of a maximum of 90 gives 0.5 × 100 = 50, which is not below 40
            // but is below 60, so the bar turns yellow.
            int percent = (int) (((float) progress / maxValue) * 100f);

            Context context = getContext();
            if (percent < 20) {
                setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_red));
            } else if (percent < 40) {
                setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_orange));
            } else if (percent < 60) {
                setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_yellow));
            } else if (percent < 80) {
                setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_lightgreen));
            } else {
                setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_green));
            }
        }
    }

    @Override
    public synchronized void setMax(int max){
        super.setMax(max);
        // Changing the maximum does not recolor the bar; the new value counts from the next
        // setProgress call.
        maxValue = max;
    }
}
