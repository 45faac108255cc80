/*
 * Function object that acts only on the view model's current question: it hands the question to
 * updateQuestion, then unchecks every option and flips the tapped option's isChecked.
 */
package app.forms.details

import app.forms.model.FormQuestion as QuestionState
import app.forms.model.RadioButtonViewState

class AnswerOptionSelector(val owner: QuestionsAdapter, val question: QuestionState.ChoiceQuestion) : (RadioButtonViewState) -> Unit {
    override fun invoke(answerOption: RadioButtonViewState) {
        if (owner.viewModel.currentQuestion.value == question) {
            owner.viewModel.updateQuestion(question)
            question.options.forEach { it.isChecked = false }
            answerOption.isChecked = answerOption.isChecked.not()
        }
    }

}
