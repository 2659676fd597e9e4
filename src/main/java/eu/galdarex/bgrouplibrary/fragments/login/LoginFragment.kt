/*
 * Shows a login dialog with username, password and an optional customer ID field, checks the input
 * and sends a login request through ApiClient. onCreateView finds the views, builds the binding
 * and connects the buttons to the click handlers, which read the fields that doViewBinding fills
 * in. A login that fails comes back to errorHandling, which picks an error dialog, shows the
 * customer ID field, or opens a two-factor code dialog that calls signIn again with the code. Two
 * fixed username and password pairs skip the request: one opens CCLoginFragment, the other saves a
 * "TSS" user and broadcasts a login. The view fields are null before onCreateView and after
 * onDestroy, so the handlers may only run while the view exists.
 */
package eu.galdarex.bgrouplibrary.fragments.login

import androidx.lifecycle.ViewModelProvider
import org.apache.commons.lang3.StringUtils
import app.binding.DetailFormBinding
import app.common2.CommonUtils
import com.calvitro.mobile.lib.commerce.data.user.User
import app.login.mfa.MfaViewModel
import app.ui.common.ActivityHost
import app.ui.common.ApiClient
import app.ui.common.BaseResponseReceiver
import app.ui.common.ValidationConstants
import app.ui2.FragmentResponseHandler
import app.user.PreferencesHolder
import app.util2.AppUtils
import org.apache.commons.collections4.CollectionUtils
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.calvitro.mobile.lib.http.error.Error
import com.calvitro.mobile.lib.http.utils.ServerError
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ForgotPasswordActivity
import eu.galdarex.bgrouplibrary.activities.LoginActivity
import eu.galdarex.bgrouplibrary.activities.RegistrationActivity
import com.calvitro.mobile.lib.commerce.query.QueryLogin
import eu.galdarex.bgrouplibrary.fragments.CCLoginFragment
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable
import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import java.util.Locale

/**
 * The view fields below are nullable and are assigned in doViewBinding, so the handlers use them
 * with !! and depend on onCreateView having run first.
 */
class LoginFragment : DialogFragment() {
    
    var loginButtonLogin: ProgressButtonLocalizable? = null
    var loginButtonRegister: ProgressButtonLocalizable? = null
    
    var password: EditTextLocalizable? = null
    var username: EditTextLocalizable? = null
    var viewCustomerId: EditTextLocalizable? = null
    
    var forgotPassword: TextViewLocalizable? = null
    var buttonShowCustomerID: TextViewLocalizable? = null
    var loginSkip: TextViewLocalizable? = null
    /**
     * Set in onCreate and scoped to the host activity, so other fragments of that activity get the
     * same instance; the two-factor resend action reads its mfaRepository.
     */
    lateinit var loginViewModel: MfaViewModel
    
    /**
     * Set through setResponseReceiver, which returns this fragment so a caller can chain it after
     * the constructor.
     */
    var saferResponseReceiver: BaseResponseReceiver? = null
    var costCenterSaferResponseReceiver: BaseResponseReceiver? = null
    
    /**
     * Called by onSkipClick after the dialog is dismissed; if it is null, skipping only closes the
     * dialog.
     */
    private var onLoginSkipClickListener: View.OnClickListener? = null
    private var fragmentLoginBinding: DetailFormBinding? = null
    
    /**
     * The label is chosen after the toggle, so a field that is now visible shows the "close" text
     * and a hidden one shows the prompt to open it.
     */
    fun toggleCustomerID() {
        AppUtils.toggleVisibility(viewCustomerId, true)
        val key = if (AppUtils.isVisible(viewCustomerId)) "login_customer_id_query_close" else "login_customer_id_query"
        buttonShowCustomerID!!.setText(LocalizationManager.localize(key).toString())
    }
    
    /**
     * Puts the field into a fixed state first, so the toggle that follows does not depend on
     * whether the user had already opened the field.
     */
    private fun showCustomerID() {
        AppUtils.setVisibleOrGone(viewCustomerId, false)
        toggleCustomerID()
    }
    
