/*
 * Flattens a Survey and its SurveyResult into a list of SurveyItems and maps each item's type to a
 * view holder. The list is the header, then for each category its caption and visible questions,
 * with the location after the first caption, then the comment and the submit row. Row actions go
 * to Listener; nothing here changes the result, so new answers appear only after
 * setSurveyWithResult is called again. progressVisible is kept across rebuilds so the submit row
 * keeps its spinner state.
 */
package ch.beldenex.schnessen.ui.adapter.survey

import android.content.Context
import android.view.ViewGroup

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.survey.Survey
import ch.beldenex.schnessen.model.data.survey.SurveyAnswer
import ch.beldenex.schnessen.model.data.survey.SurveyQuestion
import ch.beldenex.schnessen.model.data.survey.SurveyResult
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter
import ch.beldenex.schnessen.ui.adapter.survey.SurveyItem.Companion.CATEGORY_TYPE
import ch.beldenex.schnessen.ui.adapter.survey.SurveyItem.Companion.COMMENT_TYPE
import ch.beldenex.schnessen.ui.adapter.survey.SurveyItem.Companion.HEADER_TYPE
import ch.beldenex.schnessen.ui.adapter.survey.SurveyItem.Companion.LOCATION_TYPE
import ch.beldenex.schnessen.ui.adapter.survey.SurveyItem.Companion.QUESTION_TYPE
import ch.beldenex.schnessen.ui.adapter.survey.SurveyItem.Companion.SUBMIT_TYPE

/**
 * Adapter for survey with header, category captions and location. Also displays the visible
 * questions of each category together with their already selected answers, then the comment.
 */
class SurveyAdapter(context: Context, private val listener: Listener) :
        BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder<SurveyItem>, SurveyItem>(context) {

    /**
     * Remembered so that setSurveyWithResult rebuilds the submit row in its current state.
     */
    private var progressVisible = false

    override fun createViewHolderInstance(parent: ViewGroup, viewType: Int): ViewHolder<SurveyItem> {
        return when (viewType) {
            HEADER_TYPE -> HeaderViewHolder(parent, this)
            CATEGORY_TYPE -> CategoryViewHolder(parent, this)
            LOCATION_TYPE -> LocationViewHolder(parent, this) { listener.onLocationClicked() }
            QUESTION_TYPE -> QuestionViewHolder(parent, this) { question, answers -> listener.onAnswersSelected(question, answers) }
            COMMENT_TYPE -> CommentViewHolder(parent, this) { listener.onCommentClicked() }
            SUBMIT_TYPE -> SubmitViewHolder(parent, this) { listener.onSubmitClicked() }
            else -> throw IllegalArgumentException("Unsupported view type $viewType")
        }
    }

    /**
     * A missing item yields -1, which createViewHolderInstance rejects with
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int) = getItem(position)?.type ?: -1

    fun setSurveyWithResult(survey: Survey, surveyResult: SurveyResult) {
        val items = ArrayList<SurveyItem>()
        val headerText = context.getString(R.string.survey_header)
        items += HeaderItem(headerText)
        for((categoryIndex, category) in survey.categories.withIndex()) {
            val categoryName = category.categoryName.value
            items += CategoryItem(categoryName)
            // Only the first category gets the location row, which puts it at position 2.
            if(categoryIndex == 0) {
                items += LocationItem(surveyResult.location)
            }
            // Which questions are listed depends on the current result, so rebuilding after new
            // answers can add or remove question rows.
            for (question in category.getVisibleQuestions(surveyResult)) {
                // Chosen answers keep the order of question.answers, not the order in which they
                // were picked.
                val chosenAnswers = question.answers.filter { surveyResult.isAnswerSelected(it) }
                items += QuestionItem(question, chosenAnswers)
            }
        }
        items += CommentItem(surveyResult.comment)
        items += SubmitItem(progressVisible)
        // Replaces the whole list on every call.
        setCollection(items)
    }

    fun setProgressVisible(visible: Boolean) {
        progressVisible = visible
        // Relies on the submit item being last, which setSurveyWithResult ensures; before the
        // first build only the flag is stored.
        if(collection.isNotEmpty()) {
            setItem(collection.lastIndex, SubmitItem(visible))
        }
    }

    fun getQuestionItemPosition(question: SurveyQuestion): Int {
        // Returns -1 when the question has no row, for example when it is not currently visible.
        return collection.indexOfFirst { it is QuestionItem && it.question == question }
    }

    // location item follows the header and the first category caption
    fun getLocationItemPosition(): Int {
        // This holds only if the survey has a category; with none, the list is header, comment,
        // submit, and position 2 is the submit row.
        return 2
    }

    /**
     * Receives the user actions from the rows; these methods are the only way a row reports an
     * action to the screen.
     */
    interface Listener {

        fun onLocationClicked()
        fun onAnswersSelected(question: SurveyQuestion, answers: List<SurveyAnswer>)
        fun onCommentClicked()
        fun onSubmitClicked()

    }

}
