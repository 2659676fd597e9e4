/*
 * A dialog for entering a four-digit one-time code in four single-character fields. Focus moves
 * forward and backward between the fields, and the submit button joins them and passes the code to
 * the registered CodeEnteredListener before dismissing. A resend asks the listener for a LiveData,
 * and any error it carries is shown in an alert. The binding exists only between onCreateView and
 * onDestroyView.
 */
package eu.galdarex.bgrouplibrary.fragments.login

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import app.binding.AuthFormBinding
import adapters.InputTextWatcher
import app.otp.OtpTextWatcher
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class TwoFactorCodeDialogFragment : DialogFragment() {

    private var _binding: AuthFormBinding? = null
    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    val binding: AuthFormBinding get() = _binding!!

    /**
     * Read once, on first access; requireArguments throws if the fragment has no arguments.
     */
    private val userMessage: String? by lazy { requireArguments().getString("user_message") }

    /**
     * With no listener set, the safe calls skip both callbacks, but submit still dismisses the
     * dialog.
     */
    private var listener: CodeEnteredListener? = null

    interface CodeEnteredListener {
        fun onCodeEntered(code: String)
        fun onResendClick(): LiveData<String?>
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before the dialog's content is set, and DialogFragment
        // sets the content after this method returns.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = AuthFormBinding.inflate(inflater, container, false)

        // Inputs
        val otpInputs = listOf(binding.firstField, binding.secondField, binding.thirdField, binding.fourthField)

        // UI Config
        binding.titleLabel.text = userMessage
        // Starts disabled; only checkAllFieldsFilled turns it on.
        binding.submitButton.isEnabled = false
        binding.subtitleLabel.visibility = View.VISIBLE
        binding.group.visibility = View.GONE

        // Setup Logic
        setupInputNavigation(otpInputs)
        setupPasteHandler(otpInputs)

        binding.submitButton.setOnClickListener {
            // Example: fields "4", "9", "0" and "2" join to "4902", which is four characters, so
            // the code is sent. An empty field gives fewer than four, and the click is ignored.
            val code = otpInputs.joinToString("") { it.text.toString() }
            if (code.length == 4) {
                listener?.onCodeEntered(code)
                dismiss()
            }
        }
        binding.subtitleLabel.setOnClickListener { requestNewCode() }
        binding.footerLabel.setOnClickListener { requestNewCode() }

        return binding.root
    }

    // --- Logic Methods ---

    private fun requestNewCode() {
        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed;
        // a null value means no error.
        listener?.onResendClick()?.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null) {
                showErrorDialog(errorMessage)
            }
        }
    }

    private fun setupInputNavigation(inputs: List<EditText>) {
        for (i in inputs.indices) {
            inputs[i].addTextChangedListener(OtpTextWatcher(inputs, i, this))

            // Backspace on an empty field: move back and clear the previous one
            inputs[i].setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    // Example: with fields "1", "2", "", "" and focus in the empty third field,
                    // backspace focuses the second and clears "2". In the first field or a
                    // non-empty one, false lets the field handle the key itself.
                    if (inputs[i].text.isEmpty() && i > 0) {
                        inputs[i - 1].requestFocus()
                        inputs[i - 1].text.clear()
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }
    }

    private fun setupPasteHandler(inputs: List<EditText>) {
        binding.firstField.addTextChangedListener(InputTextWatcher(inputs, 7))
    }

    fun checkAllFieldsFilled(inputs: List<EditText>) {
        val fullCode = inputs.joinToString("") { it.text.toString() }
        binding.submitButton.isEnabled = fullCode.length == 4
    }

    fun showErrorDialog(message: String?) {
        // requireContext would throw once the fragment is detached, so the alert is skipped then.
        if (!isAdded) return
        AlertDialog.Builder(requireContext(), R.style.CustomAlertDialogAppCompat).apply {
            setMessage(message)
            setPositiveButton(LocalizationManager.localizeWithArgs("common_cancel").toString(), null)
            show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setOnCodeEnteredListener(listener: CodeEnteredListener) {
        this.listener = listener
    }

    companion object
}
