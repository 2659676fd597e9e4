/*
 * Callback for the end of a cart synchronization, receiving its summary result, which may be null.
 */
package eu.galdarex.bgrouplibrary.service

import com.calvitro.mobile.lib.commerce.data.order.SummaryData

import eu.galdarex.bgrouplibrary.repository.Repository

interface CartSynchronizationListener {

    fun synchronizationFinished(summaryDataResult: Repository.Result<SummaryData>?)
}
