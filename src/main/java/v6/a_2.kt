package v6

/**
 * A response handed to a [b_2] listener.
 */
open class a_2
