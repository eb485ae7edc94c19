/*
 * Binds one QuestionItem to its row. The row shows the question text and its chosen answers joined
 * by commas, or a prompt in the disabled colour when nothing is chosen. If a selection callback
 * exists, tapping the answers opens a single- or multiple-choice dialog, depending on the question
 * type. The picked answers are only passed to the callback; the row keeps showing the old answers
 * until it is bound again. selectedQuestion is shared by the click listener and both dialogs: it
 * is set when a dialog opens and cleared when an answer is picked or the dialog closes, so
 * repeated taps don't stack dialogs.
 */
package ch.beldenex.schnessen.ui.adapter.survey

import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.survey.SurveyAnswer
import ch.beldenex.schnessen.model.data.survey.SurveyQuestion
import ch.beldenex.schnessen.model.data.survey.SurveyQuestionType
import ch.beldenex.schnessen.presentation.view.utils.setTintDrawable
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter

import kotlinx.android.synthetic.main.item_survey_question.view.*

/**
 * View holder for questions in the survey. Shows the question with its chosen answers below,
 * selectable when a selection callback is given.
 */
class QuestionViewHolder(parent: ViewGroup,
                         adapter: BaseRecyclerAdapter<*, SurveyItem>,
                         val onAnswersSelected: ((SurveyQuestion, List<SurveyAnswer>) -> Unit)? = null) :
        BaseRecyclerAdapter.ViewHolder<SurveyItem>(R.layout.item_survey_question, parent, adapter) {

    // Question whose dialog is currently open, or null when none is; compared against the bound
    // question to drop repeated taps.
    private var selectedQuestion: SurveyQuestion? = null

    override fun fillView(model: SurveyItem?, position: Int) {
        model as QuestionItem
        val question = model.question
        val selectedAnswers = model.selectedAnswers
        val textColor = if(selectedAnswers.isEmpty()) R.color.disabled_text_color else android.R.color.primary_text_light
        itemView.questionTextView.text = question.text.value
        itemView.answersTextView.setTextColor(ContextCompat.getColor(context, textColor))
        itemView.answersTextView.text = concatAnswers(selectedAnswers)
        // Without a callback the row is disabled and gets no arrow, so it only displays the
        // answers.
        itemView.isEnabled = onAnswersSelected != null
        if(onAnswersSelected != null) {
            itemView.answersTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_primary_24dp, 0)
            // The listener is replaced on every bind and captures this bind's question and
            // selectedAnswers, so the dialog preselects the answers as they were at the last
            // fillView.
            itemView.answersTextView.setOnClickListener {
                // ignore clicks while a dialog for this question is already open
                if(question == selectedQuestion) return@setOnClickListener
                selectedQuestion = question
                when(question.type) {
                    SurveyQuestionType.SINGLE_CHOICE -> openSingleChoiceDialog(question, selectedAnswers)
                    SurveyQuestionType.MULTIPLE_CHOICE -> openMultipleChoiceDialog(question, selectedAnswers)
                    else -> { }
                }
            }
            itemView.answersTextView.setTintDrawable(R.color.colorAccent)
        } else {
            // Rows are recycled, so an arrow left over from an earlier selectable bind must be
            // cleared.
            itemView.answersTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

    }

    // For answers "Yes" and "No" this yields "Yes, No"; an empty list yields the prompt string
    // instead.
    private fun concatAnswers(answers: List<SurveyAnswer>) = if (answers.isEmpty()) {
        context.getString(R.string.survey_chooseAnswer)
    } else {
        answers.map { it.text.value }.joinToString(", ")
    }

    private fun openSingleChoiceDialog(question: SurveyQuestion, selectedAnswers: List<SurveyAnswer>) {
        val answers = question.answers.map { it.text.value }.toTypedArray()
        // Only the first selected answer is preselected; -1 checks no item, which is also what
        // indexOf returns for an answer not in question.answers.
        val checkedAnswerIndex = if(selectedAnswers.isEmpty()) -1 else question.answers.indexOf(selectedAnswers[0])
        if(answers.isNotEmpty()) {
            AlertDialog.Builder(context)
                    .setSingleChoiceItems(answers, checkedAnswerIndex) { dialog, which ->
                        onAnswersSelected?.invoke(question, listOf(question.answers[which]))
                        // Cleared here as well as in the dismiss listener, so the flag is reset
                        // whichever runs first.
                        selectedQuestion = null
                        dialog.dismiss()
                    }
                    .setCancelable(true)
                    .setOnDismissListener { selectedQuestion = null }
                    .show()
        }
    }

    private fun openMultipleChoiceDialog(question: SurveyQuestion, selectedAnswers: List<SurveyAnswer>) {
        val answers = question.answers.map { it.text.value }.toTypedArray()
        // Mirrors the current selection and is updated in place as items are ticked. For answers
        // A, B, C with B selected this starts as [false, true, false]; ticking C and pressing OK
        // reports [B, C].
        val checked = BooleanArray(question.answers.size) { selectedAnswers.contains(question.answers[it]) }
        if(answers.isNotEmpty()) {
            AlertDialog.Builder(context)
                    .setMultiChoiceItems(answers, checked) { _, which, isChecked ->
                        checked[which] = isChecked
                    }
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        selectedQuestion = null
                        // Only OK reports a result; cancelling or dismissing leaves the selection
                        // unchanged.
                        onAnswersSelected?.invoke(question, question.answers.filterIndexed { index, _ -> checked[index] })
                    }
                    .setCancelable(true)
                    .setOnDismissListener { selectedQuestion = null }
                    .show()
        }
    }

}
