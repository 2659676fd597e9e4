/*
 * Base for the app's activities. On create it observes user-session changes through a
 * SwitchingObserver in mode 15, and it exposes the department currently selected in
 * DepartmentRepository. refreshUserMode reapplies the user mode held by CommonUtils.
 */
package app.callbacks;

import android.os.Bundle;

import com.calvitro.mobile.lib.commerce.data.user.Department;
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository;
import eu.galdarex.bgrouplibrary.views.cms.NotificationBar;

import app.common2.CommonUtils;
import app.product.related.SwitchingObserver;
import app.user.UserSessionViewModel;

public abstract class BaseActivity extends eu.galdarex.bgrouplibrary.activities.BaseActivity {

	/**
	 * Starts true for every activity built on this class.
	 */
	public boolean notificationEnabled = true;
	public NotificationBar notificationBar;

    public final Department getDepartment() {
        DepartmentRepository departmentRepository = DepartmentRepository.getInstance(this);
        return (Department) departmentRepository.selectedDepartment.getValue();
    }

	@Override public void onCreate(final Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
        // A new session view model is created on each onCreate, so a recreated activity observes a
        // fresh one.
        final UserSessionViewModel userSessionViewModel = new UserSessionViewModel(getApplicationContext());
        SwitchingObserver observer = new SwitchingObserver(this, 15);
        userSessionViewModel.observe(this, observer);
    }

    @Override
	public void refreshUserMode() {
		setUserMode(CommonUtils.getUserMode());
    }
}
