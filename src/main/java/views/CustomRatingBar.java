/*
 * Shows a rating as a row of five star images. Each draw clears the row and rebuilds it from a
 * 0–10 value, with two points per star. setRating first divides its input by ten and adds 0.5.
 * Star size comes from a layout attribute, or wraps content when the bar is built from code.
 */
package views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.b.b.t;
import com.footballagentfree.R;

public class CustomRatingBar extends LinearLayout {

    private int starHeight;
    private int starWidth;

    public CustomRatingBar(Context context){
        super(context);
        starHeight = starWidth = LayoutParams.WRAP_CONTENT;
        // Starts at the top value, so a new bar shows five full stars until setRating is called.
        drawStars(10);
    }

    public CustomRatingBar(Context context, AttributeSet attrs){
        super(context, attrs);
        loadAttributes(attrs);
        drawStars(10);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        loadAttributes(attrs);
        drawStars(10);
    }

    private void loadAttributes(AttributeSet attrs){
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomRatingBar, 0, 0);

        // Width and height both read index 0 of the styleable array, so stars are square; if the
        // attribute is absent, the size is 0.
        starHeight = a.getDimensionPixelSize(0, 0);
        starWidth = a.getDimensionPixelSize(0, 0);

        a.recycle();
    }

    private void drawStars(double ratingValue){
        removeAllViews();

        if (ratingValue > 10) {
            ratingValue = 10;
        }

        int fullStars = (int)(ratingValue / 2d);

        int halfStars = 0;
        // Example: 7.0 gives 3 full stars and a remainder of 1.0, which is above 0.5, so one half
        // star and then one empty star follow.
        double partStar = ratingValue - (fullStars * 2);
        if(partStar > 0.5){
            halfStars = 1;
        }

        int emptyStars = 5 - fullStars - halfStars;

        for(int i = 0; i < fullStars; i++){
            addStar(R.drawable.ic_star);
        }
        if(halfStars > 0){
            addStar(R.drawable.ic_star_half);
        }
        for(int i = 0; i < emptyStars; i++){
            addStar(R.drawable.ic_star_empty);
        }
    }

    private void addStar(int resourceId){
        ImageView imageView = new ImageView(getContext());

        LayoutParams layoutParams = new LayoutParams(starWidth, starHeight);
        imageView.setLayoutParams(layoutParams);

        // Image loading is skipped in the layout editor, which leaves empty image views in the
        // preview.
        if (!isInEditMode()) {
            t.a(getContext())
                    .a(resourceId)
                    .a(imageView);
        }

        addView(imageView);
    }

    public void setRating(double rating){
        // Example: 65 becomes 7.0; 100 becomes 10.5, which is capped at 10 for five full stars; 0
        // becomes 0.5, which is not above 0.5, so five empty stars show.
        double actualRating = rating / 10 + 0.5;
        drawStars(actualRating);
    }
}
