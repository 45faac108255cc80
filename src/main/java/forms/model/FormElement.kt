package forms.model

/** An element (a question) of a v2 form, with the choices it offers. */
data class FormElement(
    val id: String,
    val title: String,
    val position: Int,
    val elementType: String,
    val description: String,
    val required: Boolean,
    val charactersLimit: Int,
    val dropdownChoices: List<FormChoice>
)

/**
 * A dropdown choice; formElementId names the element it belongs to.
 */
data class FormChoice(val formElementId: Int, val id: String, val choice: String)
