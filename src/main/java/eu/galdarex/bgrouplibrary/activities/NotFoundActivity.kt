/*
 * Shows an error page whose toolbar title, error code line, message and sub message all come from
 * intent extras. After checking that every needed view exists and building the binding, onCreate
 * fills each text view, or hides it when its value is missing. Without a title extra, the title
 * falls back to a localized download-unavailable text.
 */
package eu.galdarex.bgrouplibrary.activities

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.BaseToolbarActivity
import com.google.android.material.appbar.AppBarLayout
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar
import eu.galdarex.bgrouplibrary.views.DepartmentView
import layouts.ChildItemBinding
import app.util2.AppUtils

class NotFoundActivity : BaseToolbarActivity() {
    private lateinit var binding: ChildItemBinding

    override fun getToolbarTitle(): String = intent.extras?.getString("extra.title") ?: LocalizationManager.localize("invoice_order_details_download_not_available").toString()

    /**
     * 0 is not a valid resource ID, so no view in this layout matches it.
     */
    override fun getContainerId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // inflate the layout and look up every required child view
        val view = layoutInflater.inflate(R.layout.activity_not_found, null, false)
        // As in the other activities, id tracks the lookup in progress so the exception names the
        // first missing view.
        var id = R.id.app_bar_layout
        if ((ViewBindings.findChildViewById(view, R.id.app_bar_layout) as AppBarLayout?) != null) {
            id = R.id.toolbar
            if ((ViewBindings.findChildViewById(view, R.id.toolbar) as AdvancedToolbar?) != null) {
                id = R.id.toolbarDepartment
                if ((ViewBindings.findChildViewById(view, R.id.toolbarDepartment) as DepartmentView?) != null) {
                    id = R.id.tv_error_code
                    val errorCodeView = ViewBindings.findChildViewById(view, R.id.tv_error_code) as TextView?
                    if (errorCodeView != null) {
                        id = R.id.tv_message
                        val messageView = ViewBindings.findChildViewById(view, R.id.tv_message) as TextView?
                        if (messageView != null) {
                            id = R.id.tv_sub_message
                            val subMessageView = ViewBindings.findChildViewById(view, R.id.tv_sub_message) as TextView?
                            if (subMessageView != null) {
                                val layout = view as LinearLayout
                                // The binding is stored both in this field and in the inherited
                                // viewBinding, so both refer to the same object.
                                binding = ChildItemBinding(layout, errorCodeView, messageView, subMessageView, 10)
                                viewBinding = binding
                                setContentView(layout)

                                super.onCreate(savedInstanceState)

                                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                                supportActionBar!!.setDisplayUseLogoEnabled(false)

                                // The error code line is hidden only when the intent has no extras
                                // at all. With extras but no extra.error.code, getInt yields 0 and
                                // the line shows code 0.
                                intent.extras?.let {
                                    val errorCode = it.getInt("extra.error.code")
                                    val message = LocalizationManager.localizeWithArgument(
                                        "invoice_download_error_page_error_code",
                                        errorCode
                                    ).toString()
                                    binding.errorCodeText.text = message
                                } ?: AppUtils.setGone(binding.errorCodeText)

                                // The let block ends in an assignment and so yields Unit, never
                                // null, so setGone runs only when the extras or the string are
                                // missing. For example, extras holding only extra.message show the
                                // message and hide the sub message.
                                intent.extras?.getString("extra.message")?.let {
                                    binding.messageText.text = it
                                } ?: AppUtils.setGone(binding.messageText)

                                intent.extras?.getString("extra.sub.message")?.let {
                                    binding.subMessageText.text = it
                                } ?: AppUtils.setGone(binding.subMessageText)
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
