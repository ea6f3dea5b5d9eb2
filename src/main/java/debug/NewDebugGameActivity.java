/*
 * Builds a new debug game from three numeric fields and a switch, and then opens the home screen.
 * onCreate sets up a full-screen window, makes two Realm.f calls on the default configuration and
 * looks up the input views. Go checks the inputs, stores a DebugSettings object and queues a fixed
 * list of setup tasks. CreateGameTask runs those tasks one after another on a background thread,
 * showing each task's label in the status text. When they finish, it sets a preference flag and
 * starts HomeScreenActivity.
 */
package debug;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.sellatec.LocaleActivity;
import com.footballagentfree.R;

import app.agency.CreateAgentTask;
import app.locale.Nation;
import app.logging.Logger;

import clubs.ClubCreationTask;

import gamestate.CreateGameStateTask;
import gamestate.HomeScreenActivity;

import headquarters.ExtensionsLoadTask;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import misc.MessageAction;

import players.PlayerCreationTask;
import players.gifts.GiftsCreator;

import scouting.regions.RegionCreationTask;
import scouting.scouts.ScoutGenerator;

import upgrades.UpgradesLoadTask;

import java.util.ArrayList;
import java.util.List;

public class NewDebugGameActivity extends LocaleActivity {

    private TextView statusText;
    private EditText moneyInput;
    private EditText knowledgeInput;
    private EditText lengthInput;
    private Switch revealPlayersSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_debug_new_game);

        RealmConfiguration config = new RealmConfiguration.Builder(this).build();

        Realm.f(config);

        // Only this second call's result is logged; the first call's return value is discarded.
        boolean result = Realm.f(config);

        if (result) {
            Logger.logDebug("Successfully deleted");
        } else {
            Logger.logDebug("Error deleting");
        }

        statusText = findViewById(R.id.loadStatusText);

        moneyInput = findViewById(R.id.editTextMoney);

        knowledgeInput = findViewById(R.id.editTextKnowledge);

        lengthInput = findViewById(R.id.editTextLength);

        revealPlayersSwitch = findViewById(R.id.switchRevealPlayers);
    }

    /**
     * Click handler for the start button. All three text fields must hold integers. Empty or
     * non-numeric text leaves the game uncreated and shows a message in the status text.
     */
    public void Go(View v) {

        try {
            // These parses only trigger the NumberFormatException; the same text is parsed again
            // below each time a value is needed.
            Integer.parseInt(knowledgeInput.getText().toString());
            Integer.parseInt(lengthInput.getText().toString());
            Integer.parseInt(moneyInput.getText().toString());
        } catch (NumberFormatException e) {
            statusText.setText("Enter whole numbers in all fields");
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        realm.d();

        // The object is created between realm.d() and realm.e() on the default instance, which is
        // closed straight afterwards.
        DebugSettings settings = realm.createObject(DebugSettings.class);

        settings.setRevealPlayers(revealPlayersSwitch.isChecked());

        settings.setKnowledge(Integer.parseInt(knowledgeInput.getText().toString()));

        settings.setLength(Integer.parseInt(lengthInput.getText().toString()));

        settings.setMoney(Integer.parseInt(moneyInput.getText().toString()));

        realm.e();
        realm.close();

        // Feeds CreateGameStateTask with length - 4 and length: a field value of 200 gives 196 and
        // 200.
        int length = Integer.parseInt(lengthInput.getText().toString());

        // These five nations are passed, with England as the home nation, to both region and club
        // creation.
        List<Nation> major = new ArrayList<>();
        major.add(Nation.FRANCE_2017);
        major.add(Nation.GERMANY);
        major.add(Nation.SPAIN);
        major.add(Nation.NETHERLANDS);
        major.add(Nation.ITALY_2017);
        Nation nation = Nation.ENGLAND;

        // runGameSetup runs the tasks in list order, so this order is also the order in which
        // their labels appear in the status text.
        List<MessageAction> tasks = new ArrayList<>();
        tasks.add(new RegionCreationTask(nation,major));
        tasks.add(new ClubCreationTask(getApplicationContext(),nation,major));
        tasks.add(new CreateGameStateTask(length - 4, length, nation));
        tasks.add(new PlayerCreationTask(getApplicationContext(),nation.getNumToGen(),2019,true));
        // The starting money comes from the money field, parsed once more from the same text.
        tasks.add(new CreateAgentTask("Football Agent",Integer.parseInt(moneyInput.getText().toString())));
        tasks.add(new ScoutGenerator(60,nation));
        tasks.add(new UpgradesLoadTask(getApplicationContext()));
        tasks.add(new GiftsCreator(getApplicationContext()));
        tasks.add(new ExtensionsLoadTask(getApplicationContext()));

        MessageAction[] action = tasks.toArray(new MessageAction[tasks.size()]);
        // execute returns at once, so Go ends before any task has run.
        new CreateGameTask().execute(action);
    }


    /**
     * The empty body ignores every back press, so this screen cannot be left with the back button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Its parameters are the tasks to run, progress is label strings, and the result is a string
     * that runGameSetup always returns as null.
     */
    private class CreateGameTask extends AsyncTask<MessageAction,String,String> {

        @Override
        protected String doInBackground(MessageAction... voids) {

            return runGameSetup(voids);
        }

        @Override
        protected void onPostExecute(String bitmap) {
            finishGameCreation(bitmap);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            showProgress(values);
        }

        protected String runGameSetup(MessageAction... actions) {

            for (MessageAction action : actions) {
                // Each label is published before its task runs, so the status shows the task in
                // progress and not the one just finished.
                publishProgress(action.getLabel());
                action.execute();
            }

            // This text is the last one shown, published after every task has returned.
            publishProgress("Generating Fixtures...");

            return null;
        }

        /**
         * Called from onProgressUpdate on the UI thread, so it may touch statusText; only the
         * first published string is displayed.
         */
        protected void showProgress(String... progress) {
            super.onProgressUpdate(progress);
            statusText.setText(progress[0]);
        }

        /**
         * Runs on the UI thread after runGameSetup returns; apply() writes the true flag
         * asynchronously before the home screen intent is started.
         */
        protected void finishGameCreation(String bitmap) {
            super.onPostExecute(bitmap);

            SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("com.sellatec.newgame",true);
            editor.apply();

            Intent intent = HomeScreenActivity.createIntent(getApplicationContext());
            startActivity(intent);
        }
    }
}
