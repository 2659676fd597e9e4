/*
 * Record of one scanned EAN code, with its lookup state, found product and dialog flag.
 */
package scanner

import com.calvitro.mobile.lib.commerce.data.product.Product

class ScanResult (val eanCode: String) {
    var state = -1
    var product: Product? = null
    var dialogShown = false
}
