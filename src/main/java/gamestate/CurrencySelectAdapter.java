/*
 * Supplies one row per Currency to a list view, showing the symbol in parentheses and the name in
 * black. Rows are recycled, with a ViewHolder kept in each row's tag.
 */
package gamestate;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.locale.Currency;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.footballagentfree.R;

import java.util.ArrayList;

import views.FontTextView;

public class CurrencySelectAdapter extends BaseAdapter {

    /**
     * The list is stored as passed in, not copied.
     */
    private ArrayList<Currency> currencies;


    public CurrencySelectAdapter(ArrayList<Currency> currencies) {
        this.currencies = currencies;
    }

    @Override
    public int getCount() {
        return currencies.size();
    }

    @Override
    public Object getItem(int position) {
        return currencies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    @SuppressLint("")
    public View getView(int position, View view, ViewGroup parent) {
        final Currency currency = currencies.get(position);

        final ViewHolder holder;

        // A new row is inflated only when no recycled view is offered. Otherwise the holder stored
        // in its tag is reused.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_currency_record, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // For example, a symbol "$" is shown as "($)".
        String symbol = "(" + currency.getSymbol() + ")";
        holder.currencySymbol.setText(symbol);
        holder.currencyName.setText(currency.getName());

        // The colors are reapplied on every call, including on recycled rows.
        holder.currencySymbol.setTextColor(parent.getResources().getColor(R.color.black));
        holder.currencyName.setTextColor(parent.getResources().getColor(R.color.black));

        return view;
    }


    /**
     * Caches the two text views of a row. Its constructor binds them through ButterKnife.
     */
    static class ViewHolder {

        @BindView(R.id.selectcurrency_symbol_text)
        FontTextView currencySymbol;
        @BindView(R.id.selectcurrency_name_textview)
        FontTextView currencyName;


        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
