/*
 * Dispatches one callback body, chosen by an integer discriminator, from a single Function1: cases
 * 0 to 14 plus a fallback for every other value. Two untyped slots, primary and secondary, carry
 * the screen, view holder or data each body needs. Most bodies receive a ResultWrapper, hide a
 * loading overlay, and then refresh or leave the screen on success, or show a localized error
 * message or a not-found screen on failure. Because value, primary and secondary are cast only
 * inside invoke, a discriminator that does not match the stored objects throws ClassCastException
 * when the callback fires, not when it is built.
 */
package eu.galdarex.bgrouplibrary.tools

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.common.ApiClient
import app.binding.EditFormBinding
import binding.LoadingContainerBinding
import binding.LoadingOverlayBinding
import app.callbacks.DialogClickListener
import app.cart.ui.SameDayDeliveryViewHolder
import app.checkout.entry.StartStopCallback
import app.common2.CommonUtils
import consent.ColorScheme
import consent.DisplaySettings
import app.lambdas.SortingComparator as IndexedComparator
import consent.StyleOptions
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.invoices.InvoiceListActivity
import eu.galdarex.bgrouplibrary.activities.newsletter.NewsletterActivity
import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import eu.galdarex.bgrouplibrary.activities.tss.CustomerDetailListActivity
import eu.galdarex.bgrouplibrary.activities.user.AccountOneTimePasswordActivity
import eu.galdarex.bgrouplibrary.activities.user.AccountPasswordActivity
import eu.galdarex.bgrouplibrary.activities.userconsent.UserConsentActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import eu.galdarex.bgrouplibrary.data.invoice.Invoice
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceFile
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceUtils
import eu.galdarex.bgrouplibrary.data.newsletter.responses.NewsletterInterestResponse
import eu.galdarex.bgrouplibrary.data.newsletter.responses.NewsletterRecipientResponse
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionInterval
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.data.userconsent.ConsentLanguageChangeStatus
import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment
import eu.galdarex.bgrouplibrary.fragments.scanner.ScannerCommonFragment
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.repository.ScannerQueueRepository
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.AddressItemData
import eu.galdarex.bgrouplibrary.adapter.newsletter.InterestState.InterestItem as NewsletterInterestItem
import locationevent.LocationEvent
import app.location2.LocationStore
import navigation.NotFoundIntentFactory
import org.joda.time.DateTime
import app.ui.support.GenderPreferences
import app.callbacks4.ResultCallback
import scanner.ScanResult
import app.settings2.SettingsController
import settingsstate.SettingsState
import shared.ChildItemBinding
import adapters.ConsentActionTask
import app.ui2.DismissDialogListener
import app.util2.AppUtils

