/*
 * Runs one of several UI or messaging actions on a target chosen by an integer kind, so one
 * Runnable type can be posted for many jobs. run casts target to the type that kind expects, so a
 * target of another type makes the cast throw, and a kind with no branch does nothing.
 */
package app.dispatch2

import android.view.View
import attributes.AttributesLoadTask
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import screens.ScreenObserver

class TaskRunner(
    val target: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val activity = target as app.callbacks.SideMenuActivity
                activity.startActivityAnimated(android.content.Intent(activity, eu.galdarex.berner.activities.user.BernerAccountSettingsActivity::class.java))
            }
            3 -> {
                val activity = target as BaseActivity
                val viewModel = activity.viewModel
                val liveData = androidx.lifecycle.MutableLiveData<Any?>()
                // Starts AttributesLoadTask in the view model's coroutine scope with the new
                // liveData, then observes that liveData with a ScreenObserver bound to the
                // activity's lifecycle.
                viewModel.viewModelScope.launch(viewModel.target, block = AttributesLoadTask(liveData, viewModel, null))
                liveData.observe(activity, ScreenObserver(activity, 0))
            }
            // Asks the activity to rebuild its options menu.
            11 -> (target as androidx.fragment.app.FragmentActivity).invalidateOptionsMenu()
            // quit stops the thread's looper and drops any messages still queued.
            15 -> (target as android.os.HandlerThread).quit()
            18 -> (target as eu.galdarex.bgrouplibrary.fragments.login.LoginFragment).hideDialog()
            22 -> {
                val activity = target as eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
                (activity.mViews.loadingView as android.view.View).also { view ->
                    if (activity.pendingRequests > 0) {
                        // The view shows only while
                        // requests are pending.
                        view.visibility = View.VISIBLE
                    } else view.visibility = View.GONE
                }
            }
            25 -> {
                val app = com.google.firebase.FirebaseApp.getInstance()
                val messaging = app.get(com.google.firebase.messaging.FirebaseMessaging::class.java)
                // A null company gives a null country code, so isFrance is false and the token is
                // deleted whenever a sender id is set.
                val company = target as com.calvitro.mobile.lib.commerce.data.company.SalesCompany?
                val isFrance = "FR".equals(company?.countryCode, ignoreCase = true)
                val options = app.options
                val senderId = options.gcmSenderId
                // Without a configured sender id, neither token call runs.
                if (senderId != null && senderId.length != 0) {
                    // France: a push token is fetched; elsewhere it is deleted.
                    if (isFrance) messaging.token else messaging.deleteToken()
                }
            }
            // Kinds 0, 5-7, 9, 14, 20, 24, 26-28 and the rest were library-internal (SideSheetBehavior,
            // Material end icons, ProcessLifecycleOwner, ActivityRecreate, FCM, ...) or app lambdas the
            // screens now hold themselves; nothing of the app posts them.
        }
    }
}
