/*
 * A modal dialog that asks the user to allow or refuse tracking. onCreateView inflates the layout
 * and stores its root, and onViewCreated then fills the texts from LocalizationManager and wires
 * both buttons. Either button passes the choice to GdprManager and closes the dialog. The dialog
 * cannot be cancelled, so one of the two buttons is the only way out.
 */
package eu.galdarex.bgrouplibrary.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.databinding.FragmentUserConsentTrackingDialogBinding

class UserConsentTrackingDialog : DialogFragment() {

    /**
     * Set in onCreateView; the lazy view lookups below read it, so they must not be touched before
     * that call.
     */
    private lateinit var rootView: ViewGroup

    private val title: AppCompatTextView by lazy {
        rootView.findViewById(R.id.fragment_user_consent_title)
    }
    private val message: AppCompatTextView by lazy {
        rootView.findViewById(R.id.fragment_user_consent_subtitle)
    }
    private val acceptButton: AppCompatButton by lazy {
        rootView.findViewById(R.id.fragment_user_consent_accept_button)
    }

    private val deniedButton: AppCompatButton by lazy {
        rootView.findViewById(R.id.fragment_user_consent_denied_button)
    }

    /**
     * Lazy, so the fragment's context is read on the first button click, while the fragment is
     * attached.
     */
    private val gdprManager by lazy { GdprManager(context) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentUserConsentTrackingDialogBinding.inflate(inflater, container, false)
        rootView = binding.root
        // Dropping the window title must happen before the dialog's content is shown, which is why
        // it runs during view creation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Blocks dismissal by back press or outside touch, so a consent choice is always recorded
        // before closing.
        isCancelable = false
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title.text =
            LocalizationManager.localizeWithArgs("data_privacy_user_consent_dialog_title")
                .toString()
        message.text =
            LocalizationManager.localizeWithArgs("data_privacy_user_consent_dialog_message")
                .toString()
        acceptButton.text =
            LocalizationManager.localizeWithArgs("data_privacy_user_consent_dialog_accept_button")
                .toString()
        deniedButton.text =
            LocalizationManager.localizeWithArgs("data_privacy_user_consent_dialog_denied_button")
                .toString()

        acceptButton.setOnClickListener {
            userDidInteract(true)
        }

        deniedButton.setOnClickListener {
            userDidInteract(false)
        }
    }

    /**
     * Marks the dialog as shown, saves the tracking choice through GdprManager and then dismisses,
     * so the dialog is marked as shown even when tracking is refused.
     */
    private fun userDidInteract(enabledTrackings: Boolean) {
        gdprManager.markUserConsentDialogAsShown()
        gdprManager.turnOnOffTrackingAndSaveToPrefs(enabledTrackings)
        hide()
    }

    private fun hide() {
        dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // If a fragment with this tag is already added, the call does nothing, so repeated calls
        // do not stack duplicate dialogs.
        val f = manager.findFragmentByTag(tag)
        if (f == null || !f.isAdded) {
            super.show(manager, tag)
        }
    }
}
