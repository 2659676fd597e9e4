package eu.galdarex.bgrouplibrary.fragments.login

import R9.j0
import text.TextChecks
import app.binding.DetailFormBinding
import app.common2.CommonUtils
import app.dispatch3.MultiCallback
import app.login.mfa.MfaViewModel
import app.ui.common.ActivityHost
import app.ui.common.ApiClient
import app.ui.common.BaseResponseReceiver
import app.ui.common.ValidationConstants
import app.ui2.FragmentResponseHandler
import app.user.PreferencesHolder
import app.util2.AppUtils
import lists.ListChecks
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
import com.calvitro.mobile.lib.http.error.Error
import com.calvitro.mobile.lib.http.utils.ServerError
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ForgotPasswordActivity
import eu.galdarex.bgrouplibrary.activities.LoginActivity
import eu.galdarex.bgrouplibrary.activities.RegistrationActivity
import eu.galdarex.bgrouplibrary.data.query.QueryLogin
import eu.galdarex.bgrouplibrary.fragments.CCLoginFragment
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable
import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import h.g_2
import java.util.Locale

class LoginFragment : DialogFragment() {
    
    var loginButtonLogin: ProgressButtonLocalizable? = null
    var loginButtonRegister: ProgressButtonLocalizable? = null
    
    var password: EditTextLocalizable? = null
    var username: EditTextLocalizable? = null
    var viewCustomerId: EditTextLocalizable? = null
    
    var forgotPassword: TextViewLocalizable? = null
    var buttonShowCustomerID: TextViewLocalizable? = null
    var loginSkip: TextViewLocalizable? = null
    lateinit var loginViewModel: MfaViewModel
    
    var saferResponseReceiver: BaseResponseReceiver? = null
    var costCenterSaferResponseReceiver: BaseResponseReceiver? = null
    
    private var onLoginSkipClickListener: View.OnClickListener? = null
    private var fragmentLoginBinding: DetailFormBinding? = null
    
    fun toggleCustomerID() {
        AppUtils.toggleVisibility(viewCustomerId, true)
        val key = if (AppUtils.isVisible(viewCustomerId)) "login_customer_id_query_close" else "login_customer_id_query"
        buttonShowCustomerID!!.setText(LocalizationManager.getText(key).toString())
    }
    
    private fun showCustomerID() {
        AppUtils.hide(viewCustomerId)
        toggleCustomerID()
    }
    
