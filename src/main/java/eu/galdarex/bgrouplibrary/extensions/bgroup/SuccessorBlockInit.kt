/*
 * Chooses how successorBlockInit gets the successor's price.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup

enum class SuccessorBlockInit {
    LOAD_BY_PRODUCT,
    LOAD_BY_MATERIAL,
    NO_LOADING
}
