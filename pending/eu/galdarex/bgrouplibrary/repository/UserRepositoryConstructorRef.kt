package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function object for UserRepository's Context constructor. Each invoke returns a new instance.
 */
object UserRepositoryConstructorRef : FunctionReferenceImpl(
        1, UserRepository::class.java, "<init>", "<init>(Landroid/content/Context;)V", 0
), (Context) -> UserRepository {
    override fun invoke(p0: Context) = UserRepository(p0)
}
