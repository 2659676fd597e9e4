package eu.galdarex.bgrouplibrary.data.licences

/**
 * One third-party library shown on the legal information screen: its name and its licence text.
 */
class Library(
    val libraryName: String? = null,
    val license: String? = null,
    val copyrightHolder: String? = null,
)
