/*
 * Wraps a chemical product, possibly null, under a key so list diffing can tell whether a row's
 * shown content changed.
 */
package app.ui3

import android.text.TextUtils

import app.ui.items.ListItem

import com.calvitro.mobile.lib.commerce.data.chemical.Product

open class ChemicalProductItem(val product: Product?, key: String) :
    ListItem(key) {

    /**
     * True only when other is a ChemicalProductItem whose article number, display number, preview
     * picture, title and key all match; two null products count as equal, and a null other gives
     * false.
     */
    override fun areContentsTheSame(other: ListItem?): Boolean {
        if (other as? ChemicalProductItem != null
            && this.product?.articleNumber == other.product?.articleNumber
            && this.product?.articleNumberDisplay == other.product?.articleNumberDisplay
            && this.product?.previewPicture == other.product?.previewPicture
            && this.product?.articleTitle == other.product?.articleTitle
            && TextUtils.equals(this.key, other.key)
        )
            return true
        return false
    }


}
