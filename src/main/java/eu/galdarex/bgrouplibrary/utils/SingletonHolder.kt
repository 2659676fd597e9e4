package eu.galdarex.bgrouplibrary.utils

/**
 * Only the first call's argument is used. Later arguments are ignored.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    /**
     * Nullable so the creator and anything it captures can be freed after first use.
     */
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    // Double-checked locking; the creator is released once the instance exists
    fun getInstance(arg: A) = instance ?: synchronized(this) {
        instance ?: creator!!(arg).also {
            instance = it
            creator = null
        }
    }
}
