/*
 * LiveData observer that forwards each emitted value, cast to ResultWrapper, to a static
 * DepartmentsFragment handler chosen by index. Index 0 calls the loaded handler, 1 the loading
 * handler, and any other value the updated handler.
 */
package app.ui2;

import androidx.lifecycle.Observer;

import eu.galdarex.bgrouplibrary.fragments.DepartmentsFragment;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

public final class DepartmentObserver implements Observer {

  /*
   * convenience class to forward observed results to the fragment
   */

  public final DepartmentsFragment fragment;
  public final int                 index;

  public DepartmentObserver(DepartmentsFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    switch (index) {
      case 0:
        // The cast throws if the LiveData emits anything other than a ResultWrapper; a null value
        // is passed through as is.
        DepartmentsFragment.onDepartmentsLoaded(fragment, (ResultWrapper) value);
        break;
      case 1:
        DepartmentsFragment.onDepartmentsLoading(fragment, (ResultWrapper) value);
        break;
      default:
        DepartmentsFragment.onDepartmentsUpdated(fragment, (ResultWrapper) value);
    }

  }
}
