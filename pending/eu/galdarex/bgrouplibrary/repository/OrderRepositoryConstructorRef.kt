package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Builds OrganizationRepository from a Context. Each invoke returns a new instance.
 */
object OrderRepositoryConstructorRef : FunctionReferenceImpl(
        1, OrganizationRepository::class.java, "<init>", "<init>(Landroid/content/Context;)V", 0
), (Context) -> OrganizationRepository {
    override fun invoke(p0: Context) = OrganizationRepository(p0)
}
