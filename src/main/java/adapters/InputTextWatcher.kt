/*
 * One TextWatcher class serves many unrelated screens, and kind decides how target is cast and
 * what each of the three callbacks does. For the cart amount stepper, beforeTextChanged cancels
 * any pending timer and remembers the old text; afterTextChanged then schedules a deferred task
 * 500 ms later, so only the last edit of a burst acts. Kind 2 splits quick-add input into
 * comma-separated terms and fetches product suggestions for the last term through LiveData. The
 * remaining kinds adjust labels, visibility, dirty flags, code cells or a phone number.
 */
package adapters

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.bookmarks2.BookmarkCreateViewHolder
import app.gift.DeferredActionTask
import app.tiles.DeliveryModeAdapter
import eu.galdarex.bgrouplibrary.activities.address.AddressActivity
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalAssigneeListActivity
import com.calvitro.mobile.lib.commerce.query.QueryProductSuggestions
import eu.galdarex.bgrouplibrary.fragments.ForgotPasswordFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment
import eu.galdarex.bgrouplibrary.repository.PriceRepository
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.tools.ResultObserver
import eu.galdarex.bgrouplibrary.views.CartAmountButtonView
import eu.galdarex.bgrouplibrary.views.QuickArticleAddView
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import app.ui.search.MultiTypeCallbackAdapter
import eu.galdarex.bgrouplibrary.tools.QuickArticleAddController
import org.apache.commons.lang3.StringUtils
import java.util.Locale
import java.util.Timer

/**
 * A target whose type does not match kind fails with ClassCastException in the first callback that
 * casts it.
 */
