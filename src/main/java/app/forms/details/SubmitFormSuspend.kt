/*
 * Submits the details view model's current answers and reports the outcome as a consumable event.
 * Invoking it reads the question list, converts answered questions into repository answers and
 * wraps them in a submit body. It then collects the repository's submit flow, and the collector
 * sets the submit-failed event to false on success and true on failure.
 */
package app.forms.details

import com.branelor.media.forms_v2.provider.repository.models.Answer
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormAttributes as Attributes
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormData as Data
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import app.ui.ConsumableEvent as Event
import kotlinx.coroutines.flow.FlowCollector
import app.forms.model.FormQuestion as QuestionViewState
import app.network.resource.Resource

class SubmitFormSuspend(private val viewModel: FormV2DetailsViewModel) {

    suspend operator fun invoke() {
        // If the question list is still null, nothing is sent and no event is raised.
        viewModel.questions.value?.let { questions ->
            val body = SubmitFormBody(
                data = Data(
                    attributes = Attributes(questions.editedAnswers()),
                )
            )

            viewModel.formsRepository.submit(
                formUniqueId = viewModel.form?.uniqueId.orEmpty(),
                body = body
            ).collect(SubmitFormCollector(viewModel))
        }
    }

    // Only answered questions are sent; each selected option of a multi-select question is its own answer
    private fun List<QuestionViewState>.editedAnswers(): List<Answer> {
        val answers = ArrayList<Answer>()
        for (question in this) {
            if (question.isAnswered()) {
                // Dropdown and SingleChoice each send one option id; answered questions of any
                // type not listed here add nothing.
                when (question) {
                    is QuestionViewState.ShortAnswer -> answers.add(Answer(question.questionId, question.answer))
                    is QuestionViewState.Dropdown -> answers.add(Answer(question.questionId, optionId = question.selectedOptionId()))
                    is QuestionViewState.MultipleChoice -> {
                        // For example, a question with two selected options adds two answers that
                        // share the same questionId.
                        for (option in question.selectedOptions()) {
                            answers.add(Answer(question.questionId, optionId = option.id))
                        }
                    }
                    is QuestionViewState.SingleChoice -> answers.add(Answer(question.questionId, optionId = question.selectedOptionId()))
                    is QuestionViewState.Checkbox -> {
                        for (option in question.selectedOptions()) {
                            answers.add(Answer(question.questionId, optionId = option.id))
                        }
                    }
                    else -> Unit
                }
            }
        }
        return answers
    }

    private class SubmitFormCollector(private val viewModel: FormV2DetailsViewModel) : FlowCollector<Resource<Any?>> {
        override suspend fun emit(value: Resource<Any?>) {
            // Any other resource state leaves the event unchanged; a new Event wrapper is created
            // each time, so a repeated outcome is delivered again.
            if (value is Resource.Success) viewModel.submitFailedEvent.value = Event(false)
            if (value is Resource.Failure) viewModel.submitFailedEvent.value = Event(true)
        }

    }
}
