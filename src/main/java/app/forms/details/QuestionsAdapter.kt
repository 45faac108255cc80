package app.forms.details

import android.annotation.SuppressLint
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintBindingImpl
import app.databinding.FormDetailsBindingImpl
import app.databinding.ListBindingImpl
import app.databinding.RadioButtonBindingImpl
import app.databinding.RadioFormBindingImpl
import app.databinding.RadioGroupBindingImpl
import app.databinding.SliderBindingImpl
import app.forms.model.FormQuestion
import app.forms.model.RadioButtonViewState
import com.google.android.material.textfield.TextInputEditText
import com.branelor.reno610.R
import kotlin.math.roundToInt

/**
 * A form's questions, a row each in the layout of its kind: a short answer, up to four options to
 * pick one of, a drop-down of more, up to four boxes to tick, or a drop-down list of more. Only
 * the current question takes answers.
 */
class QuestionsAdapter(@JvmField val viewModel: FormV2DetailsViewModel) : ListAdapter<FormQuestion, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<FormQuestion>() {
    /**
     * Rows are matched by question id, so a question keeps its row across list updates.
     */
    override fun areItemsTheSame(oldItem: FormQuestion, newItem: FormQuestion) = oldItem.questionId == newItem.questionId
    /**
     * Contents count as unchanged only for the same object; a new object with the same id rebinds
     * its row.
     */
    override fun areContentsTheSame(oldItem: FormQuestion, newItem: FormQuestion) = oldItem === newItem
}) {
    /** One empty row follows the last question, as the scroll listener's rule counts on. */
    override fun getItemCount(): Int = if (currentList.isEmpty()) 0 else currentList.size + 1

    override fun onCurrentListChanged(previousList: List<FormQuestion>, currentList: List<FormQuestion>) {
        // The diff knows nothing of the trailing row, so its insert at index size is reported by
        // hand when the first questions arrive.
        if (previousList.isEmpty() && currentList.isNotEmpty()) notifyItemInserted(currentList.size)
    }

    // Type 5 is the trailing row at index size, where getItem would be out of range.
    override fun getItemViewType(position: Int): Int = if (position == currentList.size) 5 else when (getItem(position)) {
        is FormQuestion.ShortAnswer -> 0
        is FormQuestion.SingleChoice -> 1
        is FormQuestion.Dropdown -> 2
        is FormQuestion.Checkbox -> 3
        is FormQuestion.MultipleChoice -> 4
        // No element becomes a scale question, and there is no row layout for one.
        is FormQuestion.ScaleQuestion -> throw IllegalStateException("no row for a scale question")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated with the parent for layout params but not attached; the RecyclerView attaches
        // it.
        fun inflate(layout: Int) = inflater.inflate(layout, parent, false)
        // Type 4, MultipleChoice, falls to else and gets the drop-down list.
        return when (viewType) {
            0 -> ShortAnswerHolder(ConstraintBindingImpl(null, inflate(R.layout.form_question_short_answer)))
            1 -> RadioGroupHolder(this, RadioGroupBindingImpl(null, inflate(R.layout.form_question_radio_group)))
            2 -> RadioDropdownHolder(this, RadioFormBindingImpl(null, inflate(R.layout.form_question_radio_dropdown)))
            3 -> ChoiceViewHolder(ListBindingImpl(null, inflate(R.layout.form_question_list)))
            // The trailing row is a bare empty View.
            5 -> object : RecyclerView.ViewHolder(View(parent.context)) {}
            else -> DropdownViewHolder(FormDetailsBindingImpl(null, inflate(R.layout.form_question_dropdown)))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The trailing row has nothing to bind.
        if (position == currentList.size) return
        val question = getItem(position)
        // One-based, e.g. the third of seven questions shows 3/7; rewritten each bind since
        // positions shift.
        question.counter = "${position + 1}/${currentList.size}"
        // The casts hold because getItemViewType picked each holder from the question's type.
        when (holder) {
            is ShortAnswerHolder -> holder.bindQuestion(question as FormQuestion.ShortAnswer)
            is RadioGroupHolder -> holder.bindQuestion(question as FormQuestion.SingleChoice)
            is RadioDropdownHolder -> holder.bindQuestion(question as FormQuestion.Dropdown)
            is ChoiceViewHolder -> holder.bindQuestion(question as FormQuestion.Checkbox)
            is DropdownViewHolder -> holder.bindQuestion(question as FormQuestion.MultipleChoice)
        }
    }

    /** The options as radio buttons in the group, each button's id its option's value. */
    private fun fillRadioGroup(group: RadioGroup, options: List<RadioButtonViewState>, listener: (RadioButtonViewState) -> View.OnClickListener) {
        // Old buttons go first, since a recycled row still holds the previous question's options.
        group.removeAllViews()
        options.forEach { option ->
            val button = RadioButtonBindingImpl(null, LayoutInflater.from(group.context).inflate(R.layout.form_radio_button, group, false)).radioButton
            // Button id equals option value, so group.check(value) finds it; values must differ
            // within one question.
            button.id = option.value
            button.text = option.label
            button.setOnClickListener(listener(option))
            group.addView(button)
            // Checked after addView, since check looks the id up among the group's children.
            if (option.isChecked) group.check(option.value)
        }
    }

    /** A row whose option list scrolls inside the form's list. */
    open class ScrollableViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ShortAnswerHolder(val binding: ConstraintBindingImpl) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("ClickableViewAccessibility")
        fun bindQuestion(question: FormQuestion.ShortAnswer) {
            setQuestionLabel(binding.root.findViewById<View>(R.id.title) as TextView, question.isRequired(), question.question)
            val answer = binding.root.findViewById<View>(R.id.et_answer_response) as TextInputEditText
            // The watcher from the previous bind comes off first, or a recycled field would keep
            // writing into the old question.
            answer.tag?.let { answer.removeTextChangedListener(it as android.text.TextWatcher) }
            // A limit of zero or less means no limit.
            answer.filters = if (question.characterLimit > 0) arrayOf(InputFilter.LengthFilter(question.characterLimit)) else arrayOf()
            // Text is set before the new watcher is added, so setting it does not write back into
            // the answer.
            answer.setText(question.answer)
            // Kept in the tag so the next bind can remove it.
            answer.tag = answer.doAfterTextChanged { question.answer = it?.toString().orEmpty() }
            binding.root.setOnTouchListener(AnswerTouchListener.instance)
        }
    }

    /** Up to four options, one to pick. */
    class RadioGroupHolder(private val adapter: QuestionsAdapter, val binding: RadioGroupBindingImpl) : RecyclerView.ViewHolder(binding.root) {
        fun bindQuestion(question: FormQuestion.SingleChoice) {
            binding.setModel(question)
            // A listener per option, each given the question, that option and this holder.
            adapter.fillRadioGroup(binding.radioGroup, question.options) { RadioOptionClickListener(adapter, question, it, this) }
        }
    }

    /** More options, one to pick; the drop-down shows the one picked. */
    class RadioDropdownHolder(private val adapter: QuestionsAdapter, val binding: RadioFormBindingImpl) : RecyclerView.ViewHolder(binding.root) {
        fun bindQuestion(question: FormQuestion.Dropdown) {
            binding.setModel(question)
            // Empty when nothing is picked.
            binding.dropdownMenu.setText(question.selectedOptions().firstOrNull()?.label.orEmpty())
            adapter.fillRadioGroup(binding.radioGroup, question.options) { RadioOptionClickListener(adapter, question, it, this) }
        }
    }

    /** Up to four boxes to tick; a tap on the question opens or closes them. */
    inner class ChoiceViewHolder(val binding: ListBindingImpl) : ScrollableViewHolder(binding.root) {
        @SuppressLint("ClickableViewAccessibility")
        fun bindQuestion(question: FormQuestion.Checkbox) {
            binding.setModel(question)
            // A fresh adapter on each bind, so ticks go to the question bound now.
            binding.recyclerView.adapter = AnswerOptionAdapter(3, question, viewModel) { option -> tick(question, option) }
                .also { it.submitList(question.options) }
            binding.recyclerView.setOnTouchListener(TouchInterceptListener.instance)
            binding.subtitleView.setOnClickListener(OptionClickListener(this@QuestionsAdapter, question, this, 0))
        }

        fun onOptionClicked(question: FormQuestion.ChoiceQuestion) {
            binding.recyclerView.visibility = if (binding.recyclerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /** More boxes to tick, in a list the drop-down opens and closes. */
    inner class DropdownViewHolder(@JvmField val binding: FormDetailsBindingImpl) : ScrollableViewHolder(binding.root) {
        @SuppressLint("ClickableViewAccessibility")
        fun bindQuestion(question: FormQuestion.MultipleChoice) {
            binding.setModel(question)
            // Picked labels joined by ", ", e.g. "Art, Music"; empty when none.
            binding.dropdownMenu.setText(question.selectedOptions().joinToString { it.label })
            binding.optionsList.adapter = AnswerOptionAdapter(1, question, viewModel) { option ->
                tick(question, option)
                // Refreshed after each tick so the field shows the new picks.
                binding.dropdownMenu.setText(question.selectedOptions().joinToString { it.label })
            }.also { it.submitList(question.options) }
            binding.optionsList.setOnTouchListener(TouchInterceptListener.instance)
            // The last argument tells the two taps apart: 0 for the menu, 1 for the layout around
            // it.
            binding.dropdownMenu.setOnClickListener(OptionToggleClickListener(this@QuestionsAdapter, question, this, 0))
            binding.dropdownLayout.setOnClickListener(OptionToggleClickListener(this@QuestionsAdapter, question, this, 1))
        }
    }

    /** A value on a slider; the tool tip shows the value picked. */
    class ScaleViewHolder(@JvmField val binding: SliderBindingImpl) : RecyclerView.ViewHolder(binding.root) {
        /** Records the value on the question and shows it in the tool tip; an unchanged text is not bound again. */
        fun updateValue(question: FormQuestion.ScaleQuestion, value: Float) {
            question.value = value
            // Rounded to a whole number for the tip, e.g. 3.6 shows 4.
            val text = value.roundToInt().toString()
            // Rebinds only when the rounded text changes, e.g. 3.2 then 3.4 both show 3, so the
            // second skips it.
            if (question.options != text) {
                question.options = text
                binding.setModel(question)
            }
        }
    }

    /** A box ticked or cleared: the option follows it. */
    private fun tick(question: FormQuestion.ChoiceQuestion, option: RadioButtonViewState) {
        // Toggled in place, then the whole question goes to the view model.
        option.isChecked = !option.isChecked
        viewModel.updateQuestion(question)
    }
}
