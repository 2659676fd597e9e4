package eu.galdarex.bgrouplibrary.repository

import android.content.Context

/**
 * Constructor reference as an object, equivalent to ::CostCenterRepository.
 */
object ContextToCostCenterRepositoryFunction :
    kotlin.jvm.internal.FunctionReferenceImpl(1, CostCenterRepository::class.java, "<init>", "<init>(Landroid/content/Context;)V", 0),
    (Context) -> CostCenterRepository {
    override fun invoke(p0: Context): CostCenterRepository = CostCenterRepository(p0)
}
