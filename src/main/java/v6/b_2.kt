package v6

/**
 * Receives the outcome of a request: an error or a response.
 */
interface b_2 {
    fun onError(response: a_2?)

    fun onResponse(response: a_2?)
}
