/*
 * Builds the label for a form question: questions that are not required get a localized suffix
 * appended and styled with its own text appearance, while required ones show the question text
 * alone.
 */
package app.forms.details

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import com.branelor.reno610.R

fun setQuestionLabel(view: TextView, isRequired: Boolean?, question: String?) {
    val questionPrefix = question.orEmpty()
    // A null isRequired counts as optional, since only an explicit true skips the suffix; a null
    // question becomes empty text.
    val string = if (isRequired != true) {
        val optional = view.context.getString(R.string.question_optional_label)
        val questionWithOptionalLabel = questionPrefix + optional
        val optionalText = SpannableString(questionWithOptionalLabel)
        val optionalStyleSpan = TextAppearanceSpan(view.context, R.style.TextAppearance_Branelor_Body2)
        optionalText.setSpan(
            optionalStyleSpan, questionWithOptionalLabel.indexOf(optional), questionWithOptionalLabel.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        optionalText
    } else SpannableString(questionPrefix)
    view.setText(string, TextView.BufferType.SPANNABLE)
}
