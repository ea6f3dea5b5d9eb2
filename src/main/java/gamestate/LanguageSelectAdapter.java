/*
 * Lists languages in a spinner, one row each with a flag image and a localised name. getView
 * inflates the country row layout only when no view is offered for reuse. On every call it then
 * finds both views by id and refills them from the language at that position.
 */
package gamestate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.locale.Language;

import com.b.b.t;
import com.footballagentfree.R;

import java.util.ArrayList;

import views.FontTextView;

/**
 * Spinner adapter for the game's language: one row per language with its flag and name. The row
 * is the country row's layout, looked up without a binder.
 */
public class LanguageSelectAdapter extends BaseAdapter {

    private ArrayList<Language> languages;

    public LanguageSelectAdapter(ArrayList<Language> languages) {
        this.languages = languages;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the language.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final Language language = languages.get(position);

        // A recycled row is assumed to be this same layout; a new row is inflated only when none
        // is passed in.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_country_record, parent, false);
        }

        ImageView flagImage = (ImageView) view.findViewById(R.id.selectcountry_flag_image);
        FontTextView languageName = (FontTextView) view.findViewById(R.id.selectcountry_name_textview);

        t.a(parent.getContext()).a(language.getFlagDrawable()).a(flagImage);
        languageName.setText(language.toLocalisedString());
        languageName.setTextColor(parent.getResources().getColor(R.color.black));

        return view;
    }
}
