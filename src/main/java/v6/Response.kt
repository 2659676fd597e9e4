package v6

/**
 * A response handed to a [ResponseListener].
 */
open class Response
