/*
 * Builds an OrganizationRepository from a Context, for use where a (Context) -> repository
 * function is expected.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context

object OrderRepositoryConstructorRef : (Context) -> OrganizationRepository {
    override fun invoke(p0: Context) = OrganizationRepository(p0)
}
