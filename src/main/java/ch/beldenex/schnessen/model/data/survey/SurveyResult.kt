/*
 * Holds selected answers by id, plus location and comment; unselecting an answer also clears every
 * answer beneath it.
 */
package ch.beldenex.schnessen.model.data.survey

import ch.beldenex.schnessen.model.data.common.Location

class SurveyResult {
    private val mutableSelectedAnswerIds = hashSetOf<Long>()
    /**
     * Returns the same backing set as a read-only view, not a copy.
     */
    val selectedAnswerIds: Set<Long>
        get() = mutableSelectedAnswerIds
    var location: Location? = null
    var comment: String = ""

    fun selectAnswer(answer: SurveyAnswer) {
        mutableSelectedAnswerIds.add(answer.id)
    }

    // Also unselects all answers of the follow-up questions
    fun unselectAnswer(answer: SurveyAnswer) {
        mutableSelectedAnswerIds.remove(answer.id)
        // Recurses through the whole subtree, while selectAnswer records only the one id and does
        // not check its parent.
        answer.questions.forEach { question ->
            question.answers.forEach { questionsAnswer ->
                unselectAnswer(questionsAnswer)
            }
        }
    }

    fun isAnswerSelected(answer: SurveyAnswer): Boolean =
        selectedAnswerIds.contains(answer.id)
}