class CallbackDispatcher(
    // Selects which of the callback bodies below [invoke] runs.
    val discriminator: Int,
    val primary: Any?,
    val secondary: Any?
) : Function1<Any?, Unit> {

    /**
     * Uses discriminator 0, which runs onSuccess or onError according to the result.
     */
    constructor(
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) : this(0, onSuccess, onError)

    /**
     * Returns nothing, so each body acts only through side effects on primary, secondary or the
     * screens they reference. The type that value must have differs per case, and several cases
     * also accept null, as noted below.
     */
    override fun invoke(value: Any?) {
        when (discriminator) {
            // Runs primary or secondary, chosen by the result's isSuccess. value must
            // still be an AbstractCartEntryController.Callback, or the cast throws.
            0 -> {
                val result = value as AbstractCartEntryController.Callback
                if (result.isSuccess) {
                    val onSuccess = primary as () -> Unit
                    onSuccess()
                } else {
                    val onError = secondary as Function0<Unit>
                    onError.invoke()
                }
            }
            // Behaves like case 0: it picks primary or secondary by isSuccess and casts both slots
            // to () -> Unit, and value must be an AbstractCartEntryController.Callback.
            1 -> {
                val success = (value as AbstractCartEntryController.Callback).isSuccess
                if (success) {
                    val cb = primary as () -> Unit
                    cb()
                } else {
                    val cb = secondary as () -> Unit
                    cb()
                }
            }
            // Handles a downloaded invoice file, with the InvoiceListActivity in primary and the
            // requested Invoice in secondary.
            2 -> {
                val wrapper = value as ResultWrapper<*>
                val state = wrapper.state
                val success = state.success
                val activity = primary as InvoiceListActivity
                if (success) {
                    val file = wrapper.data as InvoiceFile
                    val invoice = secondary as Invoice
                    val number = invoice.invoiceNumber
                    // Without an invoice number no share intent is built, so a successful download
                    // opens nothing, though the overlay below is still hidden.
                    if (number != null) {
                        val shareIntent = InvoiceUtils.getInvoiceShareIntent(
                            activity, number, file
                        )
                        // The chooser is titled with the localized invoice screen title and lets
                        // the user pick the app that receives the file.
                        val sourceStr = LocalizationManager.getText("invoice_screen_title")
                        val title = sourceStr.toString()
                        val chooser = Intent.createChooser(shareIntent, title)
                        activity.startActivity(chooser)
                    }
                } else {
                    // On failure the error code and two localized strings go into a not-found
                    // intent, which is started with the activity's animated transition.
                    val error = state.error
                    val code = error.code
                    val titleStr = LocalizationManager.getText("invoice_download_error_page_title")
                    val localizedTitle = titleStr.toString()
                    val subtitleStr = LocalizationManager.getText("invoice_download_error_page_subtitle")
                    val localizedSubtitle = subtitleStr.toString()
                    val intent = NotFoundIntentFactory.createNotFoundIntent(
                        activity,
                        code,
                        localizedTitle,
                        localizedSubtitle
                    )
                    activity.startActivityAnimated(intent)
                }
                // Runs after both branches, so the progress overlay disappears whether the
                // download succeeded or failed.
                val overlay = activity.binding.progressLayout as LoadingOverlayBinding
                AppUtils.setGone(overlay.root)
            }
            // Ignores value: the event is built from the data held in the LocationStore in
            // secondary and passed to the listener in primary.
            3 -> {
                val locationData = (secondary as LocationStore).data
                // Both id and location must be non-null here, because the !! operators throw
                // NullPointerException otherwise and the listener is never called.
                val id = locationData.id!!
                val location = locationData.location!!
                val event = LocationEvent(id, location)
                val listener = primary as (LocationEvent) -> Unit
                listener.invoke(event)
            }
            4 -> {
                val wrapper = value as ResultWrapper<*>
                val state = wrapper.state
                val success = state.success
                // Only a successful result with non-null data fills the screen. The progress view
                // is hidden at the end of this block in every case.
                if (success) {
                    val data = wrapper.data
                    if (data != null) {
                        val response = data as NewsletterRecipientResponse
                        val activity = primary as NewsletterActivity
                        val label = activity.tvEmailLabel
                        val sourceStr = LocalizationManager.getText("register_entry_email")
                        val s = sourceStr.toString() + "*"
                        label.setMyText(s)
                        val emailInput = activity.etEmail
                        val email = response.email
                        emailInput.setText(email)
                        // salutation stays null when no gender preferences exist or when the
                        // response's gender matches none of them.
                        val genderData = GenderPreferences.getGender()
                        var salutation: String? = null
                        if (genderData != null) {
                            val gender = genderData.getGender(response.gender)
                            if (gender != null) {
                                salutation = gender.salutation
                            }
                        }
                        val adapter = activity.getSalutationAdapter()
                        // Finds the salutation among the adapter's items. A salutation not in the
                        // list gives -1 and leaves the current selection unchanged; with items [A,
                        // B] and salutation B, index 1 selects B.
                        val index = (activity.getSalutationAdapter().items as List<*>).indexOf(salutation)
                        if (index >= 0) {
                            adapter.selected = (adapter.items as List<*>)[index] as String
                        }
                        val etSalutation = activity.getEtSalutation()
                        etSalutation.setText(salutation)
                        val firstname = activity.etFirstName
                        val firstnameValue = response.firstname
                        firstname.setText(firstnameValue)
                        val lastname = activity.etSurName
                        val lastnameValue = response.lastname
                        lastname.setText(lastnameValue)
                        val company = activity.etCompany
                        val companyValue = response.companyName
                        company.setText(companyValue)
                        val customerNumber = activity.etCustomerNumber
                        val customerNumberValue = response.customerNumber
                        customerNumber.setText(customerNumberValue)
                        val foundMail = response.recipientFound
                        // recipientFound switches the screen between two layouts. A known
                        // recipient gets the registered title, a disabled email field and the
                        // update button, with the subscribe controls, promotion, explanation and
                        // discount text hidden; an unknown recipient gets the reverse.
                        if (foundMail) {
                            val title = activity.newsletterTitle
                            val titleKey = "newsletter_title_registered"
                            title.setTextByKey(titleKey)

                            val promotionView = activity.newsletterPromotionView
                            promotionView.setVisibility(View.GONE)
                            val explanation = activity.newsletterExplanation
                            explanation.setVisibility(View.GONE)
                            val emailField = activity.etEmail
                            emailField.setEnabled(false)

                            val subscribeButton = activity.btnSubscribeNewsletter
                            subscribeButton.setVisibility(View.GONE)
                            val updateButton = activity.btnUpdateNewsletterPreferences
                            updateButton.setVisibility(View.VISIBLE)

                            val subscribeCheckBox = activity.cbSubscribeNewsletter
                            subscribeCheckBox.setVisibility(View.GONE)
                            val acceptText = activity.tvAcceptNewsletterSubscription
                            acceptText.setVisibility(View.GONE)

                            val discountRequirements = activity.tvDiscountRequirements
                            discountRequirements.setVisibility(View.GONE)
                        } else {
                            val title = activity.newsletterTitle
                            val titleKey = "newsletter_title"
                            title.setTextByKey(titleKey)

                            val promotionView = activity.newsletterPromotionView
                            promotionView.setVisibility(View.VISIBLE)
                            val explanation = activity.newsletterExplanation
                            explanation.setVisibility(View.VISIBLE)

                            val subscribeButton = activity.btnSubscribeNewsletter
                            subscribeButton.setVisibility(View.VISIBLE)
                            val updateButton = activity.btnUpdateNewsletterPreferences
                            updateButton.setVisibility(View.GONE)

                            val subscribeCheckBox = activity.cbSubscribeNewsletter
                            subscribeCheckBox.setVisibility(View.VISIBLE)
                            val acceptText = activity.tvAcceptNewsletterSubscription
                            acceptText.setVisibility(View.VISIBLE)

                            val discountRequirements = activity.tvDiscountRequirements
                            discountRequirements.setVisibility(View.VISIBLE)
                        }
                        val interestsAdapter = activity.interestsAdapter
                        // secondary must be a ResultWrapper whose data is a
                        // NewsletterInterestResponse; the cast throws if that data is null.
                        val interestsResponse = (secondary as ResultWrapper<*>).data as NewsletterInterestResponse
                        val interests = interestsResponse.interests
                        // Each available interest is marked active when the recipient's own list
                        // contains it. With available interests [A, B, C] and recipient interests
                        // [B], the items are A inactive, B active and C inactive, and a null
                        // recipient list marks all of them inactive.
                        val mappedInterests = interests.map { interest ->
                            val recipientInterests = response.interests
                            val active = recipientInterests != null && recipientInterests.contains(interest)
                            NewsletterInterestItem(interest, active)
                        }
                        interestsAdapter.setItems(mappedInterests.sortedWith(IndexedComparator(20)))
                    }
                }
                // primary is cast here as well, so it must be a NewsletterActivity even when the
                // result failed or had no data.
                val overlay = (primary as NewsletterActivity).getProgressView()
                overlay.setVisibility(View.GONE)
            }
            // Adds a promotion product to the cart, with the PromotionDetailActivity in primary
            // and, in secondary, a StartStopCallback whose onStop is called once on each of the
            // three paths.
            5 -> {
                val wrapper = value as ResultWrapper<*>?
                val callback = secondary as StartStopCallback
                // A null result ends the operation without touching the cart.
                if (wrapper == null) {
                    callback.onStop()
                } else {
                    val state = wrapper.state
                    // state is checked for null before success is read, and a missing or failed
                    // state only calls onStop.
                    if (state != null && state.success) {
                        val modification = wrapper.data as CartModification?
                        val cartHandler = (primary as PromotionDetailActivity).cartHandler
                        // Wraps the modification in a one-element list, or leaves the list empty
                        // when data was null, so the cart handler always receives a
                        // CartModificationList.
                        val container = ArrayList<CartModification>()
                        val response = CartModificationList()
                        if (modification != null) {
                            container.add(modification)
                        }
                        response.setCartModifications(container)
                        val holder = DepotViewHolder(response)
                        // The handler gets null as its first argument and true as its second,
                        // together with the holder built around the list.
                        cartHandler.handleModifications(null, true, holder)
                        // Tracking runs after the cart update and receives the modification even
                        // when it is null.
                        AnalyticsHolder.track(modification)
                        callback.onStop()
                    } else {
                        callback.onStop()
                    }
                }
            }
            // Handles a scanned product being added, with the InfoAndOrderScanFragment in primary
            // and the ScanResult in secondary.
            6 -> {
                val wrapper = value as ResultWrapper<*>?
                val fragment: ScannerCommonFragment = primary as InfoAndOrderScanFragment
                val button = fragment.button
                // The button's loading state is cleared first, so it stops even when the result is
                // null or failed.
                button?.setLoading(false)
                if (wrapper != null) {
                    val modification = wrapper.data
                    // Only a successful result with non-null data shows the product, modification
                    // and barcode. Any other result changes nothing on the fragment apart from the
                    // button.
                    if (modification != null && wrapper.state.success) {
                        val mod = modification as CartModification
                        val scanResult = secondary as ScanResult
                        fragment.showBinde(scanResult.product, mod, scanResult.barcode)
                        AnalyticsHolder.track(mod)
                    }
                }
            }
            // Cases 7, 8 and 9 share one shape on a SubscriptionDetailsActivity: they hide the
            // content overlay first, then reload on success or show an error dialog whose
            // listeners are built from secondary.
            7 -> {
                val wrapper = value as ResultWrapper<*>
                val activity = primary as SubscriptionDetailsActivity
                val overlay = activity.binding.content as LoadingContainerBinding
                AppUtils.setGone(overlay.root)
                val state = wrapper.state
                val success = state.success
                val data = wrapper.data
                // Success needs both a success state and non-null data, and the address change is
                // reported before the subscription is reloaded.
                if (success && data != null) {
                    activity.onAddressChanged()
                    activity.loadSubscription()
                } else {
                    // The message comes from the wrapper, with the localized common error text as
                    // fallback.
                    val msgSource = CommonUtils.getErrorMessage(
                        wrapper,
                        LocalizationManager.getText("common_error").toString()
                    )
                    // secondary is the Address, handed to a DialogClickListener created with 8 and
                    // paired with a DismissDialogListener created with 12.
                    val address = secondary as Address
                    CommonUtils.showMessage(
                        activity,
                        msgSource,
                        DialogClickListener(8, activity, address),
                        DismissDialogListener(12)
                    )
                }
            }
            // Unlike case 7, success only reloads the subscription, without reporting an address
            // change.
            8 -> {
                val wrapper = value as ResultWrapper<*>
                val activity = primary as SubscriptionDetailsActivity
                val overlay = activity.binding.content as LoadingContainerBinding
                AppUtils.setGone(overlay.root)
                val state = wrapper.state
                val success = state.success
                val data = wrapper.data
                if (success && data != null) {
                    activity.loadSubscription()
                } else {
                    val msgSource = CommonUtils.getErrorMessage(
                        wrapper,
                        LocalizationManager.getText("common_error").toString()
                    )
                    // secondary is the SubscriptionInterval passed on to the dialog's click
                    // listener.
                    val interval = secondary as SubscriptionInterval
                    CommonUtils.showMessage(
                        activity,
                        msgSource,
                        DialogClickListener(9, activity, interval),
                        DismissDialogListener(13)
                    )
                }
            }
            // Success here also requires the data itself to be true; anything else shows the error
            // dialog.
            9 -> {
                val wrapper = value as ResultWrapper<*>
                val activity = primary as SubscriptionDetailsActivity
                val overlay = activity.binding.content as LoadingContainerBinding
                AppUtils.setGone(overlay.root)
                val state = wrapper.state
                val success = state.success
                var showSuccess = false
                if (success) {
                    // On success the data must be a non-null Boolean, because a null makes this
                    // cast throw before any dialog is shown.
                    val data = wrapper.data as Boolean
                    if (data == true) {
                        showSuccess = true
                    }
                }
                if (showSuccess) {
                    activity.loadSubscription()
                } else {
                    val msgSource = CommonUtils.getErrorMessage(
                        wrapper,
                        LocalizationManager.getText("common_error").toString()
                    )
                    // secondary must be a String, which is passed on to the dialog's click
                    // listener.
                    val noticeUrl = secondary as String
                    CommonUtils.showMessage(
                        activity,
                        msgSource,
                        DialogClickListener(10, activity, noticeUrl),
                        DismissDialogListener(14)
                    )
                }
            }
            // Queues a scan, with value a Number, the CustomerDetailListActivity in primary and
            // the ScanResult to store in secondary.
            10 -> {
                val count = value as Number
                count.toLong()
                val queue = ScannerQueueRepository.getInstance(ApiClient.instance)
                val activity: BaseActivity = primary as CustomerDetailListActivity
                // The company comes from the repository tied to the activity and the user from the
                // activity, and both are converted into the values the queue stores.
                val company = CompanyRepository.getInstance(activity).getCompany()
                val user = activity.currentUser
                val scanResult = secondary as ScanResult
                val barcode = scanResult.barcode
                val product = scanResult.product
                val quantity = scanResult.quantity
                // The scan is stamped with the current time at the moment this callback runs.
                val now = DateTime()
                val companyValue = SalesCompany.getCompanyValue(company)
                val userValue = ScannerQueueRepository.getUserId(user)
                queue.saveScan(companyValue, userValue, barcode, product, quantity, now)
            }
            // Handles the one-time password result, with a ChildItemBinding in primary whose
            // attachment must be a LoadingOverlayBinding, and the activity in secondary.
            11 -> {
                val wrapper = value as ResultWrapper<*>
                val success = wrapper.state.success
                val binding = primary as ChildItemBinding
                val activity = secondary as AccountOneTimePasswordActivity
                val content = binding.attachment as LoadingOverlayBinding
                val overlay = content.root
                // The overlay is hidden on both branches. Success closes the activity, and failure
                // keeps it open and shows the error with no dialog listeners.
                if (success) {
                    AppUtils.setGone(overlay)
                    activity.finish()
                } else {
                    AppUtils.setGone(overlay)
                    val fallbackStr = LocalizationManager.getText("common_error")
                    val fallback = fallbackStr.toString()
                    val msg = CommonUtils.getErrorMessage(wrapper, fallback)
                    CommonUtils.showMessage(
                        activity,
                        msg,
                        null,
                        null
                    )
                }
            }
            // Handles the password change result, with the form binding in primary and the
            // AccountPasswordActivity in secondary.
            12 -> {
                val wrapper = value as ResultWrapper<*>?
                if (wrapper != null) {
                    val binding = primary as EditFormBinding
                    val overlay = binding.progressLayout.root
                    AppUtils.setGone(overlay)
                    val state = wrapper.state
                    val success = state.success
                    val activity = secondary as AccountPasswordActivity
                    if (success) {
                        activity.onBackPressed()
                    } else {
                        // Unlike the subscription cases, the message is taken straight from the
                        // state's error, with no localized fallback.
                        val errorMessage = state.error.message
                        CommonUtils.showMessage(
                            activity,
                            errorMessage,
                            null,
                            null
                        )
                    }
                }
            }
            // Runs after a consent language change, with the UserConsentActivity in primary and
            // the requested language code in secondary. The consent view below is built whatever
            // the status.
            13 -> {
                val status = value as ConsentLanguageChangeStatus?
                val activity = primary as UserConsentActivity
                // A null status is treated the same as FAIL.
                if (status == null || status == ConsentLanguageChangeStatus.FAIL) {
                    // The formatted message is built but not used.
                    val tag = activity.tag
                    val template =
                        "Language code '%s' couldn't be assigned to the Usercentrics instance. The fallback language (device language or first/default Usercentrics language) is used."
                    val requestedLanguage = secondary as String
                    val args = arrayOf<Any?>(requestedLanguage)
                    String.format(template, *args)
                }
                // The base contrast colour is resolved through the activity and the others are
                // read from colour resources; together with default style options they form the
                // scheme for the consent view.
                val baseContrastColor = UserConsentActivity.resolveColor(
                    activity,
                    R.color.colorPrimaryContrast
                )
                val backgroundColor = ContextCompat.getColor(activity, R.color.colorWhite)
                val barColor = ContextCompat.getColor(activity, R.color.colorWhite)
                val dividerColor = ContextCompat.getColor(activity, R.color.color999)
                val activeTabColor = ContextCompat.getColor(activity, R.color.color999)
                val inactiveTabColor = ContextCompat.getColor(activity, 2131099751)
                val styleOptions = StyleOptions()
                val theme = ColorScheme(
                    baseContrastColor,
                    backgroundColor,
                    barColor,
                    dividerColor,
                    activeTabColor,
                    inactiveTabColor,
                    styleOptions
                )
                val viewSettings = DisplaySettings(theme)
                // The view controller gets a ResultCallback built from the activity and 5 before
                // it is handed to the action.
                val viewController = ChildItemBinding(activity, viewSettings)
                viewController.attachment = ResultCallback(activity, 5)
                val navProvider = lazy()
                val failureAction = ConsentActionTask(5, navProvider, viewController)
                // The action runs only while the activity is not finishing. Any Throwable it
                // throws is caught and dropped, so a failure here never reaches the caller.
                if (!activity.isFinishing) {
                    try {
                        failureAction.invoke()
                    } catch (e: Throwable) {
                    }
                }
            }
            // Stores a settings state on a controller, with value a SettingsState, the
            // SettingsController in primary and a follow-up function in secondary.
            14 -> {
                val result = value as SettingsState
                val copy = result.copy()
                val controller = primary as SettingsController
                // The state is assigned before the follow-up runs, so the follow-up sees the new
                // state.
                controller.state = copy
                val followUp = secondary as Function0<Unit>
                followUp.invoke()
            }
            else -> {
                // value must still be a ResultWrapper<*> or the cast throws before the button
                // changes.
                val wrapper = value as ResultWrapper<*>
                // For the same-day delivery holder, the button enters its loading state before the
                // listener is told about the address in secondary.
                val holder = primary as SameDayDeliveryViewHolder
                val button = holder.button
                button.setLoading(true)
                val listener = holder.listener
                // When the holder has no listener, the button still shows loading and nothing else
                // happens.
                listener?.onAddressSelected((secondary as AddressItemData).address)
            }
        }
    }
}
