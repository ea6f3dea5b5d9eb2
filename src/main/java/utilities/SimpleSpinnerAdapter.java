/*
 * Shows a list of strings in a spinner, one text row each. getView inflates a row and stores its
 * ViewHolder in the view's tag only when nothing is offered for reuse; otherwise it takes the
 * holder back from the tag. It then writes the item's text in black.
 */
package utilities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.footballagentfree.R;

import java.util.List;

import views.AutoResizeFontTextView;

/**
 * Spinner adapter that shows one line of text per item. Callers map the selected position back to
 * their own list.
 */
public class SimpleSpinnerAdapter extends BaseAdapter {

    private List<String> items;

    static class ViewHolder {
        @BindView(R.id.simplespinner_text) AutoResizeFontTextView textView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public SimpleSpinnerAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so callers map a selection by index into the same list they passed
        // in.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_spinner_record, parent, false);
            viewHolder = new ViewHolder(convertView);
            // The tag is what lets later calls skip the view lookups; every row from this adapter
            // carries one.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText(items.get(position));
        viewHolder.textView.setTextColor(parent.getResources().getColor(R.color.black));

        return convertView;
    }
}
