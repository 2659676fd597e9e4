/*
 * Routes a dialog button click to one of four static helpers chosen by action: 0 dismisses and 1
 * cancels through CCLoginFragment, 2 dismisses through LoginFragment, and any other value cancels
 * through it. The wrapped listener, dialog and which are passed on unchanged.
 */
package app.ui2;

import android.content.DialogInterface;

import eu.galdarex.bgrouplibrary.fragments.CCLoginFragment;
import eu.galdarex.bgrouplibrary.fragments.login.LoginFragment;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {

    public final DialogInterface.OnClickListener listener;
    public final int action;


    public LoginDialogClickListener(int action, DialogInterface.OnClickListener listener) {
        this.action = action;
        this.listener = listener;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                CCLoginFragment.dismissAndNotify(listener, dialog, which);
                break;
            case 1:
                CCLoginFragment.cancelAndNotify(listener, dialog, which);
                break;
            case 2:
                LoginFragment.dismissAndNotify(listener, dialog, which);
                break;
            // Every action outside 0 to 2, negatives included, ends here.
            default:
                LoginFragment.cancelAndNotify(listener, dialog, which);
                break;
        }
    }
}
