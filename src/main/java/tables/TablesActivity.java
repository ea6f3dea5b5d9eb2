/*
 * Hosts the tables screen. onCreate places a banner fragment and a TableFragment, and onResume
 * creates the TablePresenter once, with the fragment as its view. The activity serves as the
 * fragment's listener, forwarding division and club choices to the presenter, and the banner's
 * listener, returning to the home screen. It closes the presenter in onDestroy.
 */
package tables;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.sellatec.LocaleActivity;

import com.footballagentfree.R;

import app.locale.Division;

import game.model.Club;

import gamestate.BannerFragment;
import gamestate.HomeScreenActivity;

public class TablesActivity extends LocaleActivity implements BannerFragment.BannerListener, TableFragment.TableFragmentListener {
    TableFragment tableFragment;
    /**
     * Stays null until the first onResume, and the null check there relies on it.
     */
    TablePresenter presenter = null;

    public static Intent createIntent(Context context) {
        return new Intent(context, TablesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove notification bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request comes before setContentView, which Android requires for window
        // features.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_tables);

        BannerFragment bannerFragment = new BannerFragment();
        getFragmentManager().beginTransaction().replace(R.id.tables_banner_layout, bannerFragment).commit();

        tableFragment = new TableFragment();
        // The commit runs later, so the fragment's views do not exist when onCreate returns.
        getFragmentManager().beginTransaction().replace(R.id.tables_main_container, tableFragment).commit();
    }

    @Override
    protected void onResume(){
        super.onResume();

        // The presenter's constructor shows divisions on the fragment, which needs its spinner,
        // and that view exists by onResume. The null check keeps one presenter across pause and
        // resume, so the data is built once.
        if(presenter == null){
            presenter = new TablePresenter(tableFragment);
        }
    }

    /********** Banner actions ************/
    @Override
    public void onBannerClick()
    {
        Intent intent = HomeScreenActivity.createIntent(this);
        // CLEAR_TOP reuses an existing home screen in the task and closes the activities above it,
        // instead of adding another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /*********** Table Listeners **********/
    @Override
    public void onDivisionSelected(Division division){
        // Selections arrive after onResume has built the presenter, since the spinner is filled
        // inside its constructor.
        presenter.selectDivision(division);
    }

    @Override
    public void onClubSelected(Club club) {
        presenter.selectClub(club);
    }

    /*********** Orverriden methods **********/
    @Override
    protected void onDestroy() {
        // The presenter is closed before the activity is torn down.
        presenter.close();
        super.onDestroy();
    }
}
