/*
 * Displays one walkthrough page with a title, a scrollable description and an icon. newInstance
 * puts the three values into a Bundle under the keys "title", "desc" and "drawable". a(Bundle)
 * reads the same keys back into fields, and a(LayoutInflater, ...) copies those fields into the
 * inflated layout. The keys must match in both places, or the page shows no text and drawable id
 * 0.
 */
package tutorial;

import android.os.Bundle;
import android.support.v4.app.h;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.footballagentfree.R;

import views.FontBoldTextView;

public class TutorialFragment extends h {

    /**
     * Filled only from the bundle in a(Bundle). If the bundle is missing or empty, they stay at
     * null, null and 0.
     */
    private CharSequence title;
    private CharSequence description;
    private int drawableRes;

    public static TutorialFragment newInstance(CharSequence title, CharSequence desc, int drawableRes){
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        args.putCharSequence("desc", desc);
        args.putInt("drawable", drawableRes);
        // The values travel in the Bundle rather than being set on the fields directly; a(Bundle)
        // is what copies them into the fields.
        fragment.g(args);

        return fragment;
    }

    /**
     * Do the initial loading before the creating view
     * @param savedInstanceState - Previous saved instance states
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Loading parameters
        if (this.h() != null && this.h().size() != 0){
            this.drawableRes = this.h().getInt("drawable");
            this.title = this.h().getCharSequence("title");
            this.description = this.h().getCharSequence("desc");
        }
    }

    /**
     * Called on creation of the fragment's view
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);

        FontBoldTextView titleText = (FontBoldTextView) view.findViewById(R.id.tutorial_title);
        TextView descText = (TextView) view.findViewById(R.id.tutorial_description);
        // ScrollingMovementMethod lets a long description scroll inside its TextView instead of
        // being cut off.
        descText.setMovementMethod(new ScrollingMovementMethod());
        ImageView imageView = (ImageView) view.findViewById(R.id.tutorial_image);

        titleText.setText(this.title);
        descText.setText(this.description);

        imageView.setImageDrawable(android.support.v4.a.b_2.a(this.j(), this.drawableRes));
        return view;
    }

}
