/*
 * Binds the views of a club info dialog layout onto fields of a ClubInfoDialogFragment in the
 * butterknife style and clears them again on unbind. The constructor fills every field at once
 * from the given source through the Finder. unbind nulls the same fields and then the held target,
 * so a binder can be unbound only once.
 */
package clubs;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class ClubInfoDialogBinder<T extends ClubInfoDialogFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup uses findRequiredViewAsType, which throws IllegalStateException if the id is
     * missing from source or the view is not of the given class. The quoted field text is used in
     * that error message.
     */
    public ClubInfoDialogBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.clubNameText = finder.findRequiredViewAsType(source, R.id.clubinfodialog_clubname_text, "field 'clubNameText'", FontTextView.class);
        target.clubLeagueText = finder.findRequiredViewAsType(source, R.id.clubinfodialog_clubleague_text, "field 'clubLeagueText'", FontTextView.class);
        target.clubPositionText = finder.findRequiredViewAsType(source, R.id.clubinfodialog_clubposition_text, "field 'clubPositionText'", FontTextView.class);
        target.clubRelationshipImage = finder.findRequiredViewAsType(source, R.id.clubinfodialog_clubrelationship_image, "field 'clubRelationshipImage'", ImageView.class);
        target.transferHistoryList = finder.findRequiredViewAsType(source, R.id.clubinfodialog_transferhistory_list, "field 'transferHistoryList'", ListView.class);
        target.leagueHistoryList = finder.findRequiredViewAsType(source, R.id.clubinfodialog_leaguehistory_list, "field 'leagueHistoryList'", ListView.class);
        target.clientsList = finder.findRequiredViewAsType(source, R.id.clubinfodialog_clients_list, "field 'clientsList'", ListView.class);
        target.transferNoInfoText = finder.findRequiredViewAsType(source, R.id.clubinfodialog_transferhistorynoinfo_text, "field 'transferNoInfoText'", FontTextView.class);
        target.leagueNoInfoText = finder.findRequiredViewAsType(source, R.id.clubinfodialog_leaguehistorynoinfo_text, "field 'leagueNoInfoText'", FontTextView.class);
        target.noClientsText = finder.findRequiredViewAsType(source, R.id.clubinfodialog_noclients_text, "field 'noClientsText'", FontTextView.class);
        target.flagImage = finder.findRequiredViewAsType(source, R.id.clubinfodialog_clubnation_image, "field 'flagImage'", ImageView.class);
        // The debug views are bound as required like the rest, so the layout must contain them.
        target.clubDebugLayout = finder.findRequiredViewAsType(source, R.id.clubinfodialog_clubdebug_layout, "field 'clubDebugLayout'", LinearLayout.class);
        target.clubDebugReputationText = finder.findRequiredViewAsType(source, R.id.clubinfodialog_clubdebugreputation_text, "field 'clubDebugReputationText'", FontTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws here instead of doing nothing, because the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the same thirteen fields the constructor set, so the fragment drops its references
        // to these views.
        target.clubNameText = null;
        target.clubLeagueText = null;
        target.clubPositionText = null;
        target.clubRelationshipImage = null;
        target.transferHistoryList = null;
        target.leagueHistoryList = null;
        target.clientsList = null;
        target.transferNoInfoText = null;
        target.leagueNoInfoText = null;
        target.noClientsText = null;
        target.flagImage = null;
        target.clubDebugLayout = null;
        target.clubDebugReputationText = null;

        // Clearing target last is what makes the check above fail on a repeated unbind.
        this.target = null;
    }
}
