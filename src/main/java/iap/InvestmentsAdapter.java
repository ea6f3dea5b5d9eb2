/*
 * ListView adapter that shows one row per SkuDetails entry and reports taps to a listener. Each
 * row's label comes from the amount IAPUtils gives for the string in the entry's a field, and its
 * cost text from the o field. A tap passes that same a string to onInvestmentSelected.
 */
package iap;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.SkuDetails;
import com.footballagentfree.R;

import java.util.ArrayList;
import java.util.List;

import views.FontBoldTextView;
import views.FontTextView;

public class InvestmentsAdapter extends BaseAdapter {
    List<SkuDetails> investments;
    OnInvestmentSelectedListener listener;

    public InvestmentsAdapter(ArrayList<SkuDetails> investments, OnInvestmentSelectedListener listener) {
        // Stores the given list itself, not a copy.
        this.investments = investments;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return investments.size();
    }

    @Override
    public Object getItem(int i) {
        return investments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as IDs, so an ID does not stay with an item when setInvestments replaces
        // or reorders the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final SkuDetails sku = investments.get(i);

        InvestmentsAdapter.ViewHolder holder;

        // Rows are recycled: a new view is inflated and given a holder in its tag only when the
        // ListView passes none; otherwise the stored holder is reused.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.investment_record, viewGroup, false);
            holder = new InvestmentsAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (InvestmentsAdapter.ViewHolder) view.getTag();
        }

        int value = IAPUtils.getInvestmentAmount(sku.a);
        holder.investmentNameText.setText(IAPUtils.getInvestmentLabel(viewGroup.getContext(), value));
        holder.investmentCostText.setText(sku.o);

        // The listener is set again on every bind, so a recycled row reports its current entry and
        // not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onInvestmentSelected(sku.a);
                }
            }
        });

        return view;
    }

    /**
     * Replaces the list reference and has the ListView redraw from it.
     */
    public void setInvestments(List<SkuDetails> skuDetailsList) {
        this.investments = skuDetailsList;
        notifyDataSetChanged();
    }

    public interface OnInvestmentSelectedListener {
        void onInvestmentSelected(String sku);
    }

    static class ViewHolder {
        @BindView(R.id.investment_name_textview)
        FontTextView investmentNameText;
        @BindView(R.id.investment_cost_textview)
        FontBoldTextView investmentCostText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
