/*
 * Lists the treatment kinds an injury can receive, each giving its display text from string
 * resources through the given Context, while None gives an empty string.
 */
package players.injuries;

import android.content.Context;

import com.footballagentfree.R;

public enum TreatmentType {
  None {
    @Override
    public String toLocalisedString(Context context) {
      return "";
    }
  },
  Light {
    @Override
    public String toLocalisedString(Context context) {
      return context.getResources().getString(R.string.injury_treatment_physio);
    }
  },
  Heavy {
    @Override
    public String toLocalisedString(Context context) {
      return context.getResources().getString(R.string.injury_treatment_specialist);
    }
  };

  public abstract String toLocalisedString(Context context);
}
