package app.intent

/**
 * The header and the message a successor notice shows.
 */
data class OrderDetailEntriesViewHolder(
    val title: String,
    val subtitle: String,
)
