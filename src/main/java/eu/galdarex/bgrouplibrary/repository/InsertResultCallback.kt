package eu.galdarex.bgrouplibrary.repository

import app.chemical.ResultCallback

/**
 * Hands the new row id of an insert (a Long, or null when the task gave none) to the callback.
 */
class InsertResultCallback(private val callback: (Long?) -> Unit) : ResultCallback {

    override fun onResult(result: Any?) {
        callback((result as? Number)?.toLong())
    }
}
