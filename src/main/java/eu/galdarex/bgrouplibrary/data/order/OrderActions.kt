package eu.galdarex.bgrouplibrary.data.order

/**
 * The after-sales actions the backend allows for an order: a return (retoure), a complaint or a
 * repair. The order detail footer shows one button for each allowed action. It is Serializable so
 * an order can carry it through a Parcel.
 */
data class OrderActions(
    val retoure: Boolean = false,
    val complaint: Boolean = false,
    val repair: Boolean = false,
) : java.io.Serializable
