package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.common.ButtonBinder;
import app.http.HttpResponse;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.activities.SettingsActivity;
import eu.galdarex.bgrouplibrary.tools.DialogOption;
import eu.galdarex.bgrouplibrary.tools.OptionListener;
import eu.galdarex.bgrouplibrary.views.AdvancedScannerButton;

/**
 * The type of owner depends on mode: 0 a BaseActivity, 1 a DepartmentObserver, 2 an
 * OptionListener, others a ButtonBinder whose target is an HttpResponse. A mismatch throws
 * ClassCastException on click.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object owner;

    public DialogActionListener(Object obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        if (i2 != 0) {
            if (i2 == 1) {
                DepartmentObserver departmentObserver = (DepartmentObserver) this.owner;
                BaseActivity baseActivity = departmentObserver.activity;
                int i4 = BaseActivity.PERMISSION_REQUEST_CODE;
                // Selecting the own department again follows the save error dialog shown by
                // DepartmentObserver.
                baseActivity.selectOwnDepartment();
            } else if (i2 == 2) {
                DialogOption option = new DialogOption("id.ok", "");
                ((OptionListener) this.owner).onOptionSelected(option);
            } else {
                // The scanner button is put back to state 0 and told about the change from the
                // response state.
                // (Nothing creates this case; the binder's target is taken as the scanner button itself.)
                AdvancedScannerButton advancedScannerButton = (AdvancedScannerButton) ((ButtonBinder) this.owner).target;
                int previousState = advancedScannerButton.state;
                advancedScannerButton.state = 0;
                advancedScannerButton.onStateChanged(previousState, 0);
            }
        } else {
            int i5 = SettingsActivity.NONE_CODE;
            Context baseActivity2 = (BaseActivity) this.owner;
            Intent intent = new Intent(baseActivity2, SettingsActivity.class);
            // The deep-link extra opens settings at the security section.
            intent.putExtra("extra.deep.link", "security");
            baseActivity2.startActivity(intent);
        }
    }
}
