/*
 * Routes a one-argument callback to one of many handlers, chosen by the kind fixed at
 * construction, with target as the object that handler acts on. invoke casts both p1 and target to
 * the types that kind expects, so pairing a kind with the wrong target or argument type fails with
 * a ClassCastException. Many kinds take a ResultWrapper from a data load and update a fragment,
 * activity or view: they hide progress, submit list items or show errors. Other kinds build
 * serialization descriptors, write into JSON tree encoders or holders, or format element names and
 * type projections. The formatting kinds return a String and every other path returns Unit.
 */
package app.callbacks2

import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import actions.ActivityAction
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.switchMap
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.TwoArgCallback
import app.ui3.ProtectiveProductState
import androidx.core.app.ActivityCompat
import org.apache.commons.collections4.CollectionUtils
import consent.ConsentLanguageUpdater
import consent.ConsentStatusCallback
import converters.ProductConversions
import dialogactions.DismissAction
import app.common2.CommonUtils
import eu.galdarex.bgrouplibrary.activities.PermissionsActivity
import eu.galdarex.bgrouplibrary.activities.address.DeliveryAddressesActivity
import eu.galdarex.bgrouplibrary.activities.address.SameDayDeliveryAddressesActivity
import eu.galdarex.bgrouplibrary.activities.address.SameDayDeliveryArticlesActivity
import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalRiskAssessmentDetailActivity
import eu.galdarex.bgrouplibrary.activities.invoices.InvoiceListActivity
import eu.galdarex.bgrouplibrary.activities.licenses.LicensesActivity
import eu.galdarex.bgrouplibrary.activities.newfeatures.NewFeaturesActivity
import eu.galdarex.bgrouplibrary.activities.offers.PromotionListActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement
import eu.galdarex.bgrouplibrary.data.db.chemical.Filter
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceFile
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceResponseBody
import eu.galdarex.bgrouplibrary.data.licences.Libraries
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryFilterSelection
import com.calvitro.mobile.lib.commerce.data.chemical.ProductList
import eu.galdarex.bgrouplibrary.data.product.RecommendationsData
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage
import com.calvitro.mobile.lib.commerce.data.store.PointOfServiceList
import eu.galdarex.bgrouplibrary.data.userconsent.ConsentLanguageChangeStatus
import eu.galdarex.bgrouplibrary.databinding.ActivityNewAppFeaturesBinding
import eu.galdarex.bgrouplibrary.databinding.LoadingStateView
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryRecommendationsFragment
import eu.galdarex.bgrouplibrary.fragments.chemical.ChemicalListFragment
import eu.galdarex.bgrouplibrary.fragments.chemical.RiskAssessmentListFragment
import eu.galdarex.bgrouplibrary.fragments.login.TwoFactorCodeDialogFragment
import eu.galdarex.bgrouplibrary.fragments.order.OrderSpecificFilteringFragment
import eu.galdarex.bgrouplibrary.fragments.reorder.ReorderProductsFragment
import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment
import eu.galdarex.bgrouplibrary.repository.AddressBuckets
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.ConsentLanguageCallback
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.AddressItemData
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.ArticleItemData
import eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityIncludingClickCollect
import eu.galdarex.bgrouplibrary.extensions.android.inVisible
import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGoneOf
import facetmodel.FacetComponent
import facets.FacetController
import featurepager.FeaturePagerAdapter
import orderfilter.OrderFilterAdapter
import app.cart2.TrackingMappers
import helpers.FilterGroups
import helpers.PromotionChecks
import invoiceitems.InvoiceItem
import jsontree.JsonTreeEncoder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer
import licenseitems.DataPrivacyItem
import eu.galdarex.bgrouplibrary.activities.licenses.LibraryItem
import listactions.ListActivityAction
import app.cart3.CartResultCallback
import app.ui.items.EmptyTextItem
import app.ui.items.HeaderItem
import app.ui.items.DateHeaderItem
import app.promotion.detail.PromotionListItem
import app.order.approval.LoadState as FileLoadState
import pagers.FeaturePageListener
import app.cart.ui.AddressDataItem
import app.cart.ui.ArticleItem
import app.ui.items.ListItem
import app.checkout.cart.SelectedAddressViewModel
import eu.galdarex.bgrouplibrary.utils.TrackingUtils
import serializers.ThreePartSerializer
import kotlin.reflect.KTypeProjection

