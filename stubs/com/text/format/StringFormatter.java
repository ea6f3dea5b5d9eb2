// Stand-in for Phrase (com.squareup.phrase) under another name the code gives it: hands each call on to
// the real Phrase 1.2.0.
package com.text.format;

import android.content.Context;
import android.widget.TextView;

import com.squareup.phrase.Phrase;

public class StringFormatter {

    private final Phrase phrase;

    private StringFormatter(Phrase phrase) {
        this.phrase = phrase;
    }

    /** from */
    public static StringFormatter from(Context context, int patternRes) {
        return new StringFormatter(Phrase.from(context, patternRes));
    }

    /** put */
    public StringFormatter put(String key, CharSequence value) {
        phrase.put(key, value);
        return this;
    }

    /** put */
    public StringFormatter put(String key, int value) {
        phrase.put(key, value);
        return this;
    }

    /** format */
    public CharSequence format() {
        return phrase.format();
    }

    /** into */
    public void into(TextView target) {
        phrase.into(target);
    }
}
