package eu.galdarex.bgrouplibrary.data.db.chemical

import java.io.Serializable

/**
 * A hazard pictogram of a chemical, by the image it is shown with.
 */
data class Hazard(val url: String?) : Serializable
