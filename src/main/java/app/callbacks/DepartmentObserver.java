/*
 * Observes LiveData in one of two modes fixed at construction. Mode 0 takes a save result and, on
 * failure, shows a localized error whose button DialogActionListener mode 1 handles. Any other
 * mode takes one error code from a queue and reacts only to an invalid department id.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.common2.CommonUtils;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.repository.ResultStatus;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.Queue;

public final class DepartmentObserver implements Observer {

    public final int mode;
    public final BaseActivity activity;

    public DepartmentObserver(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        if (i == 0) {
            ResultWrapper<Boolean> resultWrapper = (ResultWrapper) obj;
            if (resultWrapper != null) {
                ResultStatus resultStatus = resultWrapper.state;
                // A null status is ignored; only an explicit unsuccessful status shows the
                // message.
                if (resultStatus != null && !resultStatus.success) {
                    CommonUtils.showMessage(this.activity, LocalizationManager.localize("settings_department_save_error").toString(), new DialogActionListener(this, 1), null);
                }
            }
        } else {
            Queue<String> queue = (Queue) obj;
            // Locking on the observer keeps the peek and poll together against other threads
            // running this block on the same instance.
            synchronized (this) {
                if (queue != null) {
                    if (queue.peek() != null) {
                        BaseActivity baseActivity = this.activity;
                        String error = queue.poll();
                        // One entry is consumed per change, and any other error code is dropped
                        // without notice.
                        if (error != null && error.equals("INVALID_DEPARTMENT_ID")) {
                            // Duration 1 is Toast.LENGTH_LONG; the warning is followed by
                            // switching back to the user's own department.
                            Toast.makeText(baseActivity, LocalizationManager.localize("department_invalid_department_error").toString(), 1).show();
                            baseActivity.selectOwnDepartment();
                        }
                    }
                }
            }
        }
    }
}
