package v6

/**
 * Receives the outcome of a request: an error or a response.
 */
interface ResponseListener {
    fun onError(response: Response?)

    fun onResponse(response: Response?)
}
