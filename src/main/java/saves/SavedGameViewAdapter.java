/*
 * Feeds a ListView with one row per SavedGameInfo, inflating the savedgame_record layout once per
 * row and keeping its views in a ViewHolder stored as the row's tag, so recycled rows skip the
 * lookups. Each getView call fills the row's texts through Phrase templates and hides the delete
 * icon for the default game. It also sets four click listeners that pass the row's game to the
 * SavedGameActionListener, and delete first asks for confirmation in a yes/no dialog. updateData
 * swaps in a new list and invalidates the view so the ListView rebuilds from it.
 */
package saves;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.b.t;
import com.footballagentfree.R;

import java.util.List;

import utilities.AppUtils;
import views.FontTextView;
import com.squareup.phrase.Phrase;

/**
 * List view adapter for saved games.
 */
public class SavedGameViewAdapter extends BaseAdapter {

    /**
     * Callbacks the adapter calls from row buttons; each receives the SavedGameInfo of the row
     * that was tapped, and deleteSavedGame only runs after the user confirms the dialog.
     */
    public interface SavedGameActionListener {
        void loadSavedGame(SavedGameInfo savedGameInfo);
        void deleteSavedGame(SavedGameInfo savedGameInfo);
        void exportSavedGame(SavedGameInfo savedGameInfo);
        void uploadToCloud(SavedGameInfo savedGameInfo);
    }


    /**
     * Read by position in getCount, getItem and getView; the reference given to the constructor or
     * to updateData is kept as is.
     */
    private List<SavedGameInfo> savedGames;
    private SavedGameActionListener listener;

    public SavedGameViewAdapter(List<SavedGameInfo> savedGames, SavedGameActionListener listener) {
        this.savedGames = savedGames;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return savedGames.size();
    }

    @Override
    public Object getItem(int i) {
        return savedGames.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order: after the game at position 0
        // is removed, the game that had id 1 is reported with id 0.
        return i;
    }

    @Override
    public View getView(int i, View convertview, ViewGroup parent) {
        // Read before any inflation; the listeners below capture this instance, so each bind
        // points them at the game now at position i.
        SavedGameInfo savedGame = savedGames.get(i);

        ViewHolder holder;
        // A null convertView means there is no row to recycle; otherwise it is a row this method
        // built earlier, and its tag holds that row's ViewHolder.
        if(convertview == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertview = inflater.inflate(R.layout.savedgame_record, parent,false);
            // Holder construction
            holder = new ViewHolder(convertview);
            // Setting the holder as the tag is what makes the cast in the else branch valid for
            // recycled rows.
            convertview.setTag(holder);
        } else {
            // Holder retrieval
            holder = (ViewHolder) convertview.getTag();
        }
        // Handle button visibilities
        holder.deleteImage.setVisibility(savedGame.isDefault() ? View.INVISIBLE : View.VISIBLE);
        // Fill info with data
        Phrase.from(parent.getContext(), R.string.loadgame_filesize)
                .put("file_size", AppUtils.formatAbbreviated(savedGame.getSize()))
                .into(holder.fileSizeText);
        Phrase.from(parent.getContext(), R.string.loadgame_filename)
                .put("file_name",savedGame.getName())
                .into(holder.nameText);
        Phrase.from(parent.getContext(), R.string.loadgame_money)
                .put("game_money", AppUtils.abbreviateScaled(savedGame.getMoney()))
                .into(holder.moneyText);
        // fromPlural picks the plural form from the player count, and the same count is also
        // inserted as client_num text; for example, a count of 1 selects the singular form with
        // "1" filled in.
        Phrase.fromPlural(parent.getContext(), R.plurals.clubinfo_clients,savedGame.getPlayerNum())
                .put("client_num", AppUtils.intToString(savedGame.getPlayerNum()))
                .into(holder.playersText);
        // The gameweek is inserted as returned, while the year goes through formatSeasonYears
        // first.
        Phrase.from(parent.getContext(), R.string.banner_gameweek)
                .put("game_week", savedGame.getGameweek())
                .put("game_year", AppUtils.formatSeasonYears(savedGame.getYear()))
                .into(holder.gameDateText);
        t.a(parent.getContext())
                .a(savedGame.getNation().getFlagDrawable())
                .a(holder.nationFlagImage);
        // Listeners are set on every bind, not once in the holder, because a recycled row must act
        // on the game it now shows.
        holder.loadGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.loadSavedGame(savedGame);
            }
        });
        // For the default game this icon is INVISIBLE, and invisible views take no clicks, so that
        // game never reaches this dialog.
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(parent.getContext())
                        .setTitle(R.string.delete_saved_game)
                        .setMessage(R.string.delete_game_confirm)
                        .setIcon(R.drawable.ic_delete_forever)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Only the Yes button reaches the listener; No has a null handler,
                                // so that button only closes the dialog.
                                listener.deleteSavedGame(savedGame);
                            }
                        })
                        .setNegativeButton(R.string.no, null)
                        .show();
            }
        });

        holder.exportGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.exportSavedGame(savedGame);
            }
        });

        holder.cloudUploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.uploadToCloud(savedGame);
            }
        });
        // Returns the recycled or newly inflated view, now filled for position i.
        return convertview;
    }

    /**
     * Replaces the backing list, then invalidates the data, so the ListView asks again for the
     * count and the rows of the new list.
     */
    public void updateData(List<SavedGameInfo> savedGames) {
        this.savedGames = savedGames;
        notifyDataSetInvalidated();
    }

    static class ViewHolder {
        @BindView(R.id.savedgame_filesize_textview) FontTextView fileSizeText;
        @BindView(R.id.savedgame_filename_textview) FontTextView nameText;
        @BindView(R.id.savedgame_money_textview) FontTextView moneyText;
        @BindView(R.id.savedgame_players_textview) FontTextView playersText;
        @BindView(R.id.savedgame_gamedate_textview) FontTextView gameDateText;
        @BindView(R.id.savedgame_delete_image) ImageView deleteImage;
        @BindView(R.id.savedgame_nation_flag) ImageView nationFlagImage;
        @BindView(R.id.savedgame_load_button) ImageView loadGameButton;
        @BindView(R.id.savedgame_export_button) ImageView exportGameButton;
        @BindView(R.id.savedgame_cloudupload_button) ImageView cloudUploadButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
