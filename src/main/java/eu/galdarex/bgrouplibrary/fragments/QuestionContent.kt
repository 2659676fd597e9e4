package eu.galdarex.bgrouplibrary.fragments

import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion

/**
 * Holds an advisor step together with its search query and the question shown for it.
 */
data class QuestionContent(val step: Int, val query: String, val question: AdvisorQuestion?)
