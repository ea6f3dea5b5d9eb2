/*
 * Hosts the upgrade shop: a banner, plus a two-page pager with property on page 0 and vehicles on
 * page 1, each with a tappable title. A single UpgradesPresenter serves as the UpgradeActions of
 * both pages. It reports back through the UpgradesCallback methods here, which forward each query
 * result to the matching page's setUpgrades. A purchase ends in onUpgradePurchased, which reloads
 * both lists. The presenter is created in onCreate and closed in onDestroy, so it lives as long as
 * the activity.
 */
package upgrades;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellatec.LocaleActivity;
import com.footballagentfree.R;

import game.model.Upgrade;

import gamestate.BannerFragment;
import gamestate.HomeScreenActivity;

import io.realm.aw;

import views.FontTextView;

import app.logging.Logger;

public class UpgradesActivity extends LocaleActivity implements BannerFragment.BannerListener, UpgradesCallback {

    @BindView(R.id.upgrades_titleproperty_image) FontTextView propertyTitleText;
    @BindView(R.id.upgrades_titlevehicles_image) FontTextView vehiclesTitleText;
    @BindView(R.id.upgrade_pager) ViewPager upgradePager;

    UpgradesPresenter presenter;

    UpgradePageFragment vehiclesFragment;
    UpgradePageFragment propertyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_upgrades);
        // Binding after setContentView lets the generated binder find the three @BindView views in
        // the inflated layout.
        ButterKnife.bind(this);

        // The application context matters here, because the presenter casts it to MyApplication
        // when tracking a purchase.
        this.presenter = new UpgradesPresenter(this, this.getApplicationContext());

        // Add the banner fragment
        BannerFragment bannerFragment = new BannerFragment();
        this.getFragmentManager().beginTransaction().replace(R.id.upgrade_banner_layout, bannerFragment).commit();

        // Create the pages, both backed by the presenter
        this.vehiclesFragment = UpgradePageFragment.newInstance(this.presenter);

        this.propertyFragment = UpgradePageFragment.newInstance(this.presenter);

        // Both page fragments exist before the adapter is set, because UpgradesPagerAdapter
        // returns them straight from these fields.
        this.upgradePager.setAdapter(new UpgradesPagerAdapter(this.getFragmentManager()));

        this.propertyTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is the property page, matching the order in UpgradesPagerAdapter.
                upgradePager.setCurrentItem(0);
            }
        });

        this.vehiclesTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradePager.setCurrentItem(1);
            }
        });

        this.upgradePager.a(new ViewPager.f_2() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void b(int position)
            {
                Logger.logDebug("Page selection %s", position);
                // The title whose index equals the selected position turns primary_light, and the
                // other turns dark grey.
                propertyTitleText.setTextColor(position == 0 ? getResources().getColor(R.color.primary_light) : Color.DKGRAY);
                vehiclesTitleText.setTextColor(position == 1 ? getResources().getColor(R.color.primary_light) : Color.DKGRAY);
            }

            @Override
            public void a(int state)
            {

            }
        });

        // Highlights the property title up front so the titles match the pager's initial page 0
        // before any page change.
        this.propertyTitleText.setTextColor(getResources().getColor(R.color.primary_light));
    }


    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        // Releases the realm the presenter has held since onCreate.
        this.presenter.close();
        super.onDestroy();
    }

    @Override
    public void onUpgradePurchased(Upgrade upgrade)
    {

        Logger.logDebug("%s has been purchased", upgrade.getName());

        // Reloading both lists lets each page rebind with the new purchased state and the reduced
        // money.
        presenter.refreshLists();


    }

    @Override
    public void onVehiclesLoaded(aw<Upgrade> results)
    {
        // setUpgrades also drops results if the page has not built its view yet.
        if (this.vehiclesFragment != null) this.vehiclesFragment.setUpgrades(results);
    }

    @Override
    public void onPropertyLoaded(aw<Upgrade> results)
    {
        if (this.propertyFragment != null) this.propertyFragment.setUpgrades(results);
    }

    @Override
    public void onBannerClick()
    {
        Intent intent = HomeScreenActivity.createIntent(this);
        // If the home screen is already in the task, the activities above it, this one included,
        // are finished instead of being kept on the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Returns the two pre-built page fragments by position; a position other than 0 or 1 gives
     * null. b() reports pageCount, which is 2.
     */
    public class UpgradesPagerAdapter extends android.support.e.a.b_2 {

        final int pageCount = 2;

        public UpgradesPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment a(int position)
        {
            switch (position)
            {
                case 0:
                    return propertyFragment;
                case 1:
                    return vehiclesFragment;
            }
            return null;
        }

        @Override
        public int b()
        {
            return this.pageCount;
        }
    }
}
