/*
 * Shows one stored event choice, looked up by the "event_id" argument, with its text and two
 * choice buttons. When the event names a player or a club, a PlayerInfoFragment or
 * ClubInfoFragment is placed in the top or bottom container. A button press passes the event and a
 * flag (true for top, false for bottom) to PlayerEventHandler.resolveEvent, then tells the host
 * activity through ActionListener. The Realm opened in onCreate serves the lookup and both clicks,
 * and is closed in onDestroy.
 */
package agent.events;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import clubs.ClubInfoFragment;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.EventChoice;

import io.realm.Realm;

import players.PlayerInfoFragment;

public class RandomEventFragment extends Fragment {

	private ActionListener listener;
	private EventChoice event;
	private Realm realm;
	/**
	 * Kept as a field so onResume can click it; it is set in onCreateView, which runs before
	 * onResume.
	 */
	Button topButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		realm = Realm.p();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_random_event, container, false);

		// The fragment must be created with arguments holding "event_id", or getArguments()
		// returns null here.
		String eventId = getArguments().getString("event_id");
		event = realm.b(EventChoice.class).a("id", eventId).c();
		// The same Bundle goes to both child fragments, so when both exist they end up sharing the
		// "playerid" and "club_name" keys.
		Bundle args = new Bundle();

		if (event.getPlayer() != null) {
			Fragment topFragment = new PlayerInfoFragment();
			args.putString("playerid", event.getPlayer().getId());
			topFragment.setArguments(args);
			getFragmentManager().beginTransaction().replace(R.id.randomevent_topinfo_container, topFragment).commit();
		}

		if (event.getClub() != null) {
			Fragment botFragment = new ClubInfoFragment();
			args.putString("club_name", event.getClub().getName());
			botFragment.setArguments(args);
			getFragmentManager().beginTransaction().replace(R.id.randomevent_bottominfo_container, botFragment).commit();
		}

		TextView descText = (TextView) v.findViewById(R.id.randomevent_desc_text);
		descText.setText(event.getText());
		descText.setMovementMethod(new ScrollingMovementMethod());

		topButton = (Button) v.findViewById(R.id.randomevent_topbutton_button);
		topButton.setTypeface(MyApplication.Fonts.regularFont);
		topButton.setText(buildDescription(event, event.getTopButtonText(), event.getTopButtonDesc()));
		topButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PlayerEventHandler.resolveEvent(realm, event, true,
						getActivity().getApplicationContext());
				// The listener is set in onAttach and cleared in onDetach, so this relies on the
				// fragment still being attached when clicked.
				listener.onActionSelected();
			}
		});
		topButton.setMovementMethod(new ScrollingMovementMethod());

		Button bottomButton = (Button) v.findViewById(R.id.randomevent_bottombutton_button);
		bottomButton.setTypeface(MyApplication.Fonts.regularFont);
		bottomButton.setText(buildDescription(event, event.getBottomButtonText(), event.getBottomButtonDesc()));
		bottomButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PlayerEventHandler.resolveEvent(realm, event, false,
						getActivity().getApplicationContext());
				listener.onActionSelected();
			}
		});
		bottomButton.setMovementMethod(new ScrollingMovementMethod());
		// An empty bottom text means a single-choice event; INVISIBLE hides the button but keeps
		// its layout space.
		if (event.getBottomButtonText().length() < 1) {
			bottomButton.setVisibility(View.INVISIBLE);
		}

		return v;

	}

	@Override
	public void onResume() {
		super.onResume();
		MyApplication app = (MyApplication) getActivity().getApplication();
		// Premium users skip the choice: the top option is resolved automatically each time the
		// fragment resumes.
		if (app.isPremium()) {
			// resolve the event automatically with the top choice
			topButton.performClick();
		}
	}

	private Spannable buildDescription(EventChoice outcome, String title, String description) {

		SpannableStringBuilder builder = new SpannableStringBuilder();
		// The newline after the title is added only when there is a description, so a title-only
		// button has no blank trailing line.
		Spannable titleSpannable = new SpannableString(title + (description.length() == 0 ? "" : "\n"));
		titleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleSpannable.setSpan(new RelativeSizeSpan(1.4f), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.append(titleSpannable);

		// An empty description splits to one empty line, which still gets an empty styled span.
		String[] lines = description.split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			if (i != lines.length - 1) line += "\n";
			Spannable spannable = new SpannableString(line);
			if (outcome != null) {
				// Names are stripped only from the string used for the sign test; the spannable
				// already holds the full text. A club name with a hyphen would otherwise make a
				// neutral line red.
				if (outcome.getClub() != null) line = line.replace(outcome.getClub().getName(), "");
				if (outcome.getPlayer() != null) line = line.replace(outcome.getPlayer().getName(), "");
			}
			// "+" is tested first, so a line holding both signs is green; for example "Morale +5"
			// is green and "Fee -200" is red.
			if (line.contains("+")) {
				spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#007300")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (line.contains("-")) {
				spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#e50000")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				spannable.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new RelativeSizeSpan(0.8f), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			builder.append(spannable);
		}

		return builder;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement ActionListener.
		listener = (ActionListener) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onDestroy() {
		// Closes the Realm obtained in onCreate, which both click handlers use.
		realm.close();
		super.onDestroy();
	}

	/**
	 * Called after either choice has been resolved so the host can move on.
	 */
	public interface ActionListener {
		public void onActionSelected();
	}

}
