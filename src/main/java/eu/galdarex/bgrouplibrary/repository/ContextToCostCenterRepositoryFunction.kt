/*
 * Factory object that builds a new CostCenterRepository for each Context passed in.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context

object ContextToCostCenterRepositoryFunction :
    (Context) -> CostCenterRepository {
    override fun invoke(p0: Context): CostCenterRepository = CostCenterRepository(p0)
}
