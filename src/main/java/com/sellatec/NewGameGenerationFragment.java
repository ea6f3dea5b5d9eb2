/*
 * Shows progress while a new game world is generated in the background, then moves on to the home
 * screen. onCreateView picks a random UUID realm name; the first onResume registers that name as a
 * new, active save, fills GameSetupParams and starts GenerationTask with the steps from GameSetup.
 * The task runs each step in turn off the main thread, posts each step's label to the status text,
 * and at the end sets the "com.sellatec.newgame" flag and starts HomeScreenActivity.
 */
package com.sellatec;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.logging.Logger;

import com.footballagentfree.R;

import gamestate.HomeScreenActivity;

import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import app.locale.Nation;
import misc.MessageAction;
import saves.SavedGameInfo;

public class NewGameGenerationFragment extends Fragment {

  /**
   * Configuration for the new save's realm; the string from its b() names the SavedGameInfo
   * registered in onResume.
   */
  RealmConfiguration realm;

  private TextView statusText;
  private ProgressBar progressBar;
  private Nation nation;
  /**
   * A plain instance field, not saved in a Bundle, so a fragment instance recreated by the system
   * starts with false.
   */
  private boolean generationStarted;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_new_game_generation, container, false);

    progressBar = (ProgressBar) view.findViewById(R.id.newGameProgress);
    realm = MyApplication.createRealmConfig(getActivity().getApplicationContext(), UUID.randomUUID().toString(), null);
    Logger.logDebug("Created realm with name = %s", realm.b());

    statusText = (TextView) view.findViewById(R.id.loadStatusText);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The world is made once, however often the screen resumes.
    if (generationStarted) {
      return;
    }
    generationStarted = true;

    // Create all of the models and the world
    ArrayList<Nation> nations = new ArrayList<>();
    nations.add(Nation.FRANCE_2017);
    nations.add(Nation.GERMANY);
    nations.add(Nation.SPAIN);
    nations.add(Nation.NETHERLANDS_2);
    nations.add(Nation.ITALY_2017);
    nations.add(Nation.ENGLAND);
    nations.add(Nation.RUSSIA);
    nations.add(Nation.CZECH_2018);
    nations.add(Nation.BRAZIL);
    nations.add(Nation.PORTUGAL_2018);
    nations.add(Nation.TURKEY);
    nations.add(Nation.POLAND);

    // getArguments() must be non-null, since "Player_Name" is also read from it; without
    // "main_nation" the game is based in ENGLAND.
    if (getArguments().containsKey("main_nation")) {
      nation = (Nation) getArguments().getSerializable("main_nation");
    } else {
      nation = Nation.ENGLAND;
    }

    SavedGameInfo info = new SavedGameInfo(realm.b());
    info.setNation(nation);
    // Both calls get the application context because recordNewGame casts it to MyApplication; the
    // save is active before any generation step runs.
    GameSaveManager.recordNewGame(getActivity().getApplicationContext(), info);
    GameSaveManager.setActiveGame(getActivity().getApplicationContext(), info);

    // remove the main nation from the other nations
    for (Iterator<Nation> it = nations.iterator(); it.hasNext(); ) {
      if (it.next() == nation) {
        it.remove();
      }
    }

    GameSetup.GameSetupParams params = new GameSetup.GameSetupParams();
    params.nation = nation;
    params.nations = nations;
    params.playerName = getArguments().getString("Player_Name");
    params.startYear = 2019;
    params.numClubs = 46;
    params.numPlayers = 52;
    params.numScouts = 50;
    params.startingMoney = 10000;

    MessageAction[] tasks = GameSetup.createGenerators(params, getActivity().getApplicationContext());
    new GenerationTask().execute(tasks);
  }

  private class GenerationTask extends AsyncTask<MessageAction, String, String> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();

      progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(MessageAction... actions) {
      // Runs on the background thread; each label is published before its step starts, so the
      // status shows the step in progress, and steps run strictly in array order.
      for (MessageAction action : actions) {
        publishProgress(action.getLabel());
        action.execute();
      }
      return null;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
      super.onProgressUpdate(progress);
      // Runs on the main thread; only the first value of each publish is shown.
      statusText.setText(progress[0]);
    }

    @Override
    protected void onPostExecute(String result) {
      super.onPostExecute(result);
      // A screen turned or closed meanwhile has no activity to go on from.
      if (getActivity() == null) {
        return;
      }

      // publish that we finished the generation
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
      SharedPreferences.Editor edit = sharedPreferences.edit();
      edit.putBoolean("com.sellatec.newgame", true);
      edit.apply();

      Intent intent = HomeScreenActivity.createIntent(getActivity());
      startActivity(intent);
    }
  }

}
