/*
 * Holds app-wide helpers called from Java through @JvmStatic. They save the signed-in user and its
 * price flags, cache the user mode, format currency, and build alert dialogs for messages and
 * errors. The user is stored as JSON in secure preferences, and a local broadcast announces each
 * write. The price flags sit in PreferencesHolder beside it. Every dialog helper ends in the
 * eleven-argument showErrorDialog, which returns the message it was given whether or not a dialog
 * appears. userMode is a shared cache that isNetPriceMode or getUserMode fill lazily from the
 * stored preference.
 */
package app.common2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.StringViewUtils
import app.gift.DialogClickAction
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.utils.StringUtils
import app.ui.common.ActivityHost
import app.ui.common.ApiClient
import app.ui.common.DismissRemover
import app.ui.common.DismissedTagSet
import app.ui.common.ResultCallback
import app.ui.common.CancelResultListener
import app.ui.common.ResultClickListener
import app.user.PreferencesHolder
import app.util2.AppUtils
import app.callbacks.NoOpClickListener
import androidx.appcompat.app.AlertDialog
import com.calvitro.mobile.lib.http.error.ErrorList
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.data.helper.SecurityHelper
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.BackendError
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.NoInternetError
import eu.galdarex.bgrouplibrary.repository.RepositoryError
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.DialogClickListener
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import java.text.NumberFormat

object CommonUtils {

    /**
     * Lazy cache of the user mode, shared by isNetPriceMode and getUserMode. Once set, later
     * changes to the USER_MODE preference are not read again unless this field is set back to
     * null.
     */
    @JvmField
    var userMode: ActivityHost? = null

    @JvmStatic
    fun saveUser(user: User, mustSave: Boolean) {
        // When no USER_USE_NET_PRICE flag has ever been stored, the price flags are written from
        // this user even if the user itself is not saved below.
        if (PreferencesHolder.get(
                "USER_USE_NET_PRICE",
                Boolean::class.javaObjectType,
                null
            ) as Boolean? == null
        ) {
            checkPriceSwitch(user)
        }
        val userStored = storedUser

        // The comparison uses User's equals, so an unchanged user skips the write and the
        // broadcast unless mustSave is true.
        if (mustSave || userStored != user) {
            checkPriceSwitch(user)
            SecurityHelper.setStringToSecureSharedPreferences(
                "USER",
                PreferencesHolder.gson.toJson(user)
            )
            // Listeners learn of the change only after the JSON is in secure preferences, so they
            // can read the new user through storedUser.
            LocalBroadcastManager.getInstance(ApiClient.instance).sendBroadcast(Intent("BROADCAST_USER_CHANGED"))
        }
    }

    /**
     * Writes two flags from the price switch. A null switch sets USE_NET_PRICE true and
     * USER_USE_NET_PRICE false. "net" sets both true. Any other value sets both false.
     */
    @JvmStatic
    fun checkPriceSwitch(user: User) {
        PreferencesHolder.put(
            user.getPriceSwitch() == null || "net" == user.getPriceSwitch(),
            "USE_NET_PRICE")
        PreferencesHolder.put(
            "net" == user.getPriceSwitch(),
            "USER_USE_NET_PRICE")
    }

    @JvmStatic
    val storedUser: User?
        get() {
            val userStr = SecurityHelper.getStringFromSecureSharedPreferences(
                "USER",
                null
            )

            // Rebuilds the user from the JSON that saveUser wrote under the same "USER" key.
            return PreferencesHolder.gson.fromJson(userStr, User::class.java)
        }

    @JvmStatic
    fun putEntryOrigin(entryOrigin: String?, intent: Intent?) {
        intent?.putExtra("ENTRY_ORIGIN", entryOrigin)
    }

    @JvmStatic
    fun isNetPriceMode(): Boolean {
        if (userMode == null) {
            // The stored name must match an ActivityHost constant, or valueOf throws. "REGULAR" is
            // used when nothing is stored.
            userMode = ActivityHost.valueOf(PreferencesHolder.get("USER_MODE", String::class.java, "REGULAR") as String)
        }
        return com.calvitro.mobile.lib.http.utils.AppUtils.isTssMode(userMode)
    }

    @JvmStatic
    fun formatCurrency(value: Double?): String {
        // Any failure returns an empty string, including a null value, which fails at the !!
        // below. A failed company or locale lookup does the same.
        return try {
            val locale = AppUtils.getLocale(CompanyRepository.getInstance(ApiClient.instance).getCompany())
            NumberFormat.getCurrencyInstance(locale).format(value!!)
        } catch (e1: Exception) {
            e1.printStackTrace()
            ""
        }
    }

