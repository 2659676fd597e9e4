package com.calvitro.mobile.lib.http.utils

import android.view.View
import app.ui.common.ApiClient
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.R

/**
 * The chemical detail layout's view check and the cart badge count.
 */
object AppChecks {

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
    fun cartBadgeCount(user: User?): Int = if (AppUtils.isChemicalDatabaseOnly(user)) 0 else ApiClient.cartItemCount.value?.toInt() ?: 0
}
