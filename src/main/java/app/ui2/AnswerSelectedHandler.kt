/*
 * Handles a chosen answer by storing its params and its first non-null follow-up question in the
 * activity's view model, then showing that step.
 */
package app.ui2

import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion
import eu.galdarex.bgrouplibrary.fragments.FactFinderAdviceStepFragment

class AnswerSelectedHandler(
    private val fragment: FactFinderAdviceStepFragment
) : (AdvisorQuestion.Answer) -> Unit {

    override fun invoke(answer: AdvisorQuestion.Answer) {
        val activity = fragment.mActivity ?: return
        val model = activity.mViewModel
        val params: String = answer.params
        val nextQuestion = answer.questions
            ?.asSequence()
            ?.filterNotNull()
            ?.firstOrNull()
        // The reads below return the entries just added only while each list holds position + 1
        // items, e.g. position 1 with two entries in each list.
        model.position++
        model.suggestionsList.add(nextQuestion)
        model.resultsList.add(params)
        val resultsParams = model.resultsList[model.position] as String
        val suggestion = model.suggestionsList[model.position]
        activity.showStep(resultsParams, suggestion as AdvisorQuestion?, true)
    }

}
