/*
 * Handles taps on a radio button for either an option list (dropdown) question or a radio
 * question, depending on which constructor built the listener. Both constructors store the
 * question and holder untyped along with a type tag, and onClick casts them back by that tag. A
 * tap on the view model's current question updates the options' isChecked flags from the button
 * and passes the question to updateQuestion. A tap on any other question only resets the radio
 * group from that question's selectedValue.
 */
package app.forms.details

import android.view.View
import app.forms.model.FormQuestion.Dropdown as OptionListQuestion
import app.forms.model.FormQuestion.SingleChoice as RadioQuestion
import app.forms.model.RadioButtonViewState
import com.google.android.material.radiobutton.MaterialRadioButton

class RadioOptionClickListener : View.OnClickListener {
    // 0 when built for an option list question, 1 when built for a radio question
    private val type: Int
    private val owner: QuestionsAdapter
    /**
     * question and holder are typed Any so both constructors can share the fields; onClick casts
     * them according to type, so each constructor's pairing of tag, question and holder must stay
     * consistent.
     */
    private val question: Any
    private val answerOption: RadioButtonViewState
    private val holder: Any

    constructor(
        owner: QuestionsAdapter,
        question: OptionListQuestion,
        answerOption: RadioButtonViewState,
        holder: QuestionsAdapter.RadioDropdownHolder,
    ) {
        type = 0
        this.owner = owner
        this.question = question
        this.answerOption = answerOption
        this.holder = holder
    }

    constructor(
        owner: QuestionsAdapter,
        question: RadioQuestion,
        answerOption: RadioButtonViewState,
        holder: QuestionsAdapter.RadioGroupHolder,
    ) {
        type = 1
        this.owner = owner
        this.question = question
        this.answerOption = answerOption
        this.holder = holder
    }

    override fun onClick(view: View) {
        val owner = this@RadioOptionClickListener.owner
        val answerOption = this@RadioOptionClickListener.answerOption

        // Type 0 handles option list questions with a RadioDropdownHolder; anything else is treated
        // as a radio question.
        when (type) {
            0 -> {
                val question = this@RadioOptionClickListener.question as OptionListQuestion
                val holder = this@RadioOptionClickListener.holder as QuestionsAdapter.RadioDropdownHolder

                if (owner.viewModel.currentQuestion.value == question) {
                    val radioButton = view as MaterialRadioButton

                    // The cast requires selectedValue to be an Int or null; a value of any other
                    // type throws ClassCastException here.
                    val selectedValue = owner.viewModel.currentQuestion.value?.selectedValue as Int?

                    question.options.forEach { o -> o.isChecked = false }

                    // A tap on the option already stored as selected, with its button checked,
                    // deselects it: for example, selectedValue 2, option value 2 and a checked
                    // button clear the dropdown text and the group. Any other tap shows the
                    // option's label in the dropdown.
                    if (selectedValue != null && answerOption.value == selectedValue && radioButton.isChecked) {
                        holder.binding.run {
                            dropdownMenu.setText("")
                            radioGroup.clearCheck()
                        }
                    } else {
                        holder.binding.run { dropdownMenu.setText(answerOption.label) }
                    }
                    // The button's checked state is copied into this option after every option was
                    // unchecked, so at most this option stays checked; the holder is rebound
                    // before the view model receives the question.
                    radioButton.isChecked.also { answerOption.isChecked = it }
                    holder.bindQuestion(question)
                    owner.viewModel.updateQuestion(
                        question,
                    )
                } else {
                    // A tap on a question that is not current restores the group from the stored
                    // selection, or clears it when there is none.
                    holder.binding.run {
                        // The stored selectedValue is passed straight to radioGroup.check as the
                        // id to check.
                        question.selectedValue?.let { radioGroup.check(it) } ?: radioGroup.clearCheck()
                    }
                }
            }
            else -> {
                val question = this@RadioOptionClickListener.question as RadioQuestion
                val holder = this@RadioOptionClickListener.holder as QuestionsAdapter.RadioGroupHolder

                val radioButton = view as MaterialRadioButton
                val currentQuestion = owner.viewModel.currentQuestion.value

                if (currentQuestion == question) {
                    val selectedValue = owner.viewModel.currentQuestion.value?.selectedValue

                    // Options are cleared and the deselect test runs only when the stored
                    // selection is an Int; otherwise only the tapped option's flag changes, and
                    // the others keep their flags.
                    if (selectedValue is Int) {
                        question.options.forEach { o -> o.isChecked = false }

                        if (answerOption.value == selectedValue && radioButton.isChecked) {
                            holder.binding.radioGroup.clearCheck()
                        }
                    }
                    radioButton.isChecked.also { answerOption.isChecked = it }
                    owner.viewModel.updateQuestion(question)
                } else {
                    holder.binding.run {
                        // Unlike the dropdown branch, the stored value goes through toInt before
                        // it is used as the checked id.
                        question.selectedValue?.let { radioGroup.check(it.toInt()) } ?: radioGroup.clearCheck()
                    }
                }
            }
        }
    }

}
