package app.account

import Nb.D_2
import Nb.v_2
import android.content.DialogInterface
import androidx.lifecycle.K_2
import androidx.lifecycle.Y_2
import app.login.mfa.DeleteAccountJob
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.activities.user.AccountSettingsActivity

/**
 * caseIndex 0 confirms, 1 starts account deletion, and any other value finishes the activity. The
 * dialog and button arguments are not used.
 */
class AccountDialogClickListener(val activity: AccountSettingsActivity, val caseIndex: Int) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {

        val a = activity
        when(caseIndex) {
            0->{
                a.handleDialogConfirm()
            }
            1->{
                // The loading view stays visible until UserInformationHandler case 0 hides it,
                // which it does on success and on failure.
                AppUtils.setVisible(a.viewBinding().loadingView)
                val viewModel = a.mViewModel
                // The background job posts its result here; the observer handles it once on the UI side.
                val result = K_2<Any?>()
                v_2.m(Y_2.i(viewModel), D_2.b, DeleteAccountJob(result, viewModel, null), 2)
                // Case 0 of this handler receives the job's result as an ApiResult.
                val handler = UserInformationHandler(a, 0)
                result.e(a, FunctionObserver(0, handler))
            }
            else->{
                a.finish()
            }
        }


    }

}
