/*
 * Passes each observed Department, null included, to setDepartment on the wrapped DepartmentView.
 * Case 0 and the default branch make the same call.
 */
package app.ui2;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.calvitro.mobile.lib.commerce.data.user.Department;
import eu.galdarex.bgrouplibrary.views.DepartmentView;

public final class DepartmentViewObserver implements Observer<Department> {

    public final int kind;
    public final DepartmentView view;


    /**
     * The argument order is view then kind, the reverse of the field order.
     */
    public DepartmentViewObserver(DepartmentView view, int kind) {

        super();
        this.kind = kind;
        this.view = view;
    }


    @Override
    public final void onChanged(@Nullable Department value) {

        // Any kind value leads to the same setDepartment call.
        switch (kind) {
            case 0: {
                Department v = value;
                view.setDepartment(v);
                break;
            }
            default: {
                Department v = value;
                view.setDepartment(v);
                break;
            }
        }
    }
}
