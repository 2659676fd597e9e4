/*
 * Handles results delivered to the newsletter screen and picks a branch by type. REGISTER shows or
 * hides the salutation fields according to the stored user. Both registration types hide the
 * progress overlay and show a dialog with a localized success text or the error message. Any other
 * type, on a successful result with data, loads the secondary account on the IO dispatcher and
 * hands it, with the result, to NewsletterRecipientResult.
 */
package app.newsletter2

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.newsletter.LoadSecondaryAccountTask
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGoneOf
import com.calvitro.mobile.lib.http.utils.AppUtils
import eu.galdarex.bgrouplibrary.activities.newsletter.NewsletterActivity
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.viewmodels.UserViewModel.UserInformation
import eu.galdarex.bgrouplibrary.extensions.bgroup.shouldShowGender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsletterCallback (val activity: NewsletterActivity, private val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if(type == REGISTER){
            // userData holds the stored user (none for a visitor), not the account form's UserInformation.
            val showGenders = (value as com.calvitro.mobile.lib.commerce.data.user.User?).shouldShowGender()
            switchToVisibleOrGoneOf(showGenders, listOf(activity.tvSalutationLabel, activity.etSalutation))
        } else if (type == FIRST_REGISTRATION || type == SECOND_REGISTRATION){
            val result = value as ResultWrapper<*>

            // The click listener shows this overlay before it launches the registration, so it is
            // hidden here.
            activity.progressLayout.visibility = View.GONE
            val message = if (result.state.success) LocalizationManager.localize(
                "newsletter_registration_successful"
            ).toString()
            else result.state.error.message


            // The positive button has no listener, so it only dismisses the dialog.
            AlertDialog.Builder(
                activity,
                R.style.BgroupDialogTheme
            ).setMessage(message).setPositiveButton(
                LocalizationManager.localize("common_yes").toString(),
                null
            ).create().show()
        } else {
            // Any type other than 0, 1 or 2 lands here; a failed or empty result does nothing.
            val result = value as ResultWrapper<*>
            if (result.state.success && result.data != null) {
                val viewModel = activity.viewModel
                // A fresh LiveData for each result, filled by the IO task and observed for the
                // activity's lifecycle.
                val secondaryAccount = MutableLiveData<Any?>()
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = LoadSecondaryAccountTask(secondaryAccount, viewModel, null) as suspend CoroutineScope.() -> Unit
                )
                val dispatcher = NewsletterRecipientResult(activity, result)
                secondaryAccount.observe(activity, Observer(dispatcher))
            }
        }
    }

    companion object {
        const val REGISTER = 0
        const val FIRST_REGISTRATION = 1
        const val SECOND_REGISTRATION = 2
    }
}
