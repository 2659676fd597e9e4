/*
 * Spinner adapter for Department objects that labels each one through
 * ResourceFormatter.formatDepartment and keeps a typed copy of the items in departments.
 */
package app.ui2;

import android.content.Context;

import app.common.ResourceFormatter;
import com.calvitro.mobile.lib.commerce.data.user.Department;

public final class DepartmentAdapter extends BaseDropDownAdapter {
  /** The departments the adapter shows, in spinner order. */
  public final java.util.List<Department> departments = new java.util.ArrayList<>();

  public DepartmentAdapter(Context context, Object[] objects) {
    super(context, objects);
    // Every element must be a Department, or the cast throws ClassCastException during
    // construction.
    for (Object o : objects) {
      departments.add((Department) o);
    }
  }

  @Override
  public final String formatItem(Object item) {
    return ResourceFormatter.formatDepartment((Department) item);
  }
}