    companion object {
        const val TAG = "LoginFragment"
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginViewModel = ViewModelProvider(requireActivity()).get(MfaViewModel::class.java)
    }
    
    /**
     * Removes the window title so only the inflated layout shows; requestFeature has to be called
     * before the dialog's content is set, which is why it happens here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.fragment_secure_input, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.primaryButton
        val primaryButton = ViewBindings.findChildViewById(view, R.id.primaryButton) as ProgressButtonLocalizable?
        if (primaryButton != null) {
            id = R.id.secondaryButton
            val secondaryButton = ViewBindings.findChildViewById(view, R.id.secondaryButton) as ProgressButtonLocalizable?
            if (secondaryButton != null) {
                id = R.id.firstLabel
                val firstLabel = ViewBindings.findChildViewById(view, R.id.firstLabel) as TextViewFont?
                if (firstLabel != null) {
                    id = R.id.firstInput
                    val firstInput = ViewBindings.findChildViewById(view, R.id.firstInput) as EditTextLocalizable?
                    if (firstInput != null) {
                        id = R.id.secondLabel
                        val secondLabel = ViewBindings.findChildViewById(view, R.id.secondLabel) as TextViewFont?
                        if (secondLabel != null) {
                            id = R.id.secondInput
                            val secondInput = ViewBindings.findChildViewById(view, R.id.secondInput) as EditTextLocalizable?
                            if (secondInput != null) {
                                id = R.id.thirdInput
                                val thirdInput = ViewBindings.findChildViewById(view, R.id.thirdInput) as EditTextLocalizable?
                                if (thirdInput != null) {
                                    id = R.id.errorLabel
                                    val errorLabel = ViewBindings.findChildViewById(view, R.id.errorLabel) as TextViewFont?
                                    if (errorLabel != null) {
                                        id = R.id.secondButton
                                        // These two views are checked for presence only and are
                                        // not passed to DetailFormBinding.
                                        if ((ViewBindings.findChildViewById(view, R.id.secondButton) as TextViewLocalizable?) != null) {
                                            id = R.id.thirdLabel
                                            if ((ViewBindings.findChildViewById(view, R.id.thirdLabel) as TextViewFont?) != null) {
                                                fragmentLoginBinding = DetailFormBinding(
                                                    view as LinearLayout,
                                                    primaryButton,
                                                    secondaryButton,
                                                    firstLabel,
                                                    firstInput,
                                                    secondLabel,
                                                    secondInput,
                                                    thirdInput,
                                                    errorLabel
                                                )
                                                // This must run before the listeners are attached,
                                                // because the lines below dereference the fields it
                                                // assigns.
                                                doViewBinding()
                                                
                                                loginButtonLogin!!.setOnClickListener { onLoginClick(it) }
                                                forgotPassword!!.setOnClickListener { onForgotPasswordClick(it) }
                                                loginSkip!!.setOnClickListener { onSkipClick(it) }
                                                loginButtonRegister!!.setOnClickListener { onRegisterClick(it) }
                                                // The customer ID toggle label is shown, while the
                                                // field's own visibility is left to
                                                // AppUtils.toggleVisibility, so the user opens it on
                                                // demand.
                                                AppUtils.setVisibleOrGone(buttonShowCustomerID, true)
                                                buttonShowCustomerID!!.setOnClickListener { onToggleCustomerIdClick(it) }
                                                // The hint marks the field as optional;
                                                // errorHandling changes it to the plain
                                                // "login_customer_id" key once the server asks for a
                                                // customer ID.
                                                viewCustomerId!!.setHintByKey("login_customer_id_optional")
                                                
                                                return fragmentLoginBinding!!.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The loop above only reaches this point when some view lookup returned null, and id still
        // holds that view's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    /**
     * The view fields are cleared here, so a click handler that ran after this would fail on !!.
     * If the host is LoginActivity, that activity is finished too, because closing the dialog
     * closes the whole login screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        unDoViewBinding()
        if (activity is LoginActivity) {
            activity!!.finish()
        }
    }
    
    override fun onStart() {
        super.onStart()
        // Screen tracking is skipped when the fragment is not attached, because requireActivity
        // would throw.
        if (activity != null) {
            AnalyticsTracker.setScreenFromResource(context, requireActivity(), R.string.google_tag_manager_screen_login)
        }
    }
    
    private fun doViewBinding() {
        username = fragmentLoginBinding!!.thirdField
        password = fragmentLoginBinding!!.secondField
        forgotPassword = fragmentLoginBinding!!.secondLabel
        loginSkip = fragmentLoginBinding!!.thirdLabel
        loginButtonLogin = fragmentLoginBinding!!.firstAction
        loginButtonRegister = fragmentLoginBinding!!.secondAction
        viewCustomerId = fragmentLoginBinding!!.firstField
        buttonShowCustomerID = fragmentLoginBinding!!.firstLabel
    }
    
    private fun unDoViewBinding() {
        username = null
        password = null
        forgotPassword = null
        loginSkip = null
        loginButtonLogin = null
        loginButtonRegister = null
        viewCustomerId = null
        buttonShowCustomerID = null
        fragmentLoginBinding = null
    }
    
    /**
     * Server errors are checked in a fixed order: the email_not_unique code, then mfa_required,
     * then any non-blank message, then an empty error list (shown as no connection), and finally a
     * generic error with retry. Any other error is shown only if its message is not blank, and a
     * null error shows nothing.
     */
    fun errorHandling(err: Error?, dismissListener: DialogInterface.OnClickListener?, retryListener: DialogInterface.OnClickListener?) {
        if (err is ServerError) {
            val serverError: ServerError = err as ServerError
            val errorMessage = serverError.message
            if ("email_not_unique" == serverError.error) {
                showErrorDialog(
                    LocalizationManager.localize("login_error_email_not_unique").toString(),
                    null,
                    dismissListener
                )
                // The server found several accounts for this email, so the customer ID is now
                // required: the hint drops "optional" and the field is opened.
                viewCustomerId!!.setHintByKey("login_customer_id")
                showCustomerID()
            } else if ("mfa_required" == serverError.error) {
                // The server message is passed on as text for the code dialog, and the login is
                // repeated from there once the user enters a code.
                showTwoFactorAuthenticationDialog(serverError.message)
            } else if (StringUtils.isNotBlank(errorMessage)) {
                showErrorDialog(errorMessage, null, dismissListener)
            } else if (CollectionUtils.isEmpty(serverError.getErrors())) {
                showErrorDialog(
                    LocalizationManager.localize("common_error_no_internet_connection").toString(),
                    null,
                    dismissListener
                )
            } else {
                showErrorDialog(
                    LocalizationManager.localize("login_error").toString(),
                    retryListener,
                    dismissListener
                )
            }
        } else if (err != null && StringUtils.isNotBlank(err.message)) {
            showErrorDialog(err.message, retryListener, dismissListener)
        }
    }
    
