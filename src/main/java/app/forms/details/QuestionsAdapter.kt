package app.forms.details

import android.text.InputFilter
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.forms.model.FormQuestion
import com.branelor.reno610.R

/**
 * A form's questions, a row each: the question over its answer field, its one option to pick, or
 * its options to tick. A pick or a tick makes its question the current one.
 */
class QuestionsAdapter(val viewModel: FormV2DetailsViewModel) : ListAdapter<FormQuestion, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<FormQuestion>() {
    override fun areItemsTheSame(oldItem: FormQuestion, newItem: FormQuestion) = oldItem.questionId == newItem.questionId
    override fun areContentsTheSame(oldItem: FormQuestion, newItem: FormQuestion) = oldItem === newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(36, 24, 36, 24)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = getItem(position)
        val row = holder.itemView as LinearLayout
        row.removeAllViews()
        row.addView(TextView(row.context).also { setQuestionLabel(it, question.isRequired(), question.question) })
        when (question) {
            is FormQuestion.ShortAnswer -> row.addView(EditText(row.context).apply {
                id = R.id.et_answer_response
                if (question.characterLimit > 0) filters = arrayOf(InputFilter.LengthFilter(question.characterLimit))
                setText(question.answer)
                doAfterTextChanged { question.answer = it?.toString().orEmpty() }
            })
            is FormQuestion.ChoiceQuestion -> {
                val buttons = question.options.map { option ->
                    (if (question.multiple) CheckBox(row.context) else RadioButton(row.context)).apply {
                        text = option.label
                        isChecked = option.isChecked
                    }
                }
                buttons.forEachIndexed { index, button ->
                    button.setOnClickListener {
                        val checked = (it as CompoundButton).isChecked
                        if (!question.multiple) question.options.forEach { option -> option.isChecked = false }
                        question.options[index].isChecked = checked
                        buttons.forEachIndexed { i, other -> other.isChecked = question.options[i].isChecked }
                        viewModel.updateQuestion(question)
                    }
                    row.addView(button)
                }
            }
        }
    }
}
