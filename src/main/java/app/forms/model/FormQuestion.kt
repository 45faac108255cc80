package app.forms.model

/** An option of a choice question; value is the option's number, which its button takes as id. */
data class RadioButtonViewState(val id: String, val value: Int, val label: String) {
    /**
     * Declared outside the constructor, so isChecked is not part of equals, hashCode or copy: two
     * options with the same id, value and label compare equal whatever their check state.
     */
    var isChecked: Boolean = false
}

/** A question of a v2 form, made from one of its elements; its answer is kept on it as it is given. */
sealed class FormQuestion(val questionId: Int, val question: String, isRequired: Boolean, val uniqueId: String) {
    private val required = isRequired

    /** The question's place among the form's, as its row shows it ("2/5"). */
    @JvmField
    var counter: String? = null

    /** The value of the option picked, for a question with options. */
    open val selectedValue: Int? get() = null

    fun isRequired(): Boolean = required

    abstract fun isAnswered(): Boolean

    /** A question keeps the form from being sent only while it is required and not answered. */
    fun canSubmit(): Boolean = !required || isAnswered()

    class ShortAnswer(questionId: Int, question: String, isRequired: Boolean, uniqueId: String, val characterLimit: Int = 0) :
        FormQuestion(questionId, question, isRequired, uniqueId) {
        var answer: String = ""

        // Whitespace alone does not count as an answer.
        override fun isAnswered(): Boolean = answer.isNotBlank()
    }

    /** Options to choose from: one of them, or (multiple) any of them. */
    sealed class ChoiceQuestion(
        questionId: Int, question: String, isRequired: Boolean, val options: List<RadioButtonViewState>, uniqueId: String,
        val multiple: Boolean
    ) : FormQuestion(questionId, question, isRequired, uniqueId) {
        /**
         * Kept in the order of options.
         */
        fun selectedOptions(): List<RadioButtonViewState> = options.filter { it.isChecked }

        /**
         * For a multiple question this is only the first checked option's id, or null when none is
         * checked.
         */
        fun selectedOptionId(): String? = selectedOptions().firstOrNull()?.id

        /**
         * Null when nothing is checked; for a multiple question only the first checked option
         * counts.
         */
        override val selectedValue: Int? get() = selectedOptions().firstOrNull()?.value

        /**
         * At least one checked option is enough, even for a multiple question.
         */
        override fun isAnswered(): Boolean = options.any { it.isChecked }
    }

    class SingleChoice(questionId: Int, question: String, isRequired: Boolean, options: List<RadioButtonViewState>, uniqueId: String) :
        ChoiceQuestion(questionId, question, isRequired, options, uniqueId, false)

    class Dropdown(questionId: Int, question: String, isRequired: Boolean, options: List<RadioButtonViewState>, uniqueId: String) :
        ChoiceQuestion(questionId, question, isRequired, options, uniqueId, false)

    class Checkbox(questionId: Int, question: String, isRequired: Boolean, options: List<RadioButtonViewState>, uniqueId: String) :
        ChoiceQuestion(questionId, question, isRequired, options, uniqueId, true)

    class MultipleChoice(questionId: Int, question: String, isRequired: Boolean, options: List<RadioButtonViewState>, uniqueId: String) :
        ChoiceQuestion(questionId, question, isRequired, options, uniqueId, true)

    /** A value picked on a slider; no form element becomes one yet, and no row layout shows one. */
    class ScaleQuestion(questionId: Int, question: String, isRequired: Boolean, uniqueId: String) :
        FormQuestion(questionId, question, isRequired, uniqueId) {
        /** The value picked, null until one is. */
        var value: Float? = null

        /** The text the slider's tool tip shows: the value picked, once one is. */
        @JvmField
        var options: String? = null

        /**
         * Any value counts once set, 0f included; only null leaves the question unanswered.
         */
        override fun isAnswered(): Boolean = value != null
    }
}
