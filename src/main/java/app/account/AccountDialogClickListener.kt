/*
 * Reacts to dialog buttons on the account settings screen: case 0 forwards to the activity's
 * confirm handler, case 1 deletes the account, and any other case closes the screen.
 */
package app.account

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import android.content.DialogInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.login.mfa.DeleteAccountJob
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.activities.user.AccountSettingsActivity

class AccountDialogClickListener(val activity: AccountSettingsActivity, val caseIndex: Int) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {

        val a = activity
        when(caseIndex) {
            0->{
                a.handleDialogConfirm()
            }
            1->{
                AppUtils.setVisible(a.binding.root)
                val viewModel = a.mViewModel
                // The background job posts its result here; the observer handles it once on the UI side.
                val result = MutableLiveData<Any?>()
                // Runs on the IO dispatcher in the view model's scope, which outlives the dialog.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = DeleteAccountJob(result, viewModel, null) as suspend CoroutineScope.() -> Unit)
                val handler = UserInformationHandler(a, 0)
                // LiveData keeps its latest value, so a result posted before this observe call
                // still reaches the handler.
                result.observe(a, FunctionObserver(0, handler))
            }
            else->{
                a.finish()
            }
        }


    }

}
