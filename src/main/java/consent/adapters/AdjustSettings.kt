/*
 * An immutable value pairing a name with a mediated flag; equality compares both.
 */
package consent.adapters

data class AdjustSettings (
        val name: String,
        val isMediated: Boolean
)
