/*
 * Supplies the rows of a country-selection spinner from a list of nations, showing each nation's
 * flag and its name in the current language. Each row's views are found once, through ButterKnife
 * in ViewHolder, and kept in the row's tag for later reuse.
 */
package gamestate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.locale.Nation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.b.t;
import com.footballagentfree.R;

import java.util.ArrayList;

import views.FontTextView;

/**
 * Spinner adapter for the country of a new game: one row per nation with its flag and name.
 */
public class CountrySelectAdapter extends BaseAdapter {

    /**
     * Kept as given, not copied, so later changes to the caller's list show up on the next redraw.
     */
    private ArrayList<Nation> countries;

    /**
     * The position doubles as the item id, so ids stay stable only while the list order does.
     */
    public CountrySelectAdapter(ArrayList<Nation> countries) {
        this.countries = countries;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final Nation country = countries.get(position);

        final ViewHolder holder;

        // A new row is inflated and its holder stored in the tag only when no recycled view is
        // passed in; a recycled view's holder is read back from its tag.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_country_record, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        t.a(parent.getContext()).a(country.getFlagDrawable()).a(holder.flagImage);
        holder.countryName.setText(country.toLocalisedString(parent.getContext()));
        // Colour is set on every bind, so a recycled row always shows its name in black.
        holder.countryName.setTextColor(parent.getResources().getColor(R.color.black));

        return view;
    }


    /**
     * Holds the flag and name views of one row, so they are not looked up again each time the row
     * is reused.
     */
    static class ViewHolder {

        @BindView(R.id.selectcountry_flag_image)
        ImageView flagImage;
        @BindView(R.id.selectcountry_name_textview)
        FontTextView countryName;


        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
