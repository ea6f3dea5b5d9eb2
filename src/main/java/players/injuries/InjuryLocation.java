/*
 * Lists where an injury happened, in training or in a game. Each constant returns its own display
 * name from string resources through the given context.
 */
package players.injuries;

import android.content.Context;

import com.footballagentfree.R;

public enum InjuryLocation
{
    Training
    {
        @Override
        public String toLocalisedString(final Context context)
        {
            return context.getResources().getString(R.string.injury_location_training);
        }
    },
    InGame
    {
        @Override
        public String toLocalisedString(final Context context)
        {
            return context.getResources().getString(R.string.injury_location_ingame);
        }
    };

    public abstract String toLocalisedString(Context context);
}
