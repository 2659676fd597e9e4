/*
 * Each lazy view property in PredictAddressSection calls this once and casts the result.
 */
package checkout.predict


import eu.galdarex.bgrouplibrary.R
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

import eu.galdarex.bgrouplibrary.views.BgroupEditText

/**
 * Looks up one of the predict section's views by index, for lazy initialization.
 */
internal class PredictViewLookup(
        private val section: PredictAddressSection,
        private val viewIndex: Int
) : Function0<Any?> {
    /**
     * Index 0 is the terms label, 1 the address field, and any other value the switch.
     * findViewById gives null when the id is missing under predictRoot, and the caller's cast then
     * throws.
     */
    override fun invoke(): Any? = when (viewIndex) {
        0 -> section.predictRoot.findViewById<AppCompatTextView>(R.id.predict_terms)
        1 -> section.predictRoot.findViewById<BgroupEditText>(R.id.predict_address_edit_field)
        else -> section.predictRoot.findViewById<SwitchCompat>(R.id.predict_toggle)
    }
}
