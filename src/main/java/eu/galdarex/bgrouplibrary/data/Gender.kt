package eu.galdarex.bgrouplibrary.data

/**
 * One gender the backend offers, with its code (as the user's gender holds it) and its salutation.
 */
data class Gender(val code: String?, val salutation: String?)
