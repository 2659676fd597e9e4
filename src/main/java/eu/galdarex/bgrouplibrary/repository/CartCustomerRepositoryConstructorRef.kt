package eu.galdarex.bgrouplibrary.repository

import android.content.Context

/**
 * Function object for CartCustomerRepository's Context constructor. Each invoke returns a new instance.
 */
object CartCustomerRepositoryConstructorRef : (Context) -> CartCustomerRepository {
    override fun invoke(p0: Context) = CartCustomerRepository(p0)
}
