// Stand-in for Phrase (com.squareup.phrase) under another name the code gives it: hands each call on to
// the real Phrase 1.2.0.
package com.b.a;

import android.content.Context;

import com.squareup.phrase.Phrase;

public class StringFormatter {

    private final Phrase phrase;

    private StringFormatter(Phrase phrase) {
        this.phrase = phrase;
    }

    /** from */
    public static StringFormatter of(Context context, int patternRes) {
        return new StringFormatter(Phrase.from(context, patternRes));
    }

    /** fromPlural */
    public static StringFormatter of(Context context, int patternRes, int quantity) {
        return new StringFormatter(Phrase.fromPlural(context, patternRes, quantity));
    }

    /** put */
    public StringFormatter with(String key, CharSequence value) {
        phrase.put(key, value);
        return this;
    }

    /** put */
    public StringFormatter with(String key, int value) {
        phrase.put(key, value);
        return this;
    }

    /** putOptional */
    public StringFormatter withOptional(String key, int value) {
        phrase.putOptional(key, value);
        return this;
    }

    /** format */
    public CharSequence build() {
        return phrase.format();
    }
}
