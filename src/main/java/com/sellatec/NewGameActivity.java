/*
 * Hosts the new-game flow in one container. It starts with NewGameFragment, and when that fragment
 * calls startGame the container is replaced by NewGameGenerationFragment, which is given the
 * manager name and nation. Back presses are honoured only while NewGameFragment is shown.
 */
package com.sellatec;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.locale.Nation;

import com.footballagentfree.R;

public class NewGameActivity extends LocaleActivity implements NewGameFragment.NewGameListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_new_game);

		NewGameFragment newGameFragment = new NewGameFragment();
		getFragmentManager().beginTransaction().replace(R.id.newgame_main_container, newGameFragment, "New_Game").commit();
	}

	@Override
	public void onBackPressed() {
		// While NewGameGenerationFragment is shown, the back press is ignored.
		Fragment newGameFragment = getFragmentManager().findFragmentById(R.id.newgame_main_container);
		if(newGameFragment instanceof NewGameFragment) {
			super.onBackPressed();
		}
	}

	@Override
	public void startGame(String managerName, Nation nation) {
		NewGameGenerationFragment newFragment = new NewGameGenerationFragment();
		Bundle args = new Bundle();
		// The keys Player_Name and main_nation carry the user's choices to the generation
		// fragment.
		args.putString("Player_Name", managerName);
		args.putSerializable("main_nation", nation);
		newFragment.setArguments(args);
		getFragmentManager().beginTransaction().replace(R.id.newgame_main_container, newFragment).commit();
	}

}
