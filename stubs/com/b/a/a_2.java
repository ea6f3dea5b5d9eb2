// Stand-in for Phrase (com.squareup.phrase), as the code names it: hands each call on to the real
// Phrase 1.2.0.
package com.b.a;

import android.content.Context;
import android.widget.TextView;

import com.squareup.phrase.Phrase;

public class a_2 {

    private final Phrase phrase;

    private a_2(Phrase phrase) {
        this.phrase = phrase;
    }

    /** from */
    public static a_2 a(Context context, int patternRes) {
        return new a_2(Phrase.from(context, patternRes));
    }

    /** from, with the pattern itself */
    public static a_2 a(CharSequence pattern) {
        return new a_2(Phrase.from(pattern));
    }

    /** fromPlural */
    public static a_2 a(Context context, int patternRes, int quantity) {
        return new a_2(Phrase.fromPlural(context, patternRes, quantity));
    }

    /** put */
    public a_2 a(String key, CharSequence value) {
        phrase.put(key, value);
        return this;
    }

    /** put */
    public a_2 a(String key, int value) {
        phrase.put(key, value);
        return this;
    }

    /** putOptional */
    public a_2 b(String key, CharSequence value) {
        phrase.putOptional(key, value);
        return this;
    }

    /** into */
    public void a(TextView target) {
        phrase.into(target);
    }

    /** format */
    public CharSequence a() {
        return phrase.format();
    }
}
