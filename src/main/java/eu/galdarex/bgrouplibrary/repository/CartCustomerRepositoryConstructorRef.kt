package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function object for CartCustomerRepository's Context constructor. Each invoke returns a new instance.
 */
object CartCustomerRepositoryConstructorRef : FunctionReferenceImpl(
        1, CartCustomerRepository::class.java, "<init>", "<init>(Landroid/content/Context;)V", 0
), (Context) -> CartCustomerRepository {
    override fun invoke(p0: Context) = CartCustomerRepository(p0)
}
