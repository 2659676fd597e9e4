/*
 * Null-check helpers run callbacks depending on whether values are null; two more return the
 * receiver's runtime Java class or its string form.
 */
package eu.galdarex.bgrouplibrary.extensions.kotlin

fun <T, R> T?.whenNotNull(callback: (T) -> R): R? {
    return this?.run {
        callback(this)
    }
}

/**
 * With no inputs the callback still runs, and its result is discarded.
 */
fun <T, R> whenNotNull(callback: () -> R, vararg input: T?) {
    if (!input.contains(null)) {
        callback.invoke()
    }
}

fun <T, R> T?.whenNull(callback: () -> R) {
    if (this == null) callback()
}

fun Any.getJavaClassNameAsString(): String {
    return getJavaClassName().toString()
}

fun Any.getJavaClassName(): Class<out Any> {
    return javaClass
}
