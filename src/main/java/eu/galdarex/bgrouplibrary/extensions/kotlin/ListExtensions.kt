@file:JvmName("ListExtensions")

package eu.galdarex.bgrouplibrary.extensions.kotlin

/**
 * @return true if not null and not empty
 */
fun List<*>?.isNotNullAndNotEmpty(): Boolean = !(this == null || isEmpty())
