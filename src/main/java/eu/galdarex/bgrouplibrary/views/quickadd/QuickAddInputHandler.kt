/*
 * Keeps the current quick-add text as trimmed comma-separated entries, replaced on every
 * saveInput. searchValueForSuggestions returns the last entry; searchValues returns the non-blank
 * ones.
 */
package eu.galdarex.bgrouplibrary.views.quickadd

import okhttp3.internal.toImmutableList

internal class QuickAddInputHandler {

    private val input: MutableList<String> = mutableListOf()

    fun saveInput(currentQuickAddInput: String?) {
        // Null or blank input clears the list, so hasInput turns false.
        if (currentQuickAddInput.isNullOrBlank()) {
            input.clear()
            return
        }

        val listToAdd = mutableListOf<String>()
        if (currentQuickAddInput.contains(",")) {
            listToAdd.addAll(currentQuickAddInput.split(","))
        } else {
            listToAdd.add(currentQuickAddInput)
        }

        // Example: "a, b," becomes a, b and an empty entry, so the suggestion search is "" while
        // searchValues gives a and b.
        input.clear()
        input.addAllTrimmed(listToAdd)
    }

    fun searchValueForSuggestions(): String {
        return input.lastOrNull() ?: ""
    }

    private fun MutableList<String>.addAllTrimmed(elements: Collection<String>) {
        elements.forEach { this.add(it.trim()) }
    }

    fun searchValues(): List<String> = input.filter { it.isNotBlank() }.toImmutableList()

    fun hasInput(): Boolean = input.isNotEmpty()

    fun reset() {
        input.clear()
    }
}
