package formsmodel

/** A legacy form as the app shows it; submitFormUrl is where its answers are posted. */
data class FormModel(
    val id: Long = 0L,
    val name: String = "",
    val logoUrl: String = "",
    val colorHex: String = "",
    val fields: List<FormFieldModel> = emptyList(),
    val footer: String = "",
    val status: String = "",
    val description: String = ""
) {
    /**
     * Outside the constructor, so equals, hashCode and copy ignore it; a copy starts with it
     * empty.
     */
    @JvmField
    var submitFormUrl: String = ""
}

data class FormFieldModel(
    val id: Long,
    val label: String,
    val type: String,
    val placeholder: String,
    val helpText: String,
    val options: List<FormFieldOptionModel>
)

data class FormFieldOptionModel(val id: Long, val name: String)
