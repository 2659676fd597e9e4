/*
 * sort records the index of each '{' in open and each '}' in end, in ascending order; a null or
 * blank s leaves both lists empty.
 */
package eu.galdarex.bgrouplibrary.extensions.kotlin

internal class FormatFinder(val s: String?) {
    val open = mutableListOf<Int>()
    val end = mutableListOf<Int>()

    fun sort() {
        if (!s.isNullOrBlank()) {
            var position = 0
            // Example: "a{x}" yields open [1] and end [3].
            s.toCharArray().forEach { c ->
                if (c.toString() == "{") {
                    open.add(position)
                }
                if (c.toString() == "}") {
                    end.add(position)
                }
                position += 1
            }
        }
    }
}
