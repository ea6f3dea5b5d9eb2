/*
 * Shows stored info events in a RecyclerView and lets a tap mark one done. onBindViewHolder fills
 * the text, the week banner and the colour from the event. It then sets a click handler that
 * writes done in a Realm transaction, redraws the list and notifies the listener. The adapter
 * reads the list it was given; setInfoEvents swaps in a new one.
 */
package gamestate.infoevents;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.phrase.Phrase;
import com.footballagentfree.R;

import game.model.InfoEvent;

import io.realm.Realm;

import java.util.ArrayList;

import utilities.AppUtils;

import views.FontTextView;

/**
 * Rows of the message list: each event's text and week, greyed once done. Tapping a row marks its
 * event done and hands it to the listener.
 */
public class InfoEventViewAdapter extends RecyclerView.Adapter<InfoEventViewAdapter.ViewHolder> {

    public interface InfoEventAdapterListener {
        void onEventMarkedRead(InfoEvent event);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        FontTextView eventText;
        FontTextView weekText;

        ViewHolder(View itemView) {
            super(itemView);
            eventText = (FontTextView) itemView.findViewById(R.id.infoevent_text);
            weekText = (FontTextView) itemView.findViewById(R.id.infoevent_week_text);
        }
    }

    private final Realm realm;
    private final Context context;
    private final InfoEventAdapterListener listener;
    private ArrayList<InfoEvent> infoEvents;

    public InfoEventViewAdapter(Realm realm, Context context, ArrayList<InfoEvent> infoEvents, InfoEventAdapterListener listener) {
        this.realm = realm;
        this.context = context;
        this.infoEvents = infoEvents;
        this.listener = listener;
    }

    public void setInfoEvents(ArrayList<InfoEvent> infoEvents) {
        this.infoEvents = infoEvents;
        // Refreshes every row, since the new list may differ anywhere.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.info_event_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final InfoEvent event = infoEvents.get(position);

        holder.eventText.setText(event.getText());
        // The banner string must hold the placeholders game_week and game_year. Phrase fails on a
        // key the pattern lacks or on a placeholder left unfilled.
        Phrase.from(context, R.string.banner_gameweek)
                .put("game_week", event.getGameweek())
                .put("game_year", AppUtils.formatSeasonYears(event.getYear()))
                .into(holder.weekText);

        int textColor = context.getResources().getColor(event.isDone() ? R.color.disabled_text : R.color.black);
        holder.eventText.setTextColor(textColor);
        holder.weekText.setTextColor(textColor);

        // A new listener replaces the old one on each bind, so a recycled holder acts on the event
        // it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Realm requires the write to happen inside a transaction. The commit comes first
                // so that the redraw and the listener both see the event as done.
                realm.beginTransaction();
                event.setDone(true);
                realm.commitTransaction();
                notifyDataSetChanged();
                listener.onEventMarkedRead(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoEvents.size();
    }
}
