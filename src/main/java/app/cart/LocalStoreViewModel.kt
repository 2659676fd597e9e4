/*
 * A view model that only exposes the price repository, fetched once at construction.
 */
package app.cart

import android.app.Application
import app.login.mfa.BaseViewModel
import eu.galdarex.bgrouplibrary.repository.PriceRepository

internal class LocalStoreViewModel(application: Application) :
    BaseViewModel(application) {
    val storeRepository: PriceRepository = PriceRepository.getInstance(application)
}
