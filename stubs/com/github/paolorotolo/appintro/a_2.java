// Stand-in for AppIntro's base activity (com.github.paolorotolo:appintro): shows the slides added with
// c(h) one at a time above a bar of Skip, Next and Done buttons, all built in code, and calls the
// subclass's callbacks: o() skip, p() done, q() next, r() slide changed.
package com.github.paolorotolo.appintro;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.h;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 extends Activity {

    private static final int SLIDE_FRAME_ID = View.generateViewId();

    private final List<h> slides = new ArrayList<>();
    private LinearLayout bar;
    private View separator;
    private Button skipButton;
    private Button nextButton;
    private Button doneButton;
    private boolean skipShown = true;
    private boolean progressShown = true;
    private boolean fadeSlides;
    private int current;

    /**
     * Builds the screen, lets the subclass add its slides and options in a(Bundle), then shows the
     * first slide.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout slideFrame = new FrameLayout(this);
        slideFrame.setId(SLIDE_FRAME_ID);
        root.addView(slideFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        separator = new View(this);
        int lineHeight = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        root.addView(separator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight));
        bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        skipButton = addButton("Skip", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                o();
            }
        });
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 0, 1f));
        nextButton = addButton("Next", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q();
                showSlide(current + 1);
                r();
            }
        });
        doneButton = addButton("Done", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                p();
            }
        });
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        a(savedInstanceState);
        if (!slides.isEmpty()) {
            showSlide(0);
        }
    }

    private Button addButton(CharSequence text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        bar.addView(button);
        return button;
    }

    private void showSlide(int index) {
        current = index;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fadeSlides) {
            transaction.setCustomAnimations(android.R.animator.fade_in, 0);
        }
        transaction.replace(SLIDE_FRAME_ID, slides.get(index)).commit();
        updateButtons();
    }

    private void updateButtons() {
        boolean last = current == slides.size() - 1;
        skipButton.setVisibility(skipShown ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(progressShown && !last ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(progressShown && last ? View.VISIBLE : View.GONE);
    }

    /** init: add the slides and set the options. */
    public abstract void a(Bundle savedInstanceState);

    /** addSlide */
    public void c(h slide) {
        slides.add(slide);
    }

    /** setBarColor */
    public void c(int color) {
        bar.setBackgroundColor(color);
    }

    /** setSeparatorColor */
    public void d(int color) {
        separator.setBackgroundColor(color);
    }

    /** setFadeAnimation: each slide fades in. */
    public void s() {
        fadeSlides = true;
    }

    /** showSkipButton */
    public void b(boolean shown) {
        skipShown = shown;
        updateButtons();
    }

    /** setProgressButtonEnabled: shows the Next button, and Done on the last slide. */
    public void c(boolean shown) {
        progressShown = shown;
        updateButtons();
    }

    /** onSkipPressed */
    public abstract void o();

    /** onDonePressed */
    public abstract void p();

    /** onNextPressed, before the next slide is shown */
    public abstract void q();

    /** onSlideChanged */
    public abstract void r();
}
