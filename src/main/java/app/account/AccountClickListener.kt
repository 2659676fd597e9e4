/*
 * Handles clicks on the account settings screen, and each instance is bound to one action by
 * caseIndex. Depending on the case, it shows an information dialog, opens the password or
 * newsletter screen, asks the user to confirm account deletion, opens the salutation drop-down or
 * copies a stored token to the clipboard. The delete confirmation gives its positive button to
 * AccountDialogClickListener case 1, which runs the deletion.
 */
package app.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.newsletter.NewsletterActivity
import eu.galdarex.bgrouplibrary.activities.user.AccountPasswordActivity
import eu.galdarex.bgrouplibrary.activities.user.AccountSettingsActivity
import eu.galdarex.bgrouplibrary.data.helper.SecurityHelper
import eu.galdarex.bgrouplibrary.tools.localized
import androidx.appcompat.app.AlertDialog

class AccountClickListener(val activity: AccountSettingsActivity, val caseIndex: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        val a = activity
        when(caseIndex) {
            0->{
                with(
                    AlertDialog.Builder(a, R.style.BgroupDialogTheme).setTitle("user_information_change_email".localized().toString())
                ){
                    setMessage("user_information_change_email_info".localized().toString())
                    // A null listener means OK only dismisses the dialog.
                    setPositiveButton("common_ok".localized().toString(), null)
                    show()
                }
            }
            1->{
                val intent =  Intent(a, AccountPasswordActivity::class.java)
                a.openScreen(intent)
            }
            2->{
                AlertDialog.Builder(a, R.style.BgroupDialogTheme)
                    .setTitle("user_information_delete_alert_title".localized().toString())
                    .apply{
                        this.let{
                            it.setMessage("user_information_delete_alert_message".localized().toString())
                        }
                        // Case 1 of the dialog listener starts the background delete job and
                        // observes its result; cancel has no listener and only closes the dialog.
                        setPositiveButton("common_delete".localized().toString(), AccountDialogClickListener(a, 1))
                        setNegativeButton("common_cancel".localized().toString(), null)
                        show()
                    }
            }
            3->{
                a.salutationInput().showDropDown()
            }
            4->{
                // If no FIREBASE_TOKEN_GLOBAL value is returned, nothing is
                // copied.
                SecurityHelper.getStringFromSecureSharedPreferences("FIREBASE_TOKEN_GLOBAL", null)?.let {
                    // The token goes to the system clipboard under a fixed label; the cast assumes
                    // CLIPBOARD_SERVICE returns a ClipboardManager.
                    ClipData.newPlainText("PRIMARY_CLIPBOARD_LABEL", it).also{ clip ->

                        a.getSystemService(Context.CLIPBOARD_SERVICE).also {
                            (it as ClipboardManager).setPrimaryClip(clip)
                        }
                    }
                }
            }
            else->{
                Intent(a, NewsletterActivity::class.java)
                    .apply{
                        // The explicit component replaces the class given to the Intent
                        // constructor, so the activity started is the NewsletterActivity under the
                        // eu.galdarex.berner package, resolved within this app's own package name.
                        component = ComponentName(
                            a.packageName,
                            "eu.galdarex.berner" + ".activities.newsletter.NewsletterActivity"
                        )
                    }.also{
                        a.openScreen(it)
                    }
            }
        }

    }
}
