/*
 * Routes one search string to the profi search, the dpd search, or both. The merged flag gives it
 * to both; otherwise a non-empty dpdCosts sends it only to dpd. For example, with merged false and
 * dpdCosts "x", searchStringDpd returns searchString and searchStringProfi returns null.
 */
package eu.galdarex.bgrouplibrary.viewmodels.location

import eu.galdarex.bgrouplibrary.extensions.kotlin.isNullOrEmpty

class PointOfServiceDataHolder(private val searchString: String?, private val dpdCosts: String?, private val isDpdAndClickCollectMerged: Boolean) {

    val searchStringProfi: String?
        get() = if (isDpdAndClickCollectMerged) searchString else if (!isDpd()) searchString else null

    val searchStringDpd: String?
        get() = if (isDpdAndClickCollectMerged) searchString else if (isDpd()) searchString else null

    private fun isDpd(): Boolean {
        return !dpdCosts.isNullOrEmpty()
    }
}