    companion object {
        const val TAG = "LoginFragment"
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginViewModel = j0(requireActivity()).S(MfaViewModel::class.java)
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.fragment_secure_input, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.primaryButton
        val primaryButton = C4.b_2.L(view, R.id.primaryButton) as ProgressButtonLocalizable?
        if (primaryButton != null) {
            id = R.id.secondaryButton
            val secondaryButton = C4.b_2.L(view, R.id.secondaryButton) as ProgressButtonLocalizable?
            if (secondaryButton != null) {
                id = R.id.firstLabel
                val firstLabel = C4.b_2.L(view, R.id.firstLabel) as TextViewFont?
                if (firstLabel != null) {
                    id = R.id.firstInput
                    val firstInput = C4.b_2.L(view, R.id.firstInput) as EditTextLocalizable?
                    if (firstInput != null) {
                        id = R.id.secondLabel
                        val secondLabel = C4.b_2.L(view, R.id.secondLabel) as TextViewFont?
                        if (secondLabel != null) {
                            id = R.id.secondInput
                            val secondInput = C4.b_2.L(view, R.id.secondInput) as EditTextLocalizable?
                            if (secondInput != null) {
                                id = R.id.thirdInput
                                val thirdInput = C4.b_2.L(view, R.id.thirdInput) as EditTextLocalizable?
                                if (thirdInput != null) {
                                    id = R.id.errorLabel
                                    val errorLabel = C4.b_2.L(view, R.id.errorLabel) as TextViewFont?
                                    if (errorLabel != null) {
                                        id = R.id.secondButton
                                        if ((C4.b_2.L(view, R.id.secondButton) as TextViewLocalizable?) != null) {
                                            id = R.id.thirdLabel
                                            if ((C4.b_2.L(view, R.id.thirdLabel) as TextViewFont?) != null) {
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
                                                doViewBinding()
                                                
                                                loginButtonLogin!!.setOnClickListener { onLoginClick(it) }
                                                forgotPassword!!.setOnClickListener { onForgotPasswordClick(it) }
                                                loginSkip!!.setOnClickListener { onSkipClick(it) }
                                                loginButtonRegister!!.setOnClickListener { onRegisterClick(it) }
                                                AppUtils.setVisible(buttonShowCustomerID, true)
                                                buttonShowCustomerID!!.setOnClickListener { onToggleCustomerIdClick(it) }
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        unDoViewBinding()
        if (activity is LoginActivity) {
            activity!!.finish()
        }
    }
    
    override fun onStart() {
        super.onStart()
        if (activity != null) {
            AnalyticsTracker.trackScreen(context, activity, R.string.google_tag_manager_screen_login)
        }
    }
    
    private fun doViewBinding() {
        username = fragmentLoginBinding!!.thirdInput
        password = fragmentLoginBinding!!.secondInput
        forgotPassword = fragmentLoginBinding!!.secondLabel
        loginSkip = fragmentLoginBinding!!.hintLabel
        loginButtonLogin = fragmentLoginBinding!!.primaryButton
        loginButtonRegister = fragmentLoginBinding!!.secondaryButton
        viewCustomerId = fragmentLoginBinding!!.firstInput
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
    
    fun errorHandling(err: Error?, dismissListener: DialogInterface.OnClickListener?, retryListener: DialogInterface.OnClickListener?) {
        if (err is ServerError) {
            val serverError: ServerError = err as ServerError
            val errorMessage = serverError.message
            if ("email_not_unique" == serverError.error) {
                showErrorDialog(
                    LocalizationManager.getText("login_error_email_not_unique").toString(),
                    null,
                    dismissListener
                )
                viewCustomerId!!.setHintByKey("login_customer_id")
                showCustomerID()
            } else if ("mfa_required" == serverError.error) {
                showTwoFactorAuthenticationDialog(serverError.message)
            } else if (TextChecks.hasText(errorMessage)) {
                showErrorDialog(errorMessage, null, dismissListener)
            } else if (ListChecks.isEmpty(serverError.getErrors())) {
                showErrorDialog(
                    LocalizationManager.getText("common_error_no_internet_connection").toString(),
                    null,
                    dismissListener
                )
            } else {
                showErrorDialog(
                    LocalizationManager.getText("login_error").toString(),
                    retryListener,
                    dismissListener
                )
            }
        } else if (err != null && TextChecks.hasText(err.message)) {
            showErrorDialog(err.message, retryListener, dismissListener)
        }
    }
    
    private fun dismissAndNotify(listener: DialogInterface.OnClickListener, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        listener.onClick(dialog, which)
    }
    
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
        val builder = g_2(appCompatActivity, R.style.AlertDialogStyle)
        if (title != null) {
            builder.setTitle(title)
        }
        builder.a.f = message
        if (positiveListener != null) {
            builder.c(
                positiveButtonText ?: LocalizationManager.getText("common_retry").toString()
            ) { di, i -> dismissAndNotify(positiveListener, di, i) }
        }
        builder.b(
            negativeButtonText ?: LocalizationManager.getText("common_cancel").toString()
        ) { di, i -> cancelAndNotify(negativeListener, di, i) }
        builder.create().show()
    }
    
    fun signIn(username: String, password: String, customerId: String?, mfaAuthenticationCode: String?) {
        val applicationContext = activity?.applicationContext ?: return
        val queryLogin = QueryLogin().apply {
            setUsername(username.lowercase(Locale.getDefault()))
            setPassword(password)
            if (!TextUtils.isEmpty(customerId)) {
                setCustomerId(customerId)
            }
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
    
    fun validateEmailAddress(mailERB: EditText): Boolean {
        val isValid = ValidationConstants.emailPattern.matcher(mailERB.text).matches()
        if (!isValid) {
            mailERB.error = LocalizationManager.getText("login_error_username").toString()
        }
        return isValid
    }
    
    private fun validatePassword(password: CharSequence?): Boolean {
        val isValid = password != null && "" != password.toString()
        if (!isValid) {
            this.password!!.setError(LocalizationManager.getText("login_error_password").toString())
        }
        return isValid
    }
    
    private fun onLoginClick(v: View) {
        if (isCCLogin(AppUtils.textOf(username!!.text), AppUtils.textOf(password!!.text))) {
            return
        }
        if (isTSSModeLogin(AppUtils.textOf(username!!.text), AppUtils.textOf(password!!.text))) {
            CommonUtils.userMode = ActivityHost.TSS_MODE
            PreferencesHolder.save("TSS_MODE", "USER_MODE")
            val user = CommonUtils.getStoredUser()!!.apply { setTitle("TSS") }
            CommonUtils.saveUser(user, true)
            dismiss()
            U0.b_2.a(ApiClient.instance)
                .c(Intent("BROADCAST_LOG_STATUS_CHANGED").putExtra("USER_LOGGED_IN", true))
            return
        }
        if (validateInputFields()) {
            signIn(
                AppUtils.textOf(username!!.text),
                AppUtils.textOf(password!!.text),
                if (AppUtils.isVisible(viewCustomerId)) AppUtils.textOf(viewCustomerId!!.text) else "",
                null
            )
        }
    }
    
    private fun isCCLogin(email: String?, password: String?): Boolean {
        val activity = activity as h.j_2? ?: return false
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
    
    private fun onForgotPasswordClick(v: View) {
        hideDialog()
        startActivity(Intent(activity, ForgotPasswordActivity::class.java))
    }
    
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
    
    private fun validateInputFields(): Boolean {
        val isEmailValid = validateEmailAddress(username!!)
        val isPasswordValid = validatePassword(password!!.text)
        return isEmailValid && isPasswordValid
    }
    
    private fun showTwoFactorAuthenticationDialog(message: String?) {
        TwoFactorCodeDialogFragment().apply {
            arguments = Bundle().apply { putString("extra.message", message) }
            setOnCodeEnteredListener(MultiCallback(this@LoginFragment, 6))
        }.show(parentFragmentManager, "TwoFactorCodeDialog")
    }
    
    fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }
}