    // Short form: message with optional positive/negative buttons (as MasterFragment.showErrorDialog(msg, positive, negative)).
    @JvmStatic
    fun showErrorDialog(context: Context?, message: String?, positive: DialogInterface.OnClickListener?, negative: DialogInterface.OnClickListener?): String? =
        showErrorDialog(context, null, message, positive, null, negative, null, null, null, null, true)

    @JvmStatic
    fun showErrorDialog(
        context: Context?,
        title: String?,
        message: String?,
        positiveButtonCallback: DialogInterface.OnClickListener?,
        positiveText: String?,
        neutralButtonCallback: DialogInterface.OnClickListener?,
        neutralText: String?,
        dialogClickListener: DialogClickAction?,
        negativeText: String?,
        onCloseListener: ResultCallback?,
        cancelabled: Boolean
    ): String? {

        // Nothing is shown for a null context or a finishing activity, but the message is still
        // returned.
        if (context != null && (context !is Activity || !context.isFinishing)) {
            val dialogTag = StringViewUtils.concat3(title, "|", message)
            // Tags of dialogs already on screen, so the same dialog is not shown twice
            val lock = if (context is BaseActivity) context.syncLock else null
            // Outside a BaseActivity a fresh set is made per call, so repeats are only suppressed
            // across calls within a BaseActivity.
            val set = lock ?: DismissedTagSet()

            // A dialog whose title and message give a tag already in the set is not shown again.
            // The message is still returned.
            if (!set.contains(dialogTag)) {
                set.add(dialogTag)

                if (context is Activity && context.isFinishing) {
                    return null
                }
                // 2132082984: error dialog theme
                val builder = AlertDialog.Builder(context, R.style.BgroupDialogTheme)
                // The builder's setters return the same builder, so titled and builder configure
                // one dialog.
                val titled = builder.setTitle(title)
                titled.setMessage(message)
                titled.setCancelable(cancelabled)
                titled.setOnCancelListener(CancelResultListener(onCloseListener))

                // The close label goes in the positive slot and runs neutralButtonCallback with
                // code 0. onCloseListener is also passed along.
                titled.setPositiveButton(
                    neutralText ?: LocalizationManager.localize("common_close").toString(),
                    ResultClickListener(neutralButtonCallback, onCloseListener, 0)
                )
                // DismissRemover is given the same set and tag that were added above.
                titled.setOnDismissListener(DismissRemover(set, dialogTag))

                // positiveButtonCallback goes in the neutral slot with code 1, labelled "retry" by
                // default. This button appears only when a callback is given.
                if (positiveButtonCallback != null) {
                    builder.setNeutralButton(
                        positiveText ?: LocalizationManager.localize("common_retry").toString(),
                        ResultClickListener(positiveButtonCallback, onCloseListener, 1)
                    )
                }
                // The negative button appears only with a DialogClickAction. Its default label is
                // also "retry".
                if (dialogClickListener != null) {
                    val negativeLabel = negativeText ?: LocalizationManager.localize("common_retry").toString()
                    val clickListener = DialogClickListener(1, dialogClickListener, onCloseListener)
                    builder.setNegativeButton(negativeLabel, clickListener)
                }
                builder.create().show()
            }
        }
        return message
    }

    /**
     * Example: clamp(15, 0, 13) gives 13 and clamp(-2, 0, 13) gives 0. The lower bound is checked
     * first, so with min above max a low value returns min.
     */
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int {
        if (value < min) return min
        if (value > max) return max
        return value
    }

    /**
     * Maps 0..13 to 1..14. Anything outside, such as -1 or 14, gives 0.
     */
    @JvmStatic
    fun toOneBased(value: Int) = if (value in 0..13) value + 1 else 0


    @JvmStatic
    fun logDebug(type : String, pattern : String, data : Any?){
        // The tag comes from tagFor, so type "net" logs under "TRuntime.net". String.format
        // receives data as its single argument.
        if (Log.isLoggable(tagFor(type), Log.DEBUG)) {
            Log.d(tagFor(type), String.format(pattern, data))
        }

    }

    @JvmStatic
    fun showErrorList(context: Context?, errorList: ErrorList?, onCloseListener: ResultCallback?): String? {
        // Uses the first error in the list. A null list, or a blank or missing message, falls back
        // to the localized default text.
        var errorMessage = errorList?.let { AppUtils.getFirstErrorMessage(it) }

        if (StringUtils.isEmpty(errorMessage)) {
            errorMessage = LocalizationManager.localize("common_error_default_message").toString()
        }
        // No retry or extra buttons are set, so only the close button appears.
        return showErrorDialog(
            context,
            null,
            errorMessage,
            null,
            null,
            null,
            null,
            null,
            null,
            onCloseListener,
            true
        )
    }

