/*
 * Lets the user change the account email. Both fields are lowercased with the default locale and
 * then checked in order: not empty, matching the email pattern, and equal to each other. The first
 * failed check marks its field and stops. When all checks pass, a progress overlay is shown,
 * UserViewModel is asked for the change and its result is observed. Success closes the screen and
 * failure shows an error dialog. Cart and scanner menu items are hidden here.
 */
package eu.galdarex.bgrouplibrary.activities.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ToolbarActivity
import eu.galdarex.bgrouplibrary.databinding.ActivityAccountEmailBinding
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.utils.Constants
import eu.galdarex.bgrouplibrary.viewmodels.UserViewModel
import java.util.Locale

class AccountEmailActivity : ToolbarActivity() {
    companion object Factory {
        fun newInstance(context: Context) = Intent(context, AccountEmailActivity::class.java)
    }

    private lateinit var activityAccountEmailBinding: ActivityAccountEmailBinding
    private lateinit var mViewModel: UserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        // The binding is inflated and set as content before super.onCreate, so the layout exists
        // when the superclass setup runs.
        activityAccountEmailBinding = ActivityAccountEmailBinding.inflate(layoutInflater)
        setContentView(activityAccountEmailBinding.root)


        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        activityAccountEmailBinding.btnChangeEmail.setOnClickListener {
            changeEmail()
        }

        mViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
    }

    override fun getContainerViewId() = R.id.content

    override fun getToolbarTitle() = LocalizationManager.localizeWithArgs("user_information_title").toString()

    override fun getTrackingScreenName() = R.string.tracking_screen_user_change_email

    private fun changeEmail() {
        val locale = Locale.getDefault()

        val email = activityAccountEmailBinding.etEmail.text.toString().toLowerCase(locale)
        val emailRepeat = activityAccountEmailBinding.etEmailRepeat.text.toString().toLowerCase(locale)
        val progressBar = activityAccountEmailBinding.progressLayout.root

        if (TextUtils.isEmpty(email)) {
            activityAccountEmailBinding.etEmail.error =
                    LocalizationManager.localizeWithArgs("user_information_email_cannot_be_empty").toString()
            return
        } else if (!activityAccountEmailBinding.etEmail.validateEmailAddress()) {
            return
        } else if (email != emailRepeat) {
            activityAccountEmailBinding.etEmailRepeat.error =
                    LocalizationManager.localizeWithArgs("user_information_email_do_not_match").toString()
            return
        } else {
            // Clears errors left by an earlier failed attempt.
            activityAccountEmailBinding.etEmail.error = null
            activityAccountEmailBinding.etEmailRepeat.error = null

            progressBar.visibility = View.VISIBLE
            // The observer is bound to this activity's lifecycle. Null emissions are skipped, so
            // the overlay stays visible until a non-null status arrives.
            mViewModel.changeEmailAddress(email).observe(this, {
                it?.let { status ->
                    progressBar.visibility = View.GONE

                    if (status.status.isSuccess) {
                        onBackPressed()
                    } else {
                        showErrorDialog(status.status.error)
                    }
                }
            })
        }
    }

    /**
     * Matches the field's raw text, not the lowercased copy, against the shared pattern. On a
     * mismatch it sets the field's error to the localized login username message.
     */
    private fun EditText.validateEmailAddress(): Boolean {
        val valid = Constants.PATTERN_EMAIL_VALIDATION.matcher(text).matches()
        if (!valid) {
            error = LocalizationManager.localizeWithArgs("login_error_username").toString()
        }

        return valid
    }

    override fun showCartMenuItem() = false

    override fun showScannerMenuItem() = false
}
