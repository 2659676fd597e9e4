/*
 * Keeps a stack of advisor questions and their params, one pair per step, with step pointing at
 * the current top entry.
 */
package eu.galdarex.bgrouplibrary.activities

import androidx.lifecycle.ViewModel

import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion

/**
 * ViewModel for [FactFinderAdviceActivity]
 */
class FactFinderAdviceViewModel : ViewModel() {

    var step = 0
    lateinit var query: String
    val params = mutableListOf<String>()
    val questions = mutableListOf<AdvisorQuestion?>()

    fun init(query: String, question: AdvisorQuestion) {
        step = 0
        this.query = query
        params.add("")
        questions.add(question)
    }

    fun proceed(params: String, question: AdvisorQuestion?) {
        step++
        questions.add(question)
        this.params.add(params)
    }

    fun question() = questions[step]

    fun params() = params[step]

    /**
     * Never removes the entry pushed by init. After init and two proceed calls, step is 2 with
     * three entries, and pop leaves step 1 with two entries.
     */
    fun pop(): Boolean {
        if (step > 0) {
            step--
            questions.removeAt(questions.size - 1)
            params.removeAt(params.size - 1)
            return true
        }
        return false
    }
}
