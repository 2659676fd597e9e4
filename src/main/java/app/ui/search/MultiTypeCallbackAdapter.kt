/*
 * Routes callbacks from several screens through one object whose integer type picks the branch and
 * whose target is the screen it updates. Each method casts target to the class it expects, so
 * calling a method meant for another screen throws ClassCastException. The two constructors differ
 * only in whether target is supplied up front. onShow and onHide share the same type numbers, so a
 * progress indicator shown for a type is hidden by the same branch.
 */
package app.ui.search

import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import app.bookmarks2.BookmarkScreenUpdater
import app.ui2.LocaleSelectionListener
import app.util2.AppUtils
import observers.ChangeListener
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.PinActivity
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import com.calvitro.mobile.lib.commerce.data.localization.Country
import com.calvitro.mobile.lib.commerce.data.localization.Language
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.fragments.CountryLanguageDialogFragment
import eu.galdarex.bgrouplibrary.fragments.ProductSearchCategoryFragment
import eu.galdarex.bgrouplibrary.fragments.ProductSearchFilterFragment
import eu.galdarex.bgrouplibrary.fragments.SuggestionsFragment
import eu.galdarex.bgrouplibrary.fragments.aftersales.AfterSalesSelectSendOptionsFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import lifecycle.FragmentLifecycleListener

/**
 * Shared callback implementation: [type] selects which behaviour a call takes
 * and [target] holds the object the callbacks work on.
 */
class MultiTypeCallbackAdapter : LocaleSelectionListener, FragmentLifecycleListener, app.tiles.DeliveryModeListener {
  @JvmField
  val type: Int

  @JvmField
  var target: Any? = null

  constructor(target: Any?, type: Int) {
    this.type = type
    this.target = target
  }

  /**
   * Only type 17 gets an initial target, an empty ArrayList; every other type leaves target null
   * until it is assigned.
   */
  constructor(type: Int) {
    this.type = type
    when (type) {
      17 -> target = ArrayList<Any?>()
    }
  }

  fun selectAddress(address: Address?, setDefaultAddress: Boolean) {
    val fragment = target as AfterSalesSelectSendOptionsFragment
    fragment.selectedAddress = address
    fragment.resetAddressAdapterData()
  }

  override fun setFilterVisibility(isSuccessful: Boolean, reload: Boolean) {
    val fragment = target as CountryLanguageDialogFragment
    // The progress dialog is dismissed and cleared whether or not the request succeeded, so a
    // later call finds null and does not dismiss it twice.
    if (fragment.mProgressDialog != null) {
      fragment.mProgressDialog.dismiss()
      fragment.mProgressDialog = null
    }
    if (isSuccessful) {
      val activity = fragment.mActivity
      if (activity != null) {
        // Only dismiss while the hosting activity is at least resumed.
        val resumed = try {
          activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        } catch (exception: Exception) {
          false
        }
        if (resumed) {
          fragment.dismiss()
        }
      }
      // The restart runs on every successful call, even when mActivity is null or the dialog
      // stayed open because the activity was not resumed.
      ta.LauncherRestarter.restart(fragment.mActivity, reload)
    }
  }

  /** Shows the fingerprint error message, except for error code 4. */
  fun onFingerprintError(errorCode: Int, message: String?) {
    if (errorCode != 4) {
      // A null or empty message falls back to the localized text, so the toast never shows blank.
      val text: CharSequence? = if (TextUtils.isEmpty(message))
        LocalizationManager.localize("local_authentication_check_fingerprint_error_message").toString()
      else message
      val activity = target as PinActivity
      Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
      ta.FingerprintCanceller.cancel(activity)
    }
  }

  fun hideCartProgress() {
    (target as CartFragment).hideProgressIndicator()
  }

  fun c(address: Address?) {}

  override fun onShow() {
    when (type) {
      2 -> {
        val fragment = target as ProductSearchCategoryFragment
        val view = fragment.layoutToShowProgressIndicator
        // Type 2 asserts the layout is present, while type 3 skips the call when it is null.
        fragment.showProgressIndicator(view!!.id, R.layout.progress_bar_indeterminate)
      }
      3 -> {
        val fragment = target as ProductSearchFilterFragment
        val view = fragment.layoutToShowProgressIndicator
        if (view != null) {
          fragment.showProgressIndicator(view.id, R.layout.progress_bar_indeterminate)
        }
      }
      4 -> {
        val fragment = target as SuggestionsFragment
        // The fragment's own root view is the progress container here; before the view exists
        // nothing is shown.
        if (fragment.view != null) {
          fragment.showProgressIndicator(fragment.view!!.id, R.layout.progress_bar_indeterminate)
        }
      }
      else -> {}
    }
  }

  override fun onLocaleSelected(country: Country?, language: Language?) {
    // The dialog's OK button is relabelled in the chosen country's language, as the fragment
    // relabels its own save button.
    val fragment = target as CountryLanguageDialogFragment
    // The cast above still runs first, so a wrong target throws even when either argument is null.
    if (country == null || language == null) return
    // post defers the relabel to the view's UI-thread queue, and the safe call leaves things
    // unchanged if btnOK is not in the layout.
    fragment.mRootView.post {
      fragment.mRootView.findViewById<TextView>(R.id.btnOK)?.text =
        LocalizationManager.loadAndLocalize("common_ok", country.id, language.id).toString()
    }
  }

  override fun onHide(visible: Boolean) {
    when (type) {
      2 -> (target as ProductSearchCategoryFragment).hideProgressIndicator()
      3 -> (target as ProductSearchFilterFragment).hideProgressIndicator()
      4 -> (target as SuggestionsFragment).hideProgressIndicator()
      else -> {}
    }
  }

  fun showCartProgress() {
    (target as CartFragment).showProgressIndicator()
  }

  /** Nothing to remove when the progress owner goes away. */
  override fun onDetach() {}

  fun changeBookmarkName(note: String?) {
    // A null note does nothing, so the progress bar is never shown without a request to hide it.
    if (note != null) {
      val activity = target as BookmarkDetailActivity
      val binding = activity.binding
      AppUtils.setVisible(binding.progress)
      // The note becomes the bookmark's name; the result hides the progress and shows errors.
      val liveData = activity.viewModel.changeName(note)
      liveData.observe(activity, ChangeListener(7, BookmarkScreenUpdater(activity, 3)))
    }
  }
}
