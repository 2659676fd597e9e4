package app.ui2;

import com.calvitro.mobile.lib.commerce.data.user.Department;

import java.util.List;

/**
 * Receives the departments a DepartmentsFragment has loaded; null when the load brought none.
 */
public interface SimpleCallback {
    void onResult(List<Department> departments);
}
