package eu.galdarex.bgrouplibrary.activities.licenses

/** View types of the licences list, clear of GenericAdapter's own (210-220). */
const val LIBRARY_ITEM = 230

const val LICENSES_ITEM = 231
