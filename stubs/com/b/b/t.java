// Stand-in for Picasso (com.squareup.picasso), as the code names it: loads a drawable resource into an
// ImageView, at once on the calling thread.
package com.b.b;

import android.content.Context;
import android.widget.ImageView;

public class t {

    /** with */
    public static t a(Context context) {
        return new t();
    }

    /** load: the drawable resource to show; 0 shows none. */
    public Request a(int drawableRes) {
        return new Request(drawableRes);
    }

    /** A load of one drawable resource (RequestCreator). */
    public static class Request {

        private final int drawableRes;

        Request(int drawableRes) {
            this.drawableRes = drawableRes;
        }

        /** into */
        public void a(ImageView target) {
            if (drawableRes == 0) {
                target.setImageDrawable(null);
            } else {
                target.setImageResource(drawableRes);
            }
        }
    }
}
