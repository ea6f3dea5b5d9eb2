/*
 * Full-screen host that places the banner and UpgradeHeadquartersFragment in onResume, swaps in
 * ExtensionsFragment on request, and applies extension purchases to the stored Manager and
 * GameState. Callbacks from both fragments land here. After an upgrade or a cancelled extensions
 * list it calls onResume again, which rebuilds both fragments so they read the stored state
 * afresh.
 */
package headquarters;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.sellatec.LocaleActivity;
import com.footballagentfree.R;

import game.model.Facility;
import game.model.Manager;

import gamestate.BannerFragment;
import gamestate.GameState;
import gamestate.HomeScreenActivity;

import io.realm.Realm;

/**
 * Headquarters screen: hosts the upgrade view and the list of extensions.
 */

public class HeadquartersActivity extends LocaleActivity implements BannerFragment.BannerListener, UpgradeHeadquartersFragment.UpgradeHeadquartersListener, ExtensionListAdapter.ExtensionListener
{
    private Realm realm;
    BannerFragment bannerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_headquarters);
        realm = Realm.p();
    }

    @Override
    protected void onDestroy()
    {
        realm.close();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // New fragments are created on every resume, so each return to this screen and each direct
        // onResume call shows current values.
        bannerFragment = new BannerFragment();
        getFragmentManager().beginTransaction().replace(R.id.headquarters_banner_layout, bannerFragment).commit();
        // Drops the extensions entry that onViewExtensions put on the back stack, before the
        // upgrade fragment takes the detail container again.
        getFragmentManager().popBackStack();
        UpgradeHeadquartersFragment upgradeHeadquartersFragment = new UpgradeHeadquartersFragment();
        getFragmentManager().beginTransaction().replace(R.id.headquarters_detail_container, upgradeHeadquartersFragment).commit();
    }

    @Override
    public void onBannerClick()
    {
        Intent homeScreenIntent = HomeScreenActivity.createIntent(this);
        homeScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeScreenIntent);
    }

    @Override
    public void onUpgraded()
    {
        // Calls onResume directly so the banner and upgrade fragment are rebuilt with the new
        // level and money.
        onResume();
    }

    @Override
    public void onViewExtensions()
    {
        ExtensionsFragment extensionsFragment = new ExtensionsFragment();
        // Added to the back stack under HQ_Fragment so Back returns to the upgrade view.
        getFragmentManager().beginTransaction().replace(R.id.headquarters_detail_container, extensionsFragment).addToBackStack("HQ_Fragment").commit();
    }

    @Override
    public void onExtensionsCancelled()
    {
        onResume();
    }

    @Override
    public void onExtensionSelected(Facility facility)
    {
        // This method does no checks itself; it relies on the adapter, which enables the button
        // only for unowned, affordable facilities. Between the two realm calls the cost is
        // deducted and the facility appended; for example, money 10000 and cost 4000 leave 6000.
        GameState gameState = realm.b(GameState.class).c();
        Manager agent = realm.b(Manager.class).c();

        realm.d();
        agent.setMoney(agent.getMoney() - facility.getCost());
        gameState.getFacilities().a(facility);
        realm.e();
        // bannerFragment is only assigned in onResume, so it is checked for null before the banner
        // is refreshed to reflect the purchase.
        if (bannerFragment != null)
            bannerFragment.refreshBanner();
    }

}
