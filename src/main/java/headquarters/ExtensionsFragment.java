/*
 * Lists every stored Facility through ExtensionListAdapter, with a cancel button, and reports both
 * selection and cancellation to the hosting activity. The activity is cast to ExtensionListener in
 * onAttach, which runs before onCreateView hands that listener to the adapter; the reference is
 * cleared in onDetach. The Realm kept from onCreate serves all queries and is closed only in
 * onDestroy, after the view's lifetime.
 */
package headquarters;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.Facility;
import game.model.Manager;

import gamestate.GameState;

import io.realm.Realm;
import io.realm.aw;

public class ExtensionsFragment extends Fragment
{
    private Realm realm;
    private ExtensionListAdapter.ExtensionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        realm = Realm.p();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // GameState, the Facility results and Manager all come from the Realm kept since onCreate,
        // which stays open while the adapter reads them.
        GameState gameState = realm.b(GameState.class).c();
        final View v = inflater.inflate(R.layout.fragment_view_extensions, container, false);
        final ListView listView = (ListView) v.findViewById(R.id.extension_listview);
        aw<Facility> facilities = realm.b(Facility.class).b();
        final Manager agent = realm.b(Manager.class).c();
        // The listener passed here is the activity cast in onAttach.
        ExtensionListAdapter listAdapter = new ExtensionListAdapter(getActivity(), facilities, gameState, agent, listener);
        listView.setAdapter(listAdapter);

        Button cancelButton = (Button)v.findViewById(R.id.extension_cancel_button);
        cancelButton.setTypeface(MyApplication.Fonts.regularFont);
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onExtensionsCancelled();
            }
        });
        return v;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // This throws ClassCastException when the host activity does not implement
        // ExtensionListener.
        listener = (ExtensionListAdapter.ExtensionListener) activity;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy()
    {
        // The Realm is closed at the end of the fragment's life, not its view's, before
        // super.onDestroy runs.
        realm.close();
        super.onDestroy();
    }
}
