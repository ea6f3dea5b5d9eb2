/*
 * Fills the ten view fields of a BannerFragment from a source and empties them again on unbind.
 * The constructor stores the target and resolves each field through the Finder by resource id and
 * expected class. unbind nulls the same fields and then drops the target, which marks the bindings
 * as cleared. The two methods must stay in step: a field added to one needs adding to the other.
 */
package gamestate;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.AutoResizeFontTextView;
import views.FontTextView;

public class BannerFragmentUnbinder<T extends BannerFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings were already cleared.
     */
    protected T target;

    public BannerFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from the source or the view is not of
        // the given class; the quoted field name is what appears in that failure message.
        target.bannerWeekText = finder.findRequiredViewAsType(source, R.id.banner_week_text,
                "field 'bannerWeekText'", AutoResizeFontTextView.class);
        target.bannerNameText = finder.findRequiredViewAsType(source, R.id.banner_name_text,
                "field 'bannerNameText'", AutoResizeFontTextView.class);
        target.bannerClientsText = finder.findRequiredViewAsType(source, R.id.banner_clients_text,
                "field 'bannerClientsText'", FontTextView.class);
        target.bannerOffersText = finder.findRequiredViewAsType(source, R.id.banner_offers_text,
                "field 'bannerOffersText'", FontTextView.class);
        target.bannerImageLayout = finder.findRequiredViewAsType(source,
                R.id.banner_image_layout, "field 'bannerImageLayout'", RelativeLayout.class);
        target.bannerTotalmoneyText = finder.findRequiredViewAsType(source,
                R.id.banner_totalmoney_text, "field 'bannerTotalmoneyText'", AutoResizeFontTextView.class);
        target.bannerWeeklymoneyText = finder.findRequiredViewAsType(source,
                R.id.banner_weeklymoney_text, "field 'bannerWeeklymoneyText'", AutoResizeFontTextView.class);
        target.transferWindowText = finder.findRequiredViewAsType(source,
                R.id.banner_transferwindow_text, "field 'transferWindowText'", FontTextView.class);
        target.bannerScoutsText = finder.findRequiredViewAsType(source, R.id.banner_scouts_text,
                "field 'bannerScoutsText'", FontTextView.class);
        target.sponsorOffersText = finder.findRequiredViewAsType(source, R.id.banner_sponsors_text,
                "field 'sponsorOffersText'", FontTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind reaches this check with target null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bannerWeekText = null;
        target.bannerNameText = null;
        target.bannerClientsText = null;
        target.bannerOffersText = null;
        target.bannerImageLayout = null;
        target.bannerTotalmoneyText = null;
        target.bannerWeeklymoneyText = null;
        target.transferWindowText = null;
        target.bannerScoutsText = null;
        target.sponsorOffersText = null;

        this.target = null;
    }
}
