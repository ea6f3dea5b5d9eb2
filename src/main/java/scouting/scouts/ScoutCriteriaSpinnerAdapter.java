/*
 * Feeds a list of strings to a scout criterion spinner and greys its text when the criterion is
 * off. getView reuses a row's ViewHolder from the view tag when it can. setEnabled changes the
 * colour of every row by triggering a redraw.
 */
package scouting.scouts;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.footballagentfree.R;

import java.util.List;

import views.AutoResizeFontTextView;

/**
 * Spinner adapter for one scout search criterion. Its rows are greyed out while the criterion's
 * check box is unticked.
 */
public class ScoutCriteriaSpinnerAdapter extends BaseAdapter {

    private List<String> values;
    /**
     * Starts true, so rows are dark grey until setEnabled(false) is called.
     */
    private boolean enabled = true;

    static class ViewHolder {
        @BindView(R.id.scoutcriteria_spinner_text) AutoResizeFontTextView textView;
        @BindView(R.id.scoutcriteria_main_layout) RelativeLayout mainLayout;

        ViewHolder(View view) {
            // ButterKnife fills both fields from the view through the generated binder for this
            // holder.
            ButterKnife.bind(this, view);
        }
    }

    public ScoutCriteriaSpinnerAdapter(List<String> values) {
        this.values = values;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.scout_criteria_spinner_record, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText(values.get(position));
        // The colour is set on every call because a reused row may still carry the other state.
        // BaseAdapter's drop-down rows come through here too.
        viewHolder.textView.setTextColor(enabled ? Color.DKGRAY : parent.getResources().getColor(R.color.disabled_text));

        return convertView;
    }
}
