/*
 * Holds the state of a form details screen: the question list, the selected question, the required
 * questions and whether one is missing, plus flags for submit visibility, the last question and
 * scrolling. Selecting a question is the central step: it sets the selected LiveData, submit
 * visibility and the last-question flag, and for required questions the 1-based position among the
 * required ones. setCurrentPage must run after the questions are set, since it derives the
 * required list from them; checkRequiredQuestions and submit rely on that list. Loading and
 * submitting run in viewModelScope through separate suspend helpers.
 */
package app.forms.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.forms.model.FormQuestion as QuestionUi
import app.organization.repository.OrganizationRepository as OrganizationState
import app.ui.ConsumableEvent
import app.ui.EventViewModel
import app.util.orFalse as booleanOrFalse
import app.util.orZero as intOrZero
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import forms.FormsRepository
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class FormV2DetailsViewModel(
    organizationRepository: OrganizationState,
    val formsRepository: FormsRepository,
    val choiceMapper: ChoiceMapper
) : EventViewModel() {

    /**
     * Must be set by loadForm before submit, which reads it.
     */
    lateinit var form: FormV2

    // Only organizations with a positive id are passed on
    private val organization = organizationRepository.selectedSchool
        .filter { it.id > 0 }
        .asLiveData()

    private val _focusEvent = MutableLiveData<ConsumableEvent<RequiredQuestion>>()
    val focusEvent: LiveData<ConsumableEvent<RequiredQuestion>> = _focusEvent

    private val _answers = MutableLiveData<List<Any>>(ArrayList())

    val mutableQuestions = MutableLiveData<List<QuestionUi>>()
    val questions: LiveData<List<QuestionUi>> = mutableQuestions

    private val _selectedQuestion = MutableLiveData<QuestionUi?>()
    val selectedQuestion: LiveData<QuestionUi?> = _selectedQuestion

    /** The question answers are taken for; a tap on another question's options is not. */
    @JvmField
    val currentQuestion: LiveData<QuestionUi?> = _selectedQuestion

    /** The list scrolls unless a question's option list is open. */
    val scrollEnabled = MutableLiveData(true)

    /**
     * A hidden option list (true) enables scrolling, and an open one disables it.
     */
    fun onOptionsToggled(hidden: Boolean) {
        scrollEnabled.value = hidden
    }

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _requiredQuestions = MutableLiveData<List<RequiredQuestion>>()
    val requiredQuestions: LiveData<List<RequiredQuestion>> = _requiredQuestions

    private val _requiredQuestionMissing = MutableLiveData(false)
    val requiredQuestionMissing: LiveData<Boolean> = _requiredQuestionMissing

    private val _submitVisible = MutableLiveData(false)
    val submitVisible: LiveData<Boolean> = _submitVisible

    private val _validationEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val validationEvent: LiveData<ConsumableEvent<Boolean>> = _validationEvent

    private val _currentPosition = MutableLiveData<Int>()
    val currentPosition: LiveData<Int> = _currentPosition

    private val _isLastQuestion = MutableLiveData<Boolean>()
    val isLastQuestion = _isLastQuestion

    fun selectQuestionAt(position: Int) {
        // Throws IndexOutOfBoundsException if position is outside the list; reselecting the
        // current question does nothing.
        mutableQuestions.value?.get(position)?.let { questionUi ->
            if (questionUi != selectedQuestion.value) {
                selectQuestion(questionUi)
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }

    fun checkRequiredQuestions() {
        // The first required question not answered yet is focused and selected.
        val firstMissing = requiredQuestions.value?.firstOrNull { !it.questionUI.isAnswered() }
        // With no required list yet, firstMissing is null and the missing flag becomes false.
        _requiredQuestionMissing.value = firstMissing != null
        firstMissing?.let {
            // The focus event is posted, so observers receive it later, after the selection that
            // is set synchronously on the next line.
            _focusEvent.postValue(ConsumableEvent(it))
            selectQuestion(it.questionUI)
        }
    }

    fun selectQuestion(questionUi: QuestionUi?) {
        _selectedQuestion.value = questionUi
        updateNavigationState(questionUi)
        if (questionUi?.isRequired().booleanOrFalse()) {
            val position =
                requiredQuestions.value?.indexOfFirst { it.questionUI == questionUi }
            // Example: the third required question has index 2, giving position 3; a question that
            // is not found gives -1, so position 0.
            _currentPosition.value = position.intOrZero() + 1
        }
    }

    fun updateNavigationState(questionUi: QuestionUi?) {
        // requiredQuestionMissing is true while a required question is missing, which hides submit.
        _submitVisible.value = questionUi?.canSubmit() ?: true && requiredQuestionMissing.value != true
        val currentIndex = questions.value?.indexOf(questionUi)?.plus(1)
        // Example: the 5th of 5 questions gives index 5, equal to size 5; a question not in the
        // list gives 0, which never matches a non-empty list; with no questions set, null equals
        // null and the flag is true.
        _isLastQuestion.value = currentIndex == questions.value?.size
    }

    /** The questions shown from the page given; the required ones are counted from there. */
    fun setCurrentPage(page: Int) {
        // Indices in RequiredQuestion count only the required questions, in list order.
        _requiredQuestions.value = questions.value.orEmpty().filter { it.isRequired() }.mapIndexed { index, question -> RequiredQuestion(question, index) }
        selectQuestionAt(page)
    }

    /** An answer given to a question makes it the current one. */
    fun updateQuestion(question: QuestionUi) {
        selectQuestion(question)
    }

    val submitFailedEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    @JvmField
    var submittedForm: FormV2? = null

    fun loadForm(form: FormV2) {
        this.form = form
        viewModelScope.launch { SetFormSuspend(this@FormV2DetailsViewModel, form)() }
    }

    /** Sends the answers once no required question is missing. */
    fun submit() {
        checkRequiredQuestions()
        // checkRequiredQuestions has just updated the flag, so this check reflects the current
        // answers.
        if (requiredQuestionMissing.value == true) return
        submittedForm = form
        viewModelScope.launch { SubmitFormSuspend(this@FormV2DetailsViewModel)() }
    }

    data class RequiredQuestion(val questionUI: QuestionUi, val index: Int)
}
