// Stand-in for com.google.android.gms.common.SignInButton (Play services sign-in): a plain button
// whose text follows its size.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button here; Play services' SignInButton is a FrameLayout holding Google's own styled button.
 */
public class SignInButton extends Button {

    public static final int SIZE_STANDARD = 0;
    public static final int SIZE_WIDE = 1;
    public static final int SIZE_ICON_ONLY = 2;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSize(SIZE_STANDARD);
    }

    public void setSize(int size) {
        switch (size) {
            case SIZE_WIDE:
                setText("Sign in with Google");
                break;
            case SIZE_ICON_ONLY:
                setText("G");
                break;
            default:
                setText("Sign in");
        }
    }
}
