/*
 * Turns a survey and its result into one flat list of rows, then draws each row with a view holder
 * picked by the row's type code. setSurveyWithResult fills the list by assigning a new list to the
 * base adapter's collection. getItemViewType reports each row's type code, and
 * createViewHolderInstance uses that code to choose a holder. The yes/no row passes its button
 * clicks on to the Listener given at construction.
 */
package ch.beldenex.schnessen.ui.adapter.survey

import android.content.Context
import android.view.ViewGroup
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.survey.Survey
import ch.beldenex.schnessen.model.data.survey.SurveyResult
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter
import ch.beldenex.schnessen.ui.adapter.survey.SurveyItem.Companion.CATEGORY_TYPE
import ch.beldenex.schnessen.ui.adapter.survey.SurveyItem.Companion.COMMENT_TYPE
import ch.beldenex.schnessen.ui.adapter.survey.SurveyItem.Companion.HEADER_TYPE
import ch.beldenex.schnessen.ui.adapter.survey.SurveyItem.Companion.LOCATION_TYPE
import ch.beldenex.schnessen.ui.adapter.survey.SurveyItem.Companion.QUESTION_TYPE
import ch.beldenex.schnessen.ui.adapter.survey.SurveyItem.Companion.YES_NO_TYPE

class SurveyConfirmationAdapter(
    context: Context,
    private val listener: Listener
) : BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder<SurveyItem>, SurveyItem>(context) {

    interface Listener {
        fun onYesClicked()
        fun onNoClicked()
    }

    override fun createViewHolderInstance(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder<SurveyItem> {
        // Each type code maps to one holder; any other code, including SUBMIT_TYPE, reaches the
        // else branch and throws.
        return when (viewType) {
            HEADER_TYPE -> HeaderViewHolder(parent, this)
            CATEGORY_TYPE -> CategoryViewHolder(parent, this)
            LOCATION_TYPE -> LocationViewHolder(parent, this)
            QUESTION_TYPE -> QuestionViewHolder(parent, this)
            COMMENT_TYPE -> CommentViewHolder(parent, this)
            YES_NO_TYPE -> YesNoViewHolder(parent, this, {
                listener.onYesClicked()
            }, {
                listener.onNoClicked()
            })
            else -> {
                throw IllegalArgumentException("Unsupported view type")
            }
        }
    }

    /**
     * The !! throws if getItem returns null for a position.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)!!.type

    /**
     * Rows come out in this order: header, then for each category its name row (with the location
     * row only after the first category) and its visible questions, then the comment row and the
     * yes/no row. For example, two categories with 2 and 1 visible questions give 1 + (1+1+2) +
     * (1+1) + 2 = 9 rows.
     */
    fun setSurveyWithResult(
        survey: Survey,
        surveyResult: SurveyResult
    ) {
        val surveyItems = mutableListOf<SurveyItem>()

        surveyItems.add(HeaderItem(context.getString(R.string.survey_confirmationHeader)))

        survey.categories.forEachIndexed { categoryIndex, category ->
            surveyItems.add(CategoryItem(category.categoryName.value))
            // The location is shown once, below the first category
            if (categoryIndex == 0) {
                surveyItems.add(LocationItem(surveyResult.location))
            }

            // Only the questions that getVisibleQuestions returns for this result are listed. A
            // question with no selected answer still gets a row, with an empty answer list.
            category.getVisibleQuestions(surveyResult).forEach { question ->
                val selectedAnswers =
                    question.answers.filterTo(ArrayList()) { surveyResult.isAnswerSelected(it) }
                surveyItems.add(QuestionItem(question, selectedAnswers))
            }
        }

        surveyItems.add(CommentItem(surveyResult.comment))
        surveyItems.add(YesNoItem())

        // The whole list is replaced at once, and earlier rows are dropped.
        collection = surveyItems
    }
}