class InputTextWatcher(val target: Any, val kind: Int)
    : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                if (!TextUtils.isEmpty(s?.toString()) && s != null) {
                    s.toString()
                }
                target as ChemicalDatabaseAdapter
            }
            1 -> {
                val amountStepperView = target as CartAmountButtonView
                // Proceeds only when beforeTextChanged stored the previous text and the new text
                // differs from it, so setting the same value again schedules nothing.
                if (amountStepperView.pendingText != null && s!!.toString() != amountStepperView.pendingText) {
                    amountStepperView.pendingText = s.toString()
                    // The deferred task is scheduled only while the field lacks focus and the
                    // amount has changed.
                    if (!amountStepperView.amountInput.hasFocus() &&
                        amountStepperView.isAmountChanged(amountStepperView.amount)) {
                        val timer = Timer()
                        amountStepperView.timer = timer
                        timer.schedule(DeferredActionTask(amountStepperView, 0), 500L)
                    }
                }
            }
            2 -> {
                // A single leading space is cleared. clear() re-enters this watcher with empty
                // text, which matches neither branch. A single other character also leaves
                // everything unchanged.
                if (s!!.length == 1 && " " == s.toString()) {
                    s.clear()
                } else if (s.length > 1) {
                    val viewHolder = target as QuickArticleAddView
                    (viewHolder.views.primary as SimpleProgressButton).isEnabled = true
                    val termsHolder = viewHolder.pendingItems
                    val text = s.toString()
                    val pendingItems = termsHolder.target as ArrayList<String>
                    if (!text.isBlank()) {
                        val tokens = ArrayList<String>()
                        // For example, "abc, de" yields the trimmed terms abc and de, while text
                        // without a comma stays one term.
                        if (text.contains(",", false)) {
                            tokens.addAll(text.split(","))
                        } else {
                            tokens.add(text)
                        }
                        pendingItems.clear()
                        for (token in tokens) {
                            pendingItems.add(token.trim())
                        }
                    } else {
                        pendingItems.clear()
                    }
                    val dataController = viewHolder.dataController
                    val user = viewHolder.user
                    // Only the last term is looked up; "abc," leaves an empty last term, so
                    // suggestions are cleared rather than fetched.
                    val term = (viewHolder.pendingItems.target as ArrayList<String>).lastOrNull() ?: ""
                    if (term.length < 2) {
                        val request = dataController.clickListener as QuickArticleAddController.OnActionListener?
                        request?.onSuggestionsLoaded(null)
                    } else {
                        val priceRepository = PriceRepository.getInstance(viewHolder.context)
                        val liveData = MutableLiveData<eu.galdarex.bgrouplibrary.repository.ResultWrapper<Any?>>()
                        val query = QueryProductSuggestions()
                        query.setTerm(term)
                        // Key-account users search their selected account's catalog, and everyone
                        // else searches the "complete" one.
                        query.setCatalogSelection(
                            if (user != null && user.isKeyAccountSelected) user.keyAccountUID else "complete"
                        )
                        val observer = CacheWritingReceiver(liveData)
                        priceRepository.api.fetchSuggestions(observer, query, null)
                        val wrapper = ResultObserver(dataController, 0)
                        // Each qualifying keystroke creates a new LiveData and observer; binding
                        // to the controller's lifecycle owner stops delivery once that owner is
                        // destroyed.
                        liveData.observe(dataController.lifecycleOwner as LifecycleOwner, wrapper)
                    }
                }
            }
            // Kinds 3 and 4 act only in onTextChanged.
            3, 4 -> {
            }
            5 -> {
                val text = s?.toString()
                // Null or blank text, such as two spaces, loads assignees with a null query
                // instead of a whitespace filter.
                val query = if (text != null && !text.isBlank()) s.toString() else null
                (target as ChemicalAssigneeListActivity).loadAssignees(query)
            }
            else -> return
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
            }
            1 -> {
                val amountStepperView = target as CartAmountButtonView
                // Cancelling and purging here stops a timer scheduled by the previous edit from
                // firing.
                amountStepperView.timer.cancel()
                amountStepperView.timer.purge()
                amountStepperView.pendingText = amountStepperView.amountInput.text.toString()
            }
            9 -> {
                val view = target as EditText
                // Typing into the field clears any shown error before the edit applies.
                view.error = null
            }
            else -> return
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0, 1, 2 -> {
            }
            3 -> {
                val viewBinder = target as ForgotPasswordFragment
                val currentText = viewBinder.button.idleText.toString()
                // The label is reset only when it currently shows other non-empty text, so
                // repeated keystrokes don't set it again.
                if (StringUtils.isNotEmpty(currentText)) {
                    val newText = LocalizationManager.getText("forgot_password_request_new_password").toString()
                    if (currentText != newText) {
                        viewBinder.button.idleText = newText
                    }
                }
            }
            4 -> {
                val holder = target as BookmarkCreateViewHolder
                // Null text or length 0 hides the clear button; any longer text, e.g. length 3,
                // shows it.
                holder.clearButton.visibility = if ((s?.length ?: 0) <= 0) View.GONE else View.VISIBLE
            }
            5 -> return
            6 -> {
                val activity = target as AddressActivity
                activity.hasUnsavedChanges = true
                activity.updateSubmitButton()
            }
            7 -> {
                // Acts only on exactly four characters. For example, pasted "ab1c" fills the first
                // four cells with A, B, 1 and C and then focuses the list's last field. The target
                // must hold at least four fields.
                if (s != null && s.length == 4) {
                    val maxCount = s.length
                    val editTexts = target as List<EditText>
                    for (index in 0 until maxCount) {
                        val cell = editTexts[index]
                        // Locale.ROOT keeps the uppercasing independent of the device language.
                        val result = s[index].toString().uppercase(Locale.ROOT)
                        cell.setText(result)
                    }
                    editTexts.last().requestFocus()
                }
            }
            // 8 was SearchView's own query text watcher (library code, kept by the real SearchView
            // itself); nothing in the app creates kind 8.
            8 -> return
            // Kind 9 does its work in beforeTextChanged.
            9 -> return
            else -> {
                // Any kind not matched above, including values beyond 9, is treated as the
                // delivery-mode phone field.
                val viewHolder = target as DeliveryModeAdapter
                if (s != null) {
                    viewHolder.phoneNumber = s.toString()
                }
                val fragmentProvider = viewHolder.fragmentProvider
                // The next button is refreshed only when a fragment provider is set; the phone
                // number is stored whenever s is not null.
                if (fragmentProvider != null) {
                    ((fragmentProvider as MultiTypeCallbackAdapter).target as ShippingFragment).updateButtonNext()
                }
            }
        }
    }
}