/**
 * Lambda(1) declares an arity of one, matching the single p1 parameter. kind never changes after
 * construction, so one instance always runs the same branch. Kinds 0 to 28 are matched explicitly,
 * and any other value, negative ones included, falls through to the order approval handler at the
 * end.
 */
class CallbackDispatcher(val target: Any, val kind: Int) : Lambda<Any>(1), (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val resource = p1 as ResultWrapper<*>
                val fragment = target as CategoryRecommendationsFragment
                // The progress view is hidden before the result is checked, so it goes away on
                // success and on failure alike.
                fragment.progress.gone()
                if (resource.state.success) {
                    val data = resource.data
                    if (data != null) {
                        fragment.updateAdapter(data as RecommendationsData)
                        return Unit
                    }
                }
                // This is reached on a failed result or on a successful one with null data, and it
                // hides the whole fragment view rather than leaving it showing an empty adapter.
                fragment.view?.gone()
            }
            1 -> {
                val resource = p1 as ResultWrapper<*>?
                val collect = target as AvailabilityIncludingClickCollect
                collect.progressView.gone()
                // Both containers are made visible before the result is inspected, so they stay
                // shown even when the load failed.
                collect.storeViewHolder.container.switchToVisibleOrGone(true)
                collect.wareHouseViewHolder.container.switchToVisibleOrGone(true)
                if (resource != null) {
                    val result = resource.state
                    if (result != null && result.success) {
                        if (collect.context is PermissionsActivity) {
                            // Stores are shown once the location permissions have been granted
                            val activity = collect.context as PermissionsActivity
                            // The stored action keeps collect and the resource, so the store list
                            // can still be built after the permission dialog returns. This happens
                            // asynchronously, outside this invoke call.
                            activity.permissionGrantedAction = TwoArgCallback(8, collect, resource)
                            ActivityCompat.requestPermissions(
                                activity,
                                activity.requiredPermissions(),
                                activity.permissionRequestCode()
                            )
                            // Returning here skips the direct showStores call below, so stores are
                            // not built twice on this path.
                            return Unit
                        }
                        // If the host context is not a PermissionsActivity, the stores are built
                        // and shown at once, with no permission request.
                        collect.showStores(collect.buildStoreItems(resource.data as PointOfServiceList?, false))
                        return Unit
                    }
                }
                // A null or failed result is passed on to the store listener with its error (null
                // for a null result).
                if (collect.storeListener != null) {
                    // storeListener receives a null argument when resource itself is null, and the
                    // state's error when the load failed.
                    collect.storeListener?.invoke(resource?.state?.error)
                }
            }
            2 -> {
                // The element index arrives boxed as a Number and is narrowed to Int for the
                // descriptor lookups.
                val index = (p1 as Number).toInt()
                val descriptor = target as SerialDescriptor
                // The output has the form "name: serialName". For example, an element 0 named "id"
                // whose descriptor's serialName is "kotlin.Int" gives "id: kotlin.Int".
                return "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            3 -> {
                val resource = p1 as ResultWrapper<*>
                val callback = target as TwoArgCallback
                // Here target is a TwoArgCallback used as a pair: first holds the optional
                // CartResultCallback and second holds the LoadingStateView.
                val view = callback.second as LoadingStateView
                // Loading is hidden and actions are re-enabled before the outcome is checked, so
                // the view is usable again whether the cart load succeeded or not.
                view.hideLoading()
                view.setActionsEnabled(true)
                val success = resource.state.success
                val cartCallback = callback.first as CartResultCallback?
                if (success) {
                    val data = resource.data
                    if (data != null) {
                        val cart = data as Cart
                        cartCallback?.success(cart)
                        // The view_cart event is logged only when an analytics instance exists and
                        // the cart has at least one entry. An empty cart still reaches
                        // cartCallback.success but produces no event.
                        if (AnalyticsTracker.analytics != null && CollectionUtils.isNotEmpty(cart.entries)) {
                            val items = ArrayList<Any?>()
                            for (entry in cart.entries) {
                                items.add(TrackingUtils.orderEntryToTrackingProduct(entry))
                            }
                            val bundle = Bundle()
                            bundle.putString("currency", TrackingUtils.getCurrency())
                            val summaryData = cart.summaryData
                            // If the summary or its total price is missing, value becomes 0.0
                            // rather than being omitted from the bundle.
                            bundle.putDouble("value", summaryData?.totalPriceOfArticles?.value ?: 0.0)
                            val analyticsItems = TrackingMappers.toBundleList(items)
                            // The items key is added only when the mapped list is non-empty, so
                            // the event may carry just currency and value.
                            if (CollectionUtils.isNotEmpty(analyticsItems)) {
                                bundle.putParcelableArrayList("items", analyticsItems as ArrayList<Parcelable>)
                            }
                            AnalyticsTracker.logEvent(bundle, "view_cart")
                        }
                        return Unit
                    }
                }
                // This runs for a failed result and also for a successful result with null data.
                // In both cases the callback sees failure.
                cartCallback?.failure()
            }
            // The value is forwarded unchanged. LiveData.setValue must be called on the main
            // thread, so this kind relies on being invoked there.
            4 -> (target as MediatorLiveData<Any?>).setValue(p1)
            5 -> (target as ChemicalRiskAssessmentDetailActivity).run {
                // The chosen tab is stored before buildDetailItems so the rebuild lists its products.
                adapter.tag = p1 as ProtectiveProductState
                // buildDetailItems reads adapter.tag, which is why the tag is assigned on the line
                // before it.
                buildDetailItems()
            }
            // The emitted Filter is handed straight to the fragment, which adjusts its search bar
            // to match it.
            6 -> (target as ChemicalListFragment).adjustSearchBar(p1 as Filter)
            7 -> (target as RiskAssessmentListFragment).run {
                // The initialSearch flag makes the switchMap wiring happen only on the first
                // emission. Later calls go straight to processingData, and without the guard each
                // call would replace riskAssessmentData with a new source.
                if (!initialSearch) {
                    val listViewModel = viewModel
                    val query = listViewModel.filter
                    // Each new filter value triggers retrieveData, and riskAssessmentData follows
                    // the LiveData that call returns.
                    listViewModel.riskAssessmentData = query.switchMap { listViewModel.retrieveData(it) }
                    // Re-emit the current query so the new results source starts loading
                    query.value = query.value
                    initialSearch = true
                }
                processingData(p1 as ResultWrapper<*>)
            }
            // This clears every annotation on the class descriptor being built.
            8 -> (p1 as ClassSerialDescriptorBuilder).annotations = emptyList()
            9 -> {
                val index = (p1 as Number).toInt()
                val descriptor = target as SerialDescriptor
                // This is identical to kind 2, producing "name: serialName" for the element at the
                // boxed index.
                return "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            10 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                (target as ThreePartSerializer).run {
                    // The elements are registered in the order first, second, third, which fixes
                    // their indices at 0, 1 and 2 in the resulting descriptor.
                    builder.element("first", firstSerializer.descriptor)
                    builder.element("second", (secondSerializer as KSerializer<*>).descriptor)
                    builder.element("third", (thirdSerializer as KSerializer<*>).descriptor)
                }
            }
            11 -> {
                val encoder = target as JsonTreeEncoder
                // The element is stored under the encoder's most recent tag. tags.last() throws
                // NoSuchElementException if the tag list is empty.
                encoder.putElement(encoder.tags.last(), p1 as JsonElement)
            }
            // This writes the decoded JsonElement into a shared reference holder, so whoever
            // created the Ref can read the value after the callback has run.
            12 -> (target as Ref.ObjectRef<Any?>).element = p1 as JsonElement
            13 -> {
                val resource = p1 as ResultWrapper<*>?
                val activity = target as DeliveryAddressesActivity
                // The progress fragment tagged "addresses" is removed and the swipe refresh is
                // stopped before the data is examined, so both end on every path, including a null
                // resource.
                activity.removeProgressFragment("addresses")
                (activity.mViews.secondary as SwipeRefreshLayout).isRefreshing = false
                // A null resource or null data leaves buckets null, which ends in an empty list
                // being submitted.
                val buckets = resource?.data as AddressBuckets?
                val addressesList = ArrayList<ListItem?>()
                val user = activity.currentUser
                // Only a non-anonymous user with customer data administration gets any sections.
                // Every other user, or no user at all, falls to the else branch and gets an empty
                // list.
                if (user != null && !user.isAnonymous && user.isCustomerDataAdministration) {
                    val currentUser = activity.currentUser
                    // This additionally requires that the user is not forbidden to change delivery
                    // addresses. It controls the add rows and whether an empty section is still
                    // shown.
                    val canChangeAddress = currentUser != null && !currentUser.isAnonymous &&
                        currentUser.isCustomerDataAdministration && !currentUser.isForbiddenToChangeDeliveryAddress
                    if (buckets != null) {
                        // The three sections are rendered in bucket order 2, 1, 0 as department,
                        // unit and personal. The department section appears only when the buckets
                        // are flagged dirty.
                        val listOfLists = buckets.buckets
                        if (buckets.dirty) {
                            // A section is shown when the user may change addresses, even if it
                            // has no entries, or when its bucket has at least one address. For
                            // example, with an empty unit bucket and no change right, the unit
                            // header is left out.
                            if (canChangeAddress || ArrayList(listOfLists[2]).isNotEmpty()) {
                                val departmentHeader =
                                    LocalizationManager.getLocalizedString("delivery_address_administration_department_section_title")
                                        .toString()
                                addressesList.add(HeaderItem("dheader", false, departmentHeader, null, 2132083046))
                                // Copying the bucket into a new ArrayList gives addAddressItems
                                // its own list rather than the bucket's.
                                DeliveryAddressesActivity.addAddressItems(addressesList, ArrayList(listOfLists[2]), canChangeAddress)
                                // The trailing add row appears only for users who may change
                                // addresses, after that section's address items.
                                if (canChangeAddress) {
                                    addressesList.add(
                                        DeliveryAddressesActivity.createSectionItem(
                                            "department_add",
                                            LocalizationManager.getLocalizedString("delivery_address_administration_add")
                                                .toString()
                                        )
                                    )
                                }
                            }
                        }
                        // The unit section uses bucket 1 and the same visibility rule as the
                        // department section, but it does not depend on the dirty flag.
                        if (canChangeAddress || ArrayList(listOfLists[1]).isNotEmpty()) {
                            val unitHeader =
                                LocalizationManager.getLocalizedString("delivery_address_administration_unit_section_title")
                                    .toString()
                            addressesList.add(HeaderItem("unheader", false, unitHeader, null, 2132083046))
                            DeliveryAddressesActivity.addAddressItems(addressesList, ArrayList(listOfLists[1]), canChangeAddress)
                            if (canChangeAddress) {
                                addressesList.add(
                                    DeliveryAddressesActivity.createSectionItem(
                                        "unit_add",
                                        LocalizationManager.getLocalizedString("delivery_address_administration_add")
                                            .toString()
                                    )
                                )
                            }
                        }
                        // The personal section uses bucket 0 under the same rule as the unit
                        // section, and it is always the last section in the list.
                        if (canChangeAddress || ArrayList(listOfLists[0]).isNotEmpty()) {
                            val header =
                                LocalizationManager.getLocalizedString("delivery_address_administration_user_section_title")
                                    .toString()
                            addressesList.add(HeaderItem("uheader", false, header, null, 2132083046))
                            DeliveryAddressesActivity.addAddressItems(addressesList, ArrayList(listOfLists[0]), canChangeAddress)
                            if (canChangeAddress) {
                                addressesList.add(
                                    DeliveryAddressesActivity.createSectionItem(
                                        "personal_add",
                                        LocalizationManager.getLocalizedString("delivery_address_administration_add")
                                            .toString()
                                    )
                                )
                            }
                        }
                    }
                    // Within the administration branch, the list is submitted even when buckets
                    // was null, in which case it is empty.
                    activity.adapter.submitList(addressesList as List<ListItem>)
                } else {
                    activity.adapter.submitList(addressesList as List<ListItem>)
                }
            }
            14 -> {
                val addresses = p1 as List<AddressItemData>
                val activity = target as SameDayDeliveryAddressesActivity
                // setLoading is called with true at the start of this handler and in kinds 15 and
                // 24 alike.
                activity.setLoading(true)
                val addressesList = ArrayList<Any>()
                val isEmpty = addresses.isEmpty()
                // The AddressItemData models are mapped to their addresses only to test whether
                // the currently selected address is among them.
                val addressList = addresses.map { it.address }
                // The leading items are added first, with the empty flag and the selection test as
                // inputs, so they always come before any address rows.
                activity.addAddressItems(
                    addressesList,
                    isEmpty,
                    addressList.contains((activity.presenterLazy as SelectedAddressViewModel).selectedAddress)
                )
                // With no addresses, only the leading items from addAddressItems are submitted.
                if (!isEmpty) {
                    // A footer is added once before the rows and once more after the last row, so
                    // a non-empty list is framed by footers.
                    activity.addFooterItem(addressesList)
                    // Each row key combines the index with the activity's runtime class simple
                    // name, so the first row of this activity gets a key like
                    // "0_SameDayDeliveryAddressesActivity".
                    addresses.forEachIndexed { index, model ->
                        val key = "${index}_${activity.javaClass.simpleName}"
                        addressesList.add(AddressDataItem(key, model))
                        // addSectionHeader runs after each row is appended, with that row's index,
                        // so anything it adds follows the row.
                        activity.addSectionHeader(index, addressesList)
                        if (index == addresses.lastIndex) {
                            activity.addFooterItem(addressesList)
                        }
                    }
                }
                // toList() hands the adapter a copy, so later changes to addressesList cannot
                // affect the submitted list.
                activity.adapter.submitList(addressesList.toList() as List<ListItem>)
            }
            15 -> {
                val articles = p1 as List<ArticleItemData>
                val activity = target as SameDayDeliveryArticlesActivity
                activity.setLoading(true)
                val articlesList = ArrayList<Any>()
                // Unlike the address handler, the leading items and the first footer are added
                // unconditionally, even for an empty article list.
                activity.addArticleItems(articlesList, false, true)
                activity.addFooterItem(articlesList)
                // Rows follow the same key pattern as the addresses, index plus activity simple
                // name, with a section header call after each row and a closing footer after the
                // last.
                articles.forEachIndexed { index, model ->
                    val key = "${index}_${activity.javaClass.simpleName}"
                    articlesList.add(ArticleItem(key, model))
                    activity.addSectionHeader(index, articlesList)
                    if (index == articles.lastIndex) {
                        activity.addFooterItem(articlesList)
                    }
                }
                activity.adapter.submitList(articlesList.toList() as List<ListItem>)
            }
            // p1 is ignored; every invocation reports FAIL to the consent status callback.
            16 -> (target as ConsentStatusCallback).invoke(ConsentLanguageChangeStatus.FAIL)
            // p1 is ignored; the update is applied to the ContextWrapper held as the language
            // callback's target.
            17 -> ConsentLanguageUpdater.apply((target as ConsentLanguageCallback).target as ContextWrapper)
            18 -> {
                val resource = p1 as ResultWrapper<*>
                val success = resource.state.success
                val fragment = target as TwoFactorCodeDialogFragment
                // The progress indicator is hidden and the buttons are shown again on both success
                // and failure.
                switchToVisibleOrGoneOf(false, listOf(fragment.binding.codeProgress))
                switchToVisibleOrGoneOf(true, listOf(fragment.binding.codeButtons))
                if (!success) {
                    // Only failures cause a reaction here; on success this handler changes nothing
                    // beyond the visibility swap.
                    fragment.showErrorDialog(resource.state.error.message)
                }
            }
            19 -> {
                val resource = p1 as ResultWrapper<*>
                val activity = target as InvoiceListActivity
                (activity.binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                // On failure only the refresh indicator is stopped, and the existing list and
                // empty view are left as they were.
                if (resource.state.success) {
                    val invoiceItems = (resource.data as InvoiceResponseBody).invoices.map { InvoiceItem(it) }
                    val isEmpty = invoiceItems.isEmpty()
                    // The empty view is visible exactly when the response had no invoices and is
                    // hidden otherwise.
                    switchToVisibleOrGoneOf(isEmpty, listOf(activity.binding.emptyView))
                    activity.adapter.submitList(invoiceItems as List<ListItem>)
                }
            }
            20 -> {
                // Only the first map entry is read: its key supplies the libraries and its value
                // the data privacy text. An empty map yields null for both.
                val entries = (p1 as Map<*, *>).entries
                val currentLibraries = entries.firstOrNull()?.key as Libraries?
                val currentDataPrivacy = entries.firstOrNull()?.value as String?

                val activity = target as LicensesActivity
                val newItems = ArrayList<Any>()

                val header = LocalizationManager.getLocalizedString("legal_information_header").toString()
                // The fixed ids "1111" and "1115" identify the two header items in the list.
                newItems.add(HeaderItem("1111", header, null, false))

                // When no libraries are present, the list goes from the legal header directly to
                // the licences header.
                currentLibraries?.libraries?.forEach {
                    newItems.add(LibraryItem(it))
                }

                val licencesHeader =
                    LocalizationManager.getLocalizedString("legal_information_header_licences").toString()
                newItems.add(DateHeaderItem("1115", licencesHeader))

                // This item is always appended, even when the privacy text is null.
                newItems.add(DataPrivacyItem(currentDataPrivacy))

                activity.licensesAdapter.set(newItems)
                // The list is replaced in full on each emission, and only after that is
                // showPromotion called.
                activity.showPromotion(true)
            }
            21 -> {
                val resource = p1 as ResultWrapper<*>?
                val fragment = target as OrderSpecificFilteringFragment
                // The spinner is swapped for the content container before the result is checked,
                // so the content shows even when an error dialog follows.
                fragment.orderSpecificFilteringBinding.spinner.gone()
                fragment.orderSpecificFilteringBinding.contentContainer.visible()
                if (resource == null) {
                    fragment.createErrorDialog().show()
                } else if (resource.state.success) {
                    val selection = resource.data as OrderHistoryFilterSelection?
                    FilterGroups.defaultGroups
                    // Each of the five filter categories may be null, either because its field is
                    // missing or because the selection itself is null. Null ones are skipped
                    // below.
                    val selections = arrayOf(
                        selection?.departments,
                        selection?.distChannels,
                        selection?.orderOrReturnOption,
                        selection?.orderStatus,
                        selection?.usersOfDepartment
                    )
                    for (filterSelection in selections) {
                        if (filterSelection != null) {
                            filterSelection.options?.forEach {
                                // Each option is tagged with the group name derived from the
                                // selection it belongs to, and this runs before the adapter is
                                // built from those options.
                                it.group = FilterGroups.groupNameFor(filterSelection)
                            }
                        }
                    }
                    val activityContext = fragment.requireActivity()
                    // Previously stored specific filters are loaded into a mutable list and passed
                    // to the adapter.
                    val savedList = fragment.storage.loadSpecificFilter(activityContext).toMutableList()
                    // A successful result is expected to carry a selection: a null payload makes
                    // the non-null assertion throw here.
                    fragment.adapter = OrderFilterAdapter(activityContext, selection!!, savedList)
                    fragment.orderSpecificFilteringBinding.rvOrders.adapter = fragment.adapter
                } else {
                    // A failed result shows the same error dialog as a null resource.
                    fragment.createErrorDialog().show()
                }
            }
            22 -> {
                val resource = p1 as ResultWrapper<*>
                val activity = target as NewFeaturesActivity
                // The failure branch hides loading and shows an error message with a retry action
                // and a dismiss action.
                if (resource.state.success) {
                    val page = resource.data as CmsContentPage?
                    val binder = activity.binder as ActivityNewAppFeaturesBinding
                    val viewPager = binder.viewPager
                    // Both the pager and the loading container are made invisible before the page
                    // is inspected. A successful result with a null page leaves them that way,
                    // with no further action.
                    viewPager.inVisible()
                    binder.loadingContainer.inVisible()
                    if (page != null) {
                        val components = page.components
                        // Only a non-empty component list gets a pager. Each component becomes a
                        // page, and the listener is given the page count.
                        if (components != null && !components.isEmpty()) {
                            val pagesCount = page.components.size
                            val fragmentManager = activity.supportFragmentManager
                            val pageListener = FeaturePageListener(activity, pagesCount, 9)
                            viewPager.adapter = FeaturePagerAdapter(fragmentManager, page.components, pageListener)
                        } else {
                            // When the page has no components, the feature screen is skipped by
                            // going to the next step.
                            activity.goToNext(1)
                        }
                    }
                } else {
                    // The error text comes from the resource when available, with the localized
                    // "common_error" string as the fallback.
                    activity.hideLoading(activity.screenTag)
                    CommonUtils.showMessage(
                        activity,
                        CommonUtils.getErrorMessage(
                            resource,
                            LocalizationManager.getLocalizedString("common_error").toString()
                        ),
                        ActivityAction(activity, 10),
                        DismissAction(2)
                    )
                }
            }
            23 -> {
                val resource = p1 as ResultWrapper<*>
                // Only a successful result with data updates the fragment. Otherwise the progress
                // container stays as it was and loading is not reset.
                if (resource.state.success) {
                    val data = resource.data
                    if (data != null) {
                        val page = data as ProductSearchPage
                        val fragment = target as ReorderProductsFragment
                        // The pagination is set before the items, and loading is cleared last,
                        // once the page has been applied.
                        fragment.setPagination(page.pagination)
                        fragment.setItems(ProductConversions.toItemList(page.products))
                        fragment.progressContainer?.visibility = View.GONE
                        fragment.loading = false
                    }
                }
            }
            24 -> {
                val resource = p1 as ResultWrapper<*>?
                val activity = target as PromotionListActivity
                // A null resource returns after only this setLoading call, with no list update and
                // no error shown.
                activity.setLoading(true)
                if (resource != null) {
                    val data = resource.data as CrmPromotionData?
                    val result = resource.state
                    if (result.success) {
                        val repository = activity.promotionRepository
                        // A successful result is expected to carry promotion data: null makes the
                        // non-null assertion throw, and otherwise the data is saved before the
                        // list is built.
                        repository.savePromotion(data!!)

                        val items = ArrayList<Any>()
                        // An empty promotion set shows a single empty-text row instead of an empty
                        // list.
                        if (PromotionChecks.isEmpty(data)) {
                            items.add(EmptyTextItem("offer_list_empty", 0))
                        } else {
                            for (promotion in data.promotions) {
                                items.add(PromotionListItem(promotion))
                            }
                        }
                        activity.adapter.submitList(items as List<ListItem>)
                    } else {
                        // On failure a network error is shown with a retry action bound to the
                        // activity. The list is not changed.
                        val retryAction = ListActivityAction(activity, 11)
                        CommonUtils.showNetworkError(activity, result.error, null, retryAction)
                    }
                }
            }
            // A null product list is ignored; otherwise it fills the fragment's inventory.
            25 -> (p1 as ProductList?)?.let { (target as InfoAndOrderScanFragment).fillInventory(it) }
            26 -> (target as FacetController).run {
                // The component is assigned before updateFacets, so the update works from the new
                // facet component.
                component = p1 as FacetComponent
                updateFacets()
            }
            27 -> {
                // Renders a type argument as "*", "in T", "out T" or "T"
                val projection = p1 as KTypeProjection
                // A null variance marks a star projection. For example, a projection with variance
                // OUT and type String renders as "out kotlin.String".
                val variance = projection.variance ?: return "*"
                val type = projection.type
                val typeString = type.toString()
                // The ordinals follow KVariance's declaration order: 0 is INVARIANT, 1 is IN and 2
                // is OUT.
                return when (variance.ordinal) {
                    0 -> typeString
                    1 -> "in $typeString"
                    2 -> "out $typeString"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            28 -> {
                val resource = p1 as ResultWrapper<*>
                val result = resource.state
                val activity = target as OrderDetailActivity
                // A successful result stores the file and chooses a load state from its MIME type.
                // A failure records the error description instead. showFile runs in both cases.
                if (result.success) {
                    val file = resource.data as InvoiceFile
                    activity.invoiceFile = file
                    val mimeType = file.mimeType
                    // The checks are case-sensitive and "xml" is tested first. So
                    // "application/xml" maps to XML, "application/zip" to ZIP, and a null or any
                    // other type, such as "application/pdf", to PDF.
                    activity.loadState = if (mimeType?.contains("xml", false) == true) {
                        FileLoadState.LOAD_SUCCESS_XML
                    } else if (mimeType?.contains("zip", false) == true) {
                        FileLoadState.LOAD_SUCCESS_ZIP
                    } else {
                        FileLoadState.LOAD_SUCCESS_PDF
                    }
                } else {
                    activity.loadState = FileLoadState.LOAD_ERROR
                    activity.downloadError = result.error.description
                }
                activity.showFile()
            }
            else -> {
                // This branch serves every kind not matched above, and a null resource is ignored.
                val resource = p1 as ResultWrapper<*>?
                if (resource != null) {
                    val result = resource.state
                    val activity = target as OrderDetailApprovalActivity
                    // On success the payload is passed to the model, and an attached user change
                    // fragment, if present, gets its costCenterManagement from the model. On
                    // failure a network error is shown with no retry action.
                    if (result.success) {
                        activity.model.i(resource.data)
                        val userChangeFragment = activity.mUserChangeFragment
                        if (userChangeFragment != null) {
                            userChangeFragment.costCenterManagement = activity.model.d() as CostCenterManagement?
                        }
                    } else {
                        CommonUtils.showNetworkError(activity, result.error, null, null)
                    }
                }
            }
        }
        // This is the shared return for every branch that did not return a String or Unit earlier.
        return Unit
    }
}
