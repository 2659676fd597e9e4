@file:JvmName("IOExtensions")

package eu.galdarex.bgrouplibrary.extensions.android

import java.io.File

/**
 * Returns true, if a directory is empty.
 */
fun File.isEmpty(): Boolean = this.isDirectory && this.listFiles()?.isEmpty() == true
