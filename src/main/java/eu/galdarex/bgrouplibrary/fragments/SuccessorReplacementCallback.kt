/*
 * Reads a MaterialVariantChoice from a successful response and, unless the header fragment's
 * activity sets skipSuccessorReplacements, hands the option code and selected value to the
 * fragment.
 */
package eu.galdarex.bgrouplibrary.fragments

import androidx.fragment.app.Fragment
import app.gift.MaterialVariantChoice
import app.gift.ProductStockHolder
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
/**
 * Loads successor replacements when the selected variant has the sales status 81 or 90.
 */
class SuccessorReplacementCallback(@JvmField val fragment: ProductHeaderFragment) : ProductStockHolder() {

  override fun getFragment(): Fragment {
    return fragment
  }

  override fun onSuccessResponse(result: ResponseWrapper<*>?) {
    // A null result, null data or null choice ends the call silently; data of another type throws
    // ClassCastException.
    val choice = result?.data as MaterialVariantChoice?
    if (choice != null) {
      val option = choice.option

      if (!fragment.mActivity.skipSuccessorReplacements && option != null && (option.salesStatus == "81" || option.salesStatus == "90")) {
        fragment.loadSuccessorReplacements(option.code, choice.selected)
      }
    }
  }
}
