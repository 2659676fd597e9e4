/*
 * StringBuilder helpers: remove the last character if there is one, and append a newline.
 */
package eu.galdarex.bgrouplibrary.utils

fun StringBuilder.deleteLast() {
    if(this.isNotEmpty()) {
        this.delete(length -1, length)
    }
}

fun StringBuilder.newLine() {
    append("\n")
}
