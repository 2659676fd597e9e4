package app.dispatch2

import attributes.AttributesLoadTask
import callbacks.IndexedCallback
import compat.ActivityRecreation
import compat.RecreationCallbacks
import controls.ScheduledUpdate
import controls.ToggleController
import core.AppContainer
import app.async.CoroutineLauncher
import deferred.IndexedTask
import endicon.ClearIconDelegate
import endicon.DropdownIconDelegate
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import executors.SerialTaskExecutor
import firebase.AppHandle
import host.DeferredAction
import host.PendingRunnableHolder
import jobs.JobLauncher
import listeners.IndexedListener
import progress.ProgressController
import push.MessagingTask
import push.PendingResult
import relay.RelayTask
import screens.AccountMenuActivity
import screens.ScreenObserver
import shared.ValueHolder
import sheet.SettleTracker
import ui.StateRefresher

/**
 * Runs one of several deferred actions chosen by kind. The target must be of the type that kind
 * expects, or the cast throws ClassCastException. Any kind above 28 is treated as a
 * ScheduledUpdate.
 */
class TaskRunner(
    val target: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val tracker = target as SettleTracker
                tracker.isLoading = false
                val sideSheet = tracker.sheet as com.google.android.material.sidesheet.SideSheetBehavior<*>
                val dragHelper = sideSheet.i
                // Settling is driven again while the drag helper reports more motion.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settle(tracker.targetState)
                } else if (sideSheet.h == 2) {
                    sideSheet.s(tracker.targetState)
                }
            }
            1 -> eu.galdarex.bgrouplibrary.fragments.carousel.MarketingPageFragment.onMarketingTextLaidOut(target as eu.galdarex.bgrouplibrary.fragments.carousel.MarketingPageFragment)
            2 -> {
                val activity = target as AccountMenuActivity
                activity.startActivityAnimated(android.content.Intent(activity, eu.galdarex.berner.activities.user.BernerAccountSettingsActivity::class.java))
            }
            3 -> {
                val activity = target as BaseActivity
                val viewModel = activity.viewModel
                val liveData = androidx.lifecycle.K_2()
                CoroutineLauncher.launch(
                    androidx.lifecycle.Y_2.i(viewModel),
                    viewModel.target,
                    AttributesLoadTask(liveData, viewModel, null),
                    2,
                )
                // The activity observes the LiveData that the launched task was given.
                liveData.e(activity, ScreenObserver(activity, 0))
            }
            4 -> eu.galdarex.bgrouplibrary.fragments.checkout.SummaryFragment.onCartSyncDelayed(target as eu.galdarex.bgrouplibrary.fragments.checkout.SummaryFragment)
            5 -> (target as ClearIconDelegate).animateIcon(true)
            6 -> (target as DropdownIconDelegate).let {
                val popupShowing = it.textView.isPopupShowing
                it.setIconChecked(popupShowing)
                it.popupDirty = popupShowing
            }
            7 -> (target as com.google.android.material.textfield.TextInputLayout).W.requestLayout()
            8 -> eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment.runPendingUpdate(target as eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment)
            9 -> {
                val owner = target as androidx.lifecycle.Q_2
                val registry = owner.Y
                // Pause is checked before stop, so a flag set in this run lets the stop check pass
                // in the same run.
                if (owner.U == 0) {
                    owner.V = true
                    registry.e(androidx.lifecycle.q_2.ON_PAUSE)
                }
                if (owner.s == 0 && owner.V) {
                    registry.e(androidx.lifecycle.q_2.ON_STOP)
                    owner.W = true
                }
            }
            10 -> (target as ProgressController).finishLoading()
            11 -> (target as androidx.fragment.app.G_2).invalidateOptionsMenu()
            12 -> {
                val activity = target as PendingRunnableHolder
                // The runnable is cleared only after it runs, so it runs at most once. If it
                // throws, it stays set.
                activity.pendingRunnable?.run()
                activity.pendingRunnable = null
            }
            13 -> DeferredAction.execute(target as DeferredAction)
            14 -> (target as com.google.android.material.timepicker.e_2).o()
            // quit() ends the thread without handling messages still queued.
            15 -> (target as android.os.HandlerThread).quit()
            16 -> {
                val activity = target as eu.galdarex.bgrouplibrary.activities.address.DeliveryAddressesActivity
                activity.loadAddresses(true)
            }
            17 -> (target as StateRefresher).refresh()
            18 -> (target as eu.galdarex.bgrouplibrary.fragments.login.LoginFragment).hideDialog()
            19 -> eu.galdarex.bgrouplibrary.fragments.myshop.CustomerMenuFragment.hideRefreshSpinner(target as eu.galdarex.bgrouplibrary.fragments.myshop.CustomerMenuFragment)
            20 -> {
                val activity = target as android.app.Activity
                // A finishing activity is left alone.
                if (!activity.isFinishing) {
                    val sdkInt = android.os.Build.VERSION.SDK_INT
                    // From API 28 on, the public recreate() is used directly. The reflective path
                    // below is only tried on older releases.
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // Try a reflective relaunch first; on any failure fall back on the public API
                        var recreated = false
                        // API 27 needs the reflected relaunch method. Other releases only need one
                        // of the performStop methods to exist.
                        val needsRelaunchCall = sdkInt == 27
                        val method = ActivityRecreation.requestRelaunchMethod
                        if ((!needsRelaunchCall || method != null) &&
                            (ActivityRecreation.performStopMethod != null || ActivityRecreation.performStopLegacyMethod != null)
                        ) {
                            try {
                                val token = ActivityRecreation.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRecreation.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = RecreationCallbacks(activity)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = ActivityRecreation.mainHandler
                                        // Posted before the relaunch, so it runs on the main
                                        // handler after this call returns.
                                        handler.post(IndexedTask(6, callbacks, token))
                                        try {
                                            if (needsRelaunchCall) {
                                                // The nine arguments must match the reflected
                                                // signature. A mismatch throws, and the catch below
                                                // falls back to recreate().
                                                method!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                            // Reached only if no exception was thrown. Any
                                            // Throwable leaves recreated false.
                                            recreated = true
                                        } finally {
                                            // Posted from finally, so it is queued whether or not
                                            // the relaunch throws.
                                            handler.post(RelayTask(8, application, callbacks))
                                        }
                                    }
                                }
                            } catch (throwable: Throwable) {
                                recreated = false
                            }
                        }
                        if (!recreated) {
                            activity.recreate()
                        }
                    }
                }
            }
            21 -> eu.galdarex.bgrouplibrary.fragments.scanner.DataSheetScanFragment.startScanningNow(target as eu.galdarex.bgrouplibrary.fragments.scanner.DataSheetScanFragment)
            22 -> {
                val activity = target as eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
                (activity.getViews().fourth as android.view.View).also { view ->
                    if (activity.pendingRequests > 0) {
                        // 0 is View.VISIBLE and 8 is View.GONE, so the view shows only while
                        // requests are pending.
                        view.visibility = 0
                    } else view.visibility = 8
                }
            }
            23 -> eu.galdarex.bgrouplibrary.fragments.tss.QRCodeFragment.runCheckCartStatus(target as eu.galdarex.bgrouplibrary.fragments.tss.QRCodeFragment)
            24 -> (target as JobLauncher).run {
                (executor as SerialTaskExecutor).execute(IndexedCallback(this, 19))
            }
            25 -> {
                val app = AppContainer.instance.services.firebaseApp as AppHandle
                val messaging = app.getComponent(com.google.firebase.messaging.FirebaseMessaging::class.java) as com.google.firebase.messaging.FirebaseMessaging
                val company = target as eu.galdarex.bgrouplibrary.data.company.SalesCompany?
                val isFrance = "FR".equals(company?.countryCode, ignoreCase = true)
                val options = app.options
                if (isFrance) {
                    app.ensureNotDeleted()
                    val senderId = options.senderId
                    // Both branches act only when a non-empty sender ID is configured.
                    if (senderId != null && senderId.length != 0) {
                        val source = com.google.android.gms.tasks.TaskCompletionSource<Any?>()
                        messaging.f.execute(MessagingTask(messaging, source, 1))
                        source.task.addOnCompleteListener(IndexedListener(21))
                    }
                } else {
                    app.ensureNotDeleted()
                    val senderId = options.senderId
                    if (senderId != null && senderId.length != 0) {
                        messaging.b()
                    }
                }
            }
            26 -> {
                val saver = target as ValueHolder
                // Locking the deque keeps it from changing while it is joined.
                synchronized(saver.fourth as java.util.ArrayDeque<*>) {
                    val editor = (saver.first as android.content.SharedPreferences).edit()
                    val key = saver.second as String
                    val sb = StringBuilder()
                    // Every entry is followed by the separator, so the output has a trailing one.
                    // For example, "a" and "b" with "," give "a,b,". An empty deque stores "".
                    for (entry in saver.fourth as java.util.ArrayDeque<String>) {
                        sb.append(entry)
                        sb.append(saver.third as String)
                    }
                    // commit() writes synchronously, while the lock is still held.
                    editor.putString(key, sb.toString()).commit()
                }
            }
            27 -> (target as PendingResult).let {
                it.intent.getAction()
                it.completer.trySetResult(null)
            }
            28 -> (target as ToggleController).setActive(false)
            else -> (target as ScheduledUpdate).perform()
        }
    }
}
