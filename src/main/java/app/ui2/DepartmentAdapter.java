package app.ui2;

import android.content.Context;

import app.common.ResourceFormatter;
import com.calvitro.mobile.lib.commerce.data.user.Department;

public final class DepartmentAdapter extends BaseDropDownAdapter {

  public DepartmentAdapter(Context context, Object[] objects) {
    super(context, objects);
  }

  @Override
  public final String formatItem(Object item) {
    // The item must be a Department, or a ClassCastException is thrown here.
    return ResourceFormatter.formatDepartment((Department) item);
  }
}
