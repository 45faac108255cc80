package com.branelor.media.forms_v2.provider.repository.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.SerializedName

/** A form as the forms API gives it (a JSON:API "forms" resource). */
@Type("forms")
@JsonIgnoreProperties(ignoreUnknown = true)
class FormsResponseDTO {
    /**
     * The JSON:API resource id; unknown fields are ignored, so new server fields don't break
     * parsing.
     */
    @Id
    var id: String? = null
    var name: String? = null
    var status: String? = null
    /**
     * The server's snake_case names map to these properties.
     */
    @JsonProperty("secondary_organization_id")
    var secondaryOrganizationId: Long? = null
    @JsonProperty("close_date")
    var closeDate: String? = null
    var url: String? = null
    @JsonProperty("created_at")
    var createdAt: String? = null
    @JsonProperty("unique_id")
    var uniqueId: String? = null
}

/** An element (a question) of a form (a JSON:API "form_elements" resource). */
@Type("form_elements")
@JsonIgnoreProperties(ignoreUnknown = true)
class FormElementDTO {
    @Id
    var id: String? = null
    var title: String? = null
    var position: Int? = null
    @JsonProperty("element_type")
    var elementType: String? = null
    var config: FormElementConfig? = null
    /**
     * Choices come as a relationship, filled from the resources the response includes.
     */
    @Relationship("element_choices")
    var elementChoices: List<ElementChoiceDTO>? = null
}

@JsonIgnoreProperties(ignoreUnknown = true)
class FormElementConfig {
    var description: String? = null
    @JsonProperty("required_answer")
    var requiredAnswer: Boolean? = null
    @JsonProperty("characters_limit")
    var charactersLimit: Int? = null
}

/** A choice an element offers (a JSON:API "element_choices" resource). */
@Type("element_choices")
@JsonIgnoreProperties(ignoreUnknown = true)
class ElementChoiceDTO {
    @Id
    var id: String? = null
    var title: String? = null
}

/** The answers sent for a form: {data: {attributes: {answers}}}. */
data class SubmitFormBody(val data: SubmitFormData)

/**
 * Together these nest as {"data": {"attributes": {"answers": [...]}}}.
 */
data class SubmitFormData(val attributes: SubmitFormAttributes)

/**
 * Gson leaves out null fields by default, so a short answer carries no element_choice_id and a
 * choice carries no answer.
 */
data class SubmitFormAttributes(val answers: List<Answer>)

/** One answer: the text of a short answer, or one choice picked. */
data class Answer(
    @SerializedName("form_element_id") val questionId: Int,
    @SerializedName("answer") val answer: String? = null,
    @SerializedName("element_choice_id") val optionId: String? = null
)

/** What the server answers to a form sent. */
class SubmitFormResponse
