/*
 * Names three risk levels and parses strings into them case-insensitively.
 */
package eu.galdarex.bgrouplibrary.views.chemical

enum class RiskIndicator {
    LOWRISK, MEDIUMRISK, HIGHRISK;

    fun isSame(risk: String?): Boolean = if (risk == null) false else this.name.equals(risk, true)

    companion object {
        // Any unmatched text, such as "unknown", falls back to HIGHRISK.
        fun get(risk: String) =
            when {
                LOWRISK.isSame(risk) -> LOWRISK
                MEDIUMRISK.isSame(risk) -> MEDIUMRISK
                else -> HIGHRISK
            }
    }
}
