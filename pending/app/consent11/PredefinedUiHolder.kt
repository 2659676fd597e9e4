/*
 * Bundles an optional Android Context, the consent data, a CustomizationSource and a ButtonBinder
 * into one value with field-by-field equality, a matching hash and a readable string.
 */
package app.consent11

import android.content.Context
import app.common.ButtonBinder
import consent.ConsentData
import customization.CustomizationSource

class PredefinedUiHolder(
    val context: Context?,
    val data: ConsentData,
    val consentManager: CustomizationSource,
    val viewHandlers: ButtonBinder
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredefinedUiHolder) return false

        if (context != other.context) return false
        if (data != other.data) return false
        if (consentManager != other.consentManager) return false
        if (viewHandlers != other.viewHandlers) return false

        return true
    }

    override fun hashCode(): Int {
        // A null context hashes as 0, so two holders without a context and with equal other fields
        // get equal hashes, as equals requires.
        var result = context?.hashCode() ?: 0
        result = 31 * result + data.hashCode()
        result = 31 * result + consentManager.hashCode()
        result = 31 * result + viewHandlers.hashCode()
        return result
    }

    override fun toString(): String {
        return "PredefinedUIHolder(context=$context, data=$data, consentManager=$consentManager, viewHandlers=$viewHandlers)"
    }
}