    @JvmStatic
    fun showMessage(
        context: Context?,
        message: String?,
        neutralAction: DialogInterface.OnClickListener?,
        onCloseListener: DialogInterface.OnClickListener?): String? {
        // neutralAction fills the callback slot that adds a "retry" button. onCloseListener
        // becomes the close button's click callback, and no ResultCallback is passed.
        return showErrorDialog(context, null, message, neutralAction, null, onCloseListener, null, null, null, null, true)
    }

    // -----------------------------
    // Network error handling
    // -----------------------------
    @JvmStatic
    fun showNetworkError(
        context: Context?,
        error: RepositoryError?,
        message: String?,
        onCloseListener: ResultCallback?
    ): String? {
        // A non-null callback is what makes showErrorDialog add the retry button. This listener
        // does nothing beyond being present.
        val retry = NoOpClickListener(1)

        // Order decides the text. A NoInternetError shows the no-connection text even when a
        // message is given. Otherwise a given message wins over a backend error list.
        return when {
            error is NoInternetError -> showErrorDialog(
                context,
                null,
                LocalizationManager.localize("common_error_no_internet_connection").toString(),
                retry,
                null,
                null,
                null,
                null,
                null,
                onCloseListener,
                true
            )

            message != null -> showErrorDialog(
                context,
                null,
                message,
                retry,
                null,
                null,
                null,
                null,
                null,
                onCloseListener,
                true
            )

            // Backend errors go through showErrorList, which adds no retry button.
            error is BackendError -> showErrorList(context, error.errorList, onCloseListener)

            else -> showErrorDialog(
                context,
                null,
                LocalizationManager.localize("common_network_error").toString(),
                retry,
                null,
                null,
                null,
                null,
                null,
                onCloseListener,
                true
            )
        }
    }

    @JvmStatic
    fun getErrorMessage(
        resource: ResultWrapper<*>?,
        paramString: String?
    ): String {
        val errorData: RepositoryError? = resource?.state?.error
        // For a non-backend error or a null resource, the result is the error's message, else
        // paramString, else an empty string.
        if (errorData !is BackendError) {
            val errorData2: RepositoryError? = resource?.state?.error
            return errorData2?.message ?: paramString ?: ""
        } else {
            val errorList: ErrorList? = errorData.errorList

            // The first backend error's message wins; otherwise fall back to the error's own message
            return if (errorList?.errors?.isNotEmpty() == true) {
                errorList.errors!![0].message ?: paramString ?: ""
            } else {
                val errorData3: RepositoryError? = resource?.state?.error
                errorData3?.message ?: paramString ?: ""
            }
        }
    }

    @JvmStatic
    fun tagFor(type: String): String {
        return "TRuntime.$type"
    }

    /**
     * True when both are null. Otherwise the result comes from the equals of a.
     */
    @JvmStatic
    fun equalsNullable(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun getUserMode(): ActivityHost {
        // Fills the same cache as isNetPriceMode in the same way, so whichever runs first fixes
        // the mode.
        if (userMode == null) {
            userMode = ActivityHost.valueOf(PreferencesHolder.get("USER_MODE", String::class.java, "REGULAR") as String)
        }
        return userMode!!
    }

    /** The stored user, as the callers that ask for the current one read it. */
    @JvmStatic
    fun getCurrentUser(): User? = storedUser

    /**
     * Compares with TSS_MODE directly rather than through the library check used by
     * isNetPriceMode.
     */
    @JvmStatic
    fun isTssMode(): Boolean = getUserMode() == ActivityHost.TSS_MODE

    /** A message dialog: the same dialog as [showMessage]. */
    @JvmStatic
    fun showDialog(
        context: Context?,
        message: String?,
        neutralAction: DialogInterface.OnClickListener?,
        onCloseListener: DialogInterface.OnClickListener?): String? =
        showMessage(context, message, neutralAction, onCloseListener)

    /** A titled dialog with its buttons: the same dialog as [showErrorDialog]. */
    @JvmStatic
    fun showDialog(
        context: Context?,
        title: String?,
        message: String?,
        positiveButtonCallback: DialogInterface.OnClickListener?,
        positiveText: String?,
        neutralButtonCallback: DialogInterface.OnClickListener?,
        neutralText: String?,
        dialogClickListener: DialogClickAction?,
        negativeText: String?,
        onCloseListener: ResultCallback?,
        cancelabled: Boolean): String? =
        showErrorDialog(context, title, message, positiveButtonCallback, positiveText, neutralButtonCallback,
            neutralText, dialogClickListener, negativeText, onCloseListener, cancelabled)

    /** The backend's error list, shown as [showErrorList] shows it. */
    @JvmStatic
    fun showBackendError(context: Context?, errorList: ErrorList?, onCloseListener: ResultCallback?): String? =
        showErrorList(context, errorList, onCloseListener)
}
