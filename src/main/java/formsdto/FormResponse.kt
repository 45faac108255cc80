/*
 * Gson shapes of a legacy form: the form wrapper, its fields and each field's options, with every
 * value nullable.
 */
package formsdto

import com.google.gson.annotations.SerializedName

/**
 * The reply nests the form under a "form" key, so a reply without that key gives a null form.
 */
data class FormResponse(@SerializedName("form") val form: FormDTO?)

data class FormDTO(
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("logo_url") val logoUrl: String?,
    @SerializedName("color_hex") val colorHex: String?,
    @SerializedName("fields") val fields: List<FormFieldDTO>?,
    @SerializedName("footer") val footer: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("description") val description: String?
)

/**
 * One question of the form; options is its list of choices, each an id and a name.
 */
data class FormFieldDTO(
    @SerializedName("id") val id: Long?,
    @SerializedName("label") val label: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("placeholder") val placeholder: String?,
    @SerializedName("help_text") val helpText: String?,
    @SerializedName("options") val options: List<FormFieldOptionDTO>?
)

data class FormFieldOptionDTO(@SerializedName("id") val id: Long?, @SerializedName("name") val name: String?)

/** The reply to a submitted form; the app does not read it. */
class FormSubmitResponse
