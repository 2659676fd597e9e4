/*
 * Handles a button press in an after-sales dialog, with type choosing the action. Type 0 sends an
 * update for the current process and finishes the activity once a result comes back. Type 1 starts
 * a new process, and any other type finishes the activity at once.
 */
package app.aftersales

import android.content.DialogInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.UpdateAfterSalesProcessTask
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class AfterSalesDialogListener(val activity: AfterSalesActivity, val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        when (type) {
            0 -> {
                // With no process code there is nothing to update, so the elvis branch finishes
                // the activity directly.
                activity.processData.value?.processData?.code?.let {
                    activity.setLoading(true)
                    val viewmodel = activity.viewModel
                    val liveData = MutableLiveData<ResultWrapper<Any>>()
                    // Runs the request on the view model's scope; the result is posted to liveData
                    viewmodel.viewModelScope.launch(Dispatchers.IO, block = UpdateAfterSalesProcessTask(liveData, viewmodel, it, null) as suspend CoroutineScope.() -> Unit)
                    // AfterSalesResultCallback type 1 finishes the activity on the first emitted
                    // result, whether it succeeded or failed, so loading is not cleared here.
                    liveData.observe(activity, androidx.lifecycle.Observer(AfterSalesResultCallback(activity, 1)))
                }
                    ?: activity.finish()
            }
            1 -> activity.createProcess()
            else -> activity.finish()
        }
    }
}
