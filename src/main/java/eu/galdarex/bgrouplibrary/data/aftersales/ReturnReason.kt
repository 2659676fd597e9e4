package eu.galdarex.bgrouplibrary.data.aftersales

/**
 * A reason the backend offers for a return, complaint or repair: its identifier is sent back, its
 * title is shown in the reason picker.
 */
data class ReturnReason(
    val identifier: String,
    val title: String
)
