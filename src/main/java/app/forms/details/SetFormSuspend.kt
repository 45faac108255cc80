/*
 * Loads a form's elements from the repository and turns them into question view states for the
 * details view model. Invoking an instance collects the repository flow with a private collector.
 * Each successful, non-empty emission replaces the view model's question list and then resets the
 * current page to the first. Non-success results, null data or an empty list leave the existing
 * questions untouched.
 */
package app.forms.details

import com.branelor.media.forms_v2.provider.domain.models.FormV2
import forms.model.FormChoice as FormV2Option
import forms.model.FormElement as FormV2Element
import kotlinx.coroutines.flow.FlowCollector
import app.forms.model.FormQuestion as QuestionViewState
import app.forms.model.RadioButtonViewState as OptionViewState
import app.network.resource.Resource

/**
 * Holds the view model, whose repository, choice mapper and state it uses, and the form, whose id
 * selects which elements are fetched.
 */
class SetFormSuspend(private val viewModel: FormV2DetailsViewModel, private val form: FormV2) {

    /**
     * Suspends until the repository flow completes, so every emission has been applied before this
     * call returns.
     */
    suspend operator fun invoke() {
        viewModel.formsRepository.getFormElements(
            formId = form.id
        ).collect(SetFormCollector(viewModel))
    }

    private class SetFormCollector(private val viewModel: FormV2DetailsViewModel) : FlowCollector<Resource<List<FormV2Element>?>> {
        override suspend fun emit(value: Resource<List<FormV2Element>?>) {
            if (value is Resource.Success) {
                value.data?.let { elements ->
                    if (elements.isNotEmpty()) {
                        // Elements map one to one, in order, into questions; the element id feeds
                        // both questionId, through toInt, and uniqueId.
                        viewModel.mutableQuestions.value = elements.map { formV2Element ->
                            when (formV2Element.elementType) {
                                "SHORT_ANSWER" -> {
                                    // Only this branch passes the element's character limit; the
                                    // fallback branch below leaves it out.
                                    QuestionViewState.ShortAnswer(
                                        questionId = formV2Element.id.toInt(),
                                        question = formV2Element.title,
                                        isRequired = formV2Element.required,
                                        uniqueId = formV2Element.id,
                                        characterLimit = formV2Element.charactersLimit
                                    )
                                }
                                "MULTIPLE_CHOICE" -> {
                                    // More than four options are shown in the larger list layout
                                    if ((formV2Element.dropdownChoices?.size ?: 0) > 4) {
                                        // For example, 5 choices become MultipleChoice while 4
                                        // become Checkbox; a null choice list counts as 0 and so
                                        // also lands in Checkbox, with no options.
                                        QuestionViewState.MultipleChoice(
                                            questionId = formV2Element.id.toInt(),
                                            question = formV2Element.title,
                                            isRequired = formV2Element.required,
                                            options = mapOptions(viewModel.choiceMapper, formV2Element.dropdownChoices),
                                            uniqueId = formV2Element.id
                                        )
                                    } else {
                                        QuestionViewState.Checkbox(
                                            questionId = formV2Element.id.toInt(),
                                            question = formV2Element.title,
                                            isRequired = formV2Element.required,
                                            options = mapOptions(viewModel.choiceMapper, formV2Element.dropdownChoices),
                                            uniqueId = formV2Element.id
                                        )
                                    }
                                }
                                "SINGLE_CHOICE" -> {
                                    // Single-select uses the same threshold: 5 or more choices
                                    // give a Dropdown, up to 4 give SingleChoice, and a missing
                                    // list counts as zero.
                                    if ((formV2Element.dropdownChoices?.size ?: 0) > 4) {
                                        QuestionViewState.Dropdown(
                                            questionId = formV2Element.id.toInt(),
                                            question = formV2Element.title,
                                            isRequired = formV2Element.required,
                                            options = mapOptions(viewModel.choiceMapper, formV2Element.dropdownChoices),
                                            uniqueId = formV2Element.id
                                        )
                                    } else {
                                        QuestionViewState.SingleChoice(
                                            questionId = formV2Element.id.toInt(),
                                            question = formV2Element.title,
                                            isRequired = formV2Element.required,
                                            options = mapOptions(viewModel.choiceMapper, formV2Element.dropdownChoices),
                                            uniqueId = formV2Element.id
                                        )
                                    }
                                }
                                else -> {
                                    // Any other element type, including unrecognized ones, is
                                    // shown as a short answer without a character limit, so no
                                    // element is dropped from the list.
                                    QuestionViewState.ShortAnswer(
                                        questionId = formV2Element.id.toInt(),
                                        question = formV2Element.title,
                                        uniqueId = formV2Element.id,
                                        isRequired = formV2Element.required
                                    )
                                }
                            }
                        }
                        // Runs only after the new list is stored, so page 0 refers to the first of
                        // the new questions.
                        viewModel.setCurrentPage(0)
                    }
                }
            }
        }

        /**
         * A null choice list becomes an empty option list instead of reaching the mapper, which
         * only ever receives non-null lists.
         */
        private fun mapOptions(choiceMapper: ChoiceMapper, options: List<FormV2Option>?): List<OptionViewState> {
            return options?.let { nonNullOptions -> choiceMapper.mapChoices(nonNullOptions) } ?: emptyList()
        }
    }
}