    /**
     * The dialog is closed before the listener runs, so the listener never sees it still on
     * screen.
     */
    private fun dismissAndNotify(listener: DialogInterface.OnClickListener, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        listener.onClick(dialog, which)
    }
    
    /**
     * The negative button always closes the dialog, even when the caller gave no listener to call.
     */
    private fun cancelAndNotify(listener: DialogInterface.OnClickListener?, dialog: DialogInterface, which: Int) {
        dialog.cancel()
        if (listener != null) {
            listener.onClick(dialog, which)
        }
    }
    
    fun setOnLoginSkipClickListener(listener: View.OnClickListener?) {
        onLoginSkipClickListener = listener
    }
    
    fun setCostCenterResponseReceiver(responseReceiver: BaseResponseReceiver?) {
        costCenterSaferResponseReceiver = responseReceiver
    }
    
    fun setResponseReceiver(responseReceiver: BaseResponseReceiver?): LoginFragment {
        saferResponseReceiver = responseReceiver
        return this
    }
    
    /**
     * If a fragment with the same tag is already added, the call does nothing, so repeated taps
     * cannot stack two login dialogs.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val dialogFragment = fragmentManager.findFragmentByTag(tag)
        if (dialogFragment != null && dialogFragment.isAdded) {
            return
        }
        super.show(fragmentManager, tag)
    }
    
    fun showErrorDialog(
        message: String?,
        positiveButtonListener: DialogInterface.OnClickListener?,
        negativeButtonListener: DialogInterface.OnClickListener?
    ) {
        showErrorDialog(null, message, positiveButtonListener, null, negativeButtonListener, null)
    }
    
    /**
     * Returns without showing anything if the fragment has no activity or is not added, so errors
     * that arrive late after dismissal are dropped. A positive button is created only when there
     * is a listener for it, while the negative button is always present. Button text defaults to
     * the localized retry and cancel strings.
     */
    fun showErrorDialog(
        title: String?,
        message: String?,
        positiveListener: DialogInterface.OnClickListener?,
        positiveButtonText: String?,
        negativeListener: DialogInterface.OnClickListener?,
        negativeButtonText: String?
    ) {
        val appCompatActivity: FragmentActivity? = activity
        if (appCompatActivity == null || !isAdded) {
            return
        }
        val builder = AlertDialog.Builder(appCompatActivity, R.style.AlertDialogStyle)
        if (title != null) {
            builder.setTitle(title)
        }
        builder.setMessage(message)
        if (positiveListener != null) {
            builder.setPositiveButton(
                positiveButtonText ?: LocalizationManager.getText("common_retry").toString()
            ) { di, i -> dismissAndNotify(positiveListener, di, i) }
        }
        builder.setNegativeButton(
            negativeButtonText ?: LocalizationManager.getText("common_cancel").toString()
        ) { di, i -> cancelAndNotify(negativeListener, di, i) }
        builder.create().show()
    }
    
