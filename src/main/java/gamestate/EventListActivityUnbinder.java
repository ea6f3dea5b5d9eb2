/*
 * Binds six views of an EventListActivity from a source: the event RecyclerView, two image
 * buttons, the empty-list layout and its text, and the toolbar layout. The constructor resolves
 * each one by resource id and class through the Finder. unbind nulls the same six fields and then
 * the target, so both methods must list the same fields.
 */
package gamestate;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

public class EventListActivityUnbinder<T extends EventListActivity> implements Unbinder {
    /**
     * Stays non-null until unbind; null signals cleared bindings.
     */
    protected T target;

    public EventListActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // A missing id or a view of a different class makes the lookup fail, naming the field in
        // the message.
        target.eventsListView = finder.findRequiredViewAsType(source, R.id.eventlist_events_list,
                "field 'eventsListView'", RecyclerView.class);
        target.hideDoneImage = finder.findRequiredViewAsType(source, R.id.eventlist_hidedone_image,
                "field 'hideDoneImage'", ImageButton.class);
        target.markAllAsDoneImage = finder.findRequiredViewAsType(source,
                R.id.eventlist_markallasdone_image, "field 'markAllAsDoneImage'", ImageButton.class);
        target.noMessagesLayout = finder.findRequiredViewAsType(source,
                R.id.eventlist_nomessages_layout, "field 'noMessagesLayout'", LinearLayout.class);
        target.noMessagesText = finder.findRequiredViewAsType(source, R.id.eventlist_nomessages_text,
                "field 'noMessagesText'", TextView.class);
        target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.eventlist_toolbar_layout,
                "field 'toolbarLayout'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.eventsListView = null;
        target.hideDoneImage = null;
        target.markAllAsDoneImage = null;
        target.noMessagesLayout = null;
        target.noMessagesText = null;
        target.toolbarLayout = null;

        // After this, unbind throws if called again.
        this.target = null;
    }
}
