/*
 * Callbacks for scout selection, selection at an index, filter changes and dismissal.
 */
package scouting.scouts;

import game.model.Candidate;

public interface ScoutListener {
  void onScoutSelected(Candidate scout);
  void onScoutPositionSelected(Candidate scout, int index);
  void onFilterChanged(String filter);
  void onDismiss();
}