    fun signIn(username: String, password: String, customerId: String?, mfaAuthenticationCode: String?) {
        // Without an attached activity no request is sent and no callback will ever fire.
        val applicationContext = activity?.applicationContext ?: return
        val queryLogin = QueryLogin().apply {
            // Locale.ROOT keeps the lowercasing the same on every device locale (for example, a
            // Turkish locale would otherwise change "I" differently). The callback gets the
            // username exactly as typed.
            setUsername(username.lowercase(Locale.ROOT))
            setPassword(password)
            // An empty customer ID is left out of the query, which is how onLoginClick sends "no
            // customer ID" when the field is hidden.
            if (!TextUtils.isEmpty(customerId)) {
                setCustomerId(customerId)
            }
            // The code is only set on a retry from the two-factor dialog; the first attempt passes
            // null.
            if (!mfaAuthenticationCode.isNullOrEmpty()) {
                setMfaAuthenticationCode(mfaAuthenticationCode)
            }
        }
        ApiClient.client.login(
            applicationContext,
            LoginResponseCallback(this, username, password, customerId),
            FragmentResponseHandler(this, 14),
            queryLogin,
            LoginProgressCallback(this)
        )
    }
    
    /**
     * matches() checks the whole text against the pattern. On failure the error is shown on the
     * field, and the result is still returned, so the caller decides what to do.
     */
    fun validateEmailAddress(mailERB: EditText): Boolean {
        val isValid = ValidationConstants.emailPattern.matcher(mailERB.text).matches()
        if (!isValid) {
            mailERB.error = LocalizationManager.localize("login_error_username").toString()
        }
        return isValid
    }
    
    /**
     * Only null or empty text fails, so a password made only of spaces passes this check.
     */
    private fun validatePassword(password: CharSequence?): Boolean {
        val isValid = password != null && "" != password.toString()
        if (!isValid) {
            this.password!!.setError(LocalizationManager.localize("login_error_password").toString())
        }
        return isValid
    }
    
