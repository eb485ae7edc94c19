/*
 * Shows a survey comment row. fillView reads the text from the bound CommentItem and shows a
 * greyed hint when it is empty. It sets a click listener only when the holder was built with a
 * callback.
 */
package ch.beldenex.schnessen.ui.adapter.survey

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.item_survey_comment.view.commentTextView

/**
 * View holder for a survey comment.
 */
class CommentViewHolder(
        parent: ViewGroup,
        adapter: BaseRecyclerAdapter<*, SurveyItem>,
        private val onCommentClicked: (() -> Unit)? = null
) : BaseRecyclerAdapter.ViewHolder<SurveyItem>(R.layout.item_survey_comment, parent, adapter) {

    override fun fillView(model: SurveyItem?, position: Int) {
        val comment = (model as CommentItem).comment

        itemView.commentTextView.text =
                comment.ifEmpty { context.getString(R.string.survey_commentHint) }

        // The colour uses the same empty test as the text above, so the hint appears greyed and
        // real comments use normal text colour.
        val colorId = if (comment.isEmpty()) R.color.disabled_text_color
                      else android.R.color.primary_text_light
        itemView.commentTextView.setTextColor(ContextCompat.getColor(context, colorId))

        // Holders built without a callback get a disabled row and no click listener, which makes
        // the comment read-only.
        itemView.isEnabled = onCommentClicked != null
        if (onCommentClicked != null) {
            itemView.commentTextView.setOnClickListener {
                onCommentClicked.invoke()
            }
        }
    }
}
