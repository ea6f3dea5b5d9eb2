/*
 * Binds TableFragment's spinner and list view from source and routes the spinner's selection
 * events to onDivisionSelectionChanged. The spinner is also kept in spinnerView so unbind can
 * remove its listener after the fragment's fields are nulled. As with the other unbinder, unbind
 * works once: clearing target makes a second call throw.
 */
package tables;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

//----------------------------------------------------------
// Generated class from Butter Knife. Do not modify!
//----------------------------------------------------------
public class TableFragmentUnbinder<T extends TableFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment's field because unbind nulls that field before removing the
   * listener.
   */
  private View spinnerView;

  public TableFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the listener method, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.tables_filter_spinner, "field 'divisionFilterSpinner' and method 'onDivisionSelectionChanged'");
    target.divisionFilterSpinner = finder.castView(view, R.id.tables_filter_spinner, "field 'divisionFilterSpinner'", Spinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(
        AdapterView<?> parent,
        View itemView,
        int position,
        long id
      ) {
        // Android spinners also report the first selection once an adapter is set, so this fires
        // without user input and brings up the first division's table.
        target.onDivisionSelectionChanged();
      }

      // A cleared selection is ignored, so the current table stays on screen.
      @Override
      public void onNothingSelected(
        AdapterView<?> parent
      ) {
      }
    });
    target.tableListView = finder.findRequiredViewAsType(source, R.id.tables_table_listview, "field 'tableListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.divisionFilterSpinner = null;
    target.tableListView = null;

    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    // Dropping the reference lets the view be collected once the fragment's view is gone.
    spinnerView = null;

    this.target = null;
  }
}