    /**
     * The order matters: the two fixed credential pairs are checked before validation, because
     * their usernames would not pass the email pattern.
     */
    private fun onLoginClick(v: View) {
        if (isCCLogin(username!!.text.toString(), password!!.text.toString())) {
            return
        }
        if (isTSSModeLogin(username!!.text.toString(), password!!.text.toString())) {
            // In TSS mode the mode is kept in memory and in preferences, a user titled "TSS" is
            // saved, the dialog closes, and other screens learn of the login through a local
            // broadcast, with no server call.
            CommonUtils.userMode = ActivityHost.TSS_MODE
            PreferencesHolder.save("TSS_MODE", "USER_MODE")
            // A fresh install has no stored user yet: the TSS user is then an anonymous one.
            val user = (CommonUtils.storedUser ?: User()).apply { setTitle("TSS") }
            CommonUtils.saveUser(user, true)
            dismiss()
            LocalBroadcastManager.getInstance(ApiClient.instance)
                .sendBroadcast(Intent("BROADCAST_LOG_STATUS_CHANGED").putExtra("USER_LOGGED_IN", true))
            return
        }
        // When the customer ID field is hidden, "" is passed, so signIn leaves the ID out even if
        // the field still holds text from before.
        if (validateInputFields()) {
            signIn(
                username!!.text.toString(),
                password!!.text.toString(),
                if (AppUtils.isVisible(viewCustomerId)) viewCustomerId!!.text.toString() else "",
                null
            )
        }
    }
    
    private fun isCCLogin(email: String?, password: String?): Boolean {
        // With no activity attached this returns false, and the login goes on to the other checks.
        val activity = activity as AppCompatActivity? ?: return false
        // The comparison is case-sensitive: "CCLOGIN" with password "cclogin" opens
        // CCLoginFragment in place of this dialog, and any other spelling continues as a normal
        // login.
        if ("CCLOGIN" == email && "cclogin" == password) {
            val ccFragment = CCLoginFragment()
            ccFragment.show(activity.supportFragmentManager, "CCLogin")
            dismiss()
            return true
        }
        return false
    }
    
    private fun isTSSModeLogin(email: String?, password: String?): Boolean {
        return "TSS" == email && "tss" == password
    }
    
    /**
     * The login dialog is closed before the other screen starts, so the user does not come back to
     * a stale form.
     */
    private fun onForgotPasswordClick(v: View) {
        hideDialog()
        startActivity(Intent(activity, ForgotPasswordActivity::class.java))
    }
    
    /**
     * The dialog is closed first, and then the optional listener set by
     * setOnLoginSkipClickListener is called with the clicked view.
     */
    private fun onSkipClick(v: View) {
        hideDialog()
        onLoginSkipClickListener?.onClick(v)
    }
    
    private fun onRegisterClick(v: View) {
        hideDialog()
        startActivity(Intent(activity, RegistrationActivity::class.java))
    }
    
    private fun onToggleCustomerIdClick(v: View) {
        toggleCustomerID()
    }
    
    /**
     * Both checks run before their results are combined, so a single tap marks an invalid email
     * and an empty password at once; writing && inline would skip the password check when the
     * email fails.
     */
    private fun validateInputFields(): Boolean {
        val isEmailValid = validateEmailAddress(username!!)
        val isPasswordValid = validatePassword(password!!.text)
        return isEmailValid && isPasswordValid
    }
    
    private fun showTwoFactorAuthenticationDialog(message: String?) {
        TwoFactorCodeDialogFragment().apply {
            // The code dialog shows the server message; it reads it from its arguments under the
            // "user_message" key.
            arguments = Bundle().apply { putString("user_message", message) }
            setOnCodeEnteredListener(object : TwoFactorCodeDialogFragment.CodeEnteredListener {
                // The login is sent again with the code, with the values still in the form.
                override fun onCodeEntered(code: String) = signIn(
                    username!!.text.toString(),
                    password!!.text.toString(),
                    if (AppUtils.isVisible(viewCustomerId)) viewCustomerId!!.text.toString() else "",
                    code
                )

                // A new code is requested for the username in the form, lowercased in the same way
                // as in signIn, and the returned LiveData goes back to the code dialog.
                override fun onResendClick(): LiveData<String?> =
                    loginViewModel.mfaRepository.resendMfaCode(username!!.text.toString().lowercase(Locale.ROOT))
            })
        }.show(parentFragmentManager, "TwoFactorCodeDialog")
    }
    
    /**
     * It does nothing when no dialog has been created, for example when the fragment is used
     * without being shown as a dialog.
     */
    fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }
}
