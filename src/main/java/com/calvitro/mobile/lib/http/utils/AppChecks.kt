package com.calvitro.mobile.lib.http.utils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import app.ui.common.ActivityHost
import app.ui.common.ApiClient
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import eu.galdarex.bgrouplibrary.data.Gender
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.viewmodels.UserViewModel
import java.io.Serializable

/**
 * Shared static helpers for user roles, user modes, connectivity and small lookups (the same
 * checks as AppUtils' companion).
 */
object AppChecks {

    /**
     * The new-features page has components: false for a null wrapper, null data or no components.
     */
    @JvmStatic
    fun hasComponents(resultWrapper: Any?): Boolean =
        ((resultWrapper as? ResultWrapper<*>)?.data as? CmsContentPage)?.components.isNullOrEmpty().not()

    /**
     * A missing user counts as anonymous.
     */
    @JvmStatic
    fun isAnonymous(user: User?): Boolean = user?.isAnonymous ?: true

    /**
     * Anonymous or chemical-database-only: no orders, approvals or promotions.
     */
    @JvmStatic
    fun isAnonymousOrChemical(user: User?): Boolean = isAnonymous(user) || isChemicalDatabaseOnly(user)

    /**
     * The cost-center login mode.
     */
    @JvmStatic
    fun isCcLogin(mode: ActivityHost?): Boolean = mode == ActivityHost.CC_LOGIN

    /**
     * A missing user is not treated as chemical-database-only.
     */
    @JvmStatic
    fun isChemicalDatabaseOnly(user: User?): Boolean = user?.isChemicalDatabaseOnlyUser ?: false

    /**
     * A null context, no connectivity service or no active network counts as offline.
     */
    @JvmStatic
    @Synchronized
    fun isNetworkAvailable(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = connectivityManager?.activeNetworkInfo
        return info != null && info.isConnected
    }

    /**
     * Registered: neither anonymous nor chemical-database-only.
     */
    @JvmStatic
    fun isRegisteredUser(user: User?): Boolean = !isAnonymous(user) && !isChemicalDatabaseOnly(user)

    /**
     * The TSS mode, where prices are net and hidden.
     */
    @JvmStatic
    fun isTssMode(mode: ActivityHost?): Boolean = mode == ActivityHost.TSS_MODE

    /**
     * Intent of the after sales form of the given type for the order number.
     */
    @JvmStatic
    fun createAfterSalesIntent(context: Context, type: Serializable?, orderNumber: String?): Intent =
        Intent(context, AfterSalesActivity::class.java).apply {
            putExtra("extra.after.sales.type", type)
            putExtra("extra.order.number", orderNumber)
        }

    /**
     * Gender stays visible when no user information is available.
     */
    @JvmStatic
    fun isGenderVisible(userInformation: UserViewModel.UserInformation?): Boolean = userInformation?.genderVisible ?: true

    /**
     * Salutations of the genders; a null list gives an empty list and null genders are dropped.
     */
    @JvmStatic
    fun mapToSalutations(genders: List<*>?): List<String?> = genders?.filterIsInstance<Gender>()?.map { it.salutation } ?: emptyList()

    /**
     * Drops the empty and whitespace-only entries.
     */
    @JvmStatic
    fun <T : CharSequence> filterNotBlank(items: Iterable<T>): List<T> = items.filterNot { it.isBlank() }

    /**
     * Checks the required views of the chemical detail layout and names the first missing one.
     */
    @JvmStatic
    fun checkChemicalDetailViews(rootView: View) {
        val requiredIds = intArrayOf(
            R.id.app_bar_layout, R.id.chemHazardFirstAid, R.id.tvFirstAidChoking, R.id.tvFirstAidChokingText, R.id.tvFirstAidEyeContact, R.id.tvFirstAidEyeContactText, R.id.tvFirstAidInhale,
            R.id.tvFirstAidInhaleText, R.id.tvFirstAidSkinContact, R.id.tvFirstAidSkinContactText, R.id.tvFirstAidTitle, R.id.chemProductDetails, R.id.btnGoToPage, R.id.bulletViewApplicationAreas,
            R.id.ivTechnicalDocumentationIcon, R.id.tableTechnicalSpecification, R.id.tvApplicationUsesLabel, R.id.tvArticleNumber, R.id.tvArticleNumberLabel, R.id.tvBrand, R.id.tvBrandLabel,
            R.id.tvPackagingUnit, R.id.tvPackagingUnitLabel, R.id.tvTechnicalDocumentationPDF, R.id.tvTechnicalSpecificationLabel, R.id.tvTitle,
        )
        for (id in requiredIds) {
            if (rootView.findViewById<View>(id) == null) {
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            }
        }
    }

    /**
     * Cart badge count; chemical-database-only users always see 0, and no cached count gives 0.
     */
    @JvmStatic
    fun cartBadgeCount(user: User?): Int = if (isChemicalDatabaseOnly(user)) 0 else ApiClient.cartItemCount.value?.toInt() ?: 0

    /**
     * Two nulls are equal, one null is not.
     */
    @JvmStatic
    fun objectsEqual(first: Any?, second: Any?): Boolean = first === second || (first != null && first == second)
}
