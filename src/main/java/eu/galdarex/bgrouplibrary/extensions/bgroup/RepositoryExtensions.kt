@file:JvmName("RepositoryExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import eu.galdarex.bgrouplibrary.repository.Repository

/**
 * Gibt einen String zurück, welcher dem Benutzer als Fehler angezeigt werden soll.
 */
fun <T> Repository.Result<T>?.errorMessage(defaultErrorMesage: String?): String {
    val status = this?.status

    val error = status?.error

    if (error is Repository.ErrorListError) {

        val errorList = error.list?.errors

        if (!errorList.isNullOrEmpty()) {
            // Only the first error's message is used. Without it, the default is used, then "".
            return errorList[0].message ?: defaultErrorMesage ?: ""
        }
    }

    // Never returns null; the last fallback is the empty string.
    return status?.error?.message ?: defaultErrorMesage ?: ""
}
