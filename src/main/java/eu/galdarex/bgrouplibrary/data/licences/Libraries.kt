package eu.galdarex.bgrouplibrary.data.licences

/**
 * The list of third-party libraries read for the legal information screen.
 */
class Libraries(
    val libraries: List<Library>? = null,
)
