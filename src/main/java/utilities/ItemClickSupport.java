/*
 * Adds item click and long-click callbacks to a RecyclerView. A single instance is stored on the
 * view under a tag id, so getOrCreate returns the same object on later calls. When a child view
 * attaches, the attach listener installs the shared click listeners on it. Those listeners look up
 * the child's adapter position and pass it to the registered callback. A callback should be set
 * before children attach, since a child that is already attached is only wired on its next attach.
 */
package utilities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.footballagentfree.R;

public class ItemClickSupport {

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Tagging the view is what lets getOrCreate find this instance later; the tag id must be
        // an app resource id.
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport getOrCreate(RecyclerView recyclerView) {
        ItemClickSupport itemClickSupport = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (itemClickSupport == null) {
            itemClickSupport = new ItemClickSupport(recyclerView);
        }
        return itemClickSupport;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getAdapterPosition can return NO_POSITION while the adapter has pending updates,
                // and that value is passed on unchanged.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                onItemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (onItemLongClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                return onItemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), v);
            }
            // Returning false leaves the long click unconsumed.
            return false;
        }
    };

    private RecyclerView.OnChildAttachStateChangeListener attachListener
            = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (onItemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
            if (onItemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, int position, View view);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, int position, View view);
    }
}
