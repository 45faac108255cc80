/*
 * Gson shapes of the organization's reply: the languages it offers, and its schools with their
 * sections, periods, settings and feature flags. Every field is nullable, so readers must expect
 * null for any missing key or object.
 */
package dto

import com.google.gson.annotations.SerializedName

data class LanguagesResponse(@SerializedName("languages") val languages: List<LanguageDto>?) {
    data class LanguageDto(@SerializedName("name") val name: String?, @SerializedName("code") val code: String?)
}

/** The organization's schools with their sections. */
data class OrganizationsResponse(
    @SerializedName("schools") val schools: List<SchoolDto>?,
    @SerializedName("meta") val meta: Meta?,
) {
    /**
     * A meta of this reply's own, distinct from app.common.Meta, holding just the forms flag.
     */
    data class Meta(@SerializedName("forms_enabled") val formsEnabled: Boolean?)

    data class SchoolDto(
        @SerializedName("id") val id: Long?,
        @SerializedName("name") val name: String?,
        @SerializedName("token") val token: String?,
        @SerializedName("code") val code: String?,
        @SerializedName("sections") val sections: List<SectionDto>?,
        @SerializedName("settings") val settings: Settings?,
    )

    data class Settings(@SerializedName("flags") val flags: Flags?)

    data class Flags(
        @SerializedName("feature_enabled") val featureEnabled: Boolean?,
        @SerializedName("home_enabled") val homeEnabled: Boolean?,
    )

    /**
     * features is a list of plain strings and position a number for ordering; either may be null.
     */
    data class SectionDto(
        @SerializedName("id") val id: Long?,
        @SerializedName("name") val name: String?,
        @SerializedName("token") val token: String?,
        @SerializedName("features") val features: List<String>?,
        @SerializedName("periods") val periods: List<PeriodDto>?,
        @SerializedName("info") val info: Info?,
        @SerializedName("position") val position: Int?,
    )

    data class PeriodDto(
        @SerializedName("id") val id: Long?,
        @SerializedName("name") val name: String?,
        @SerializedName("position") val position: Int?,
    )

    data class Info(@SerializedName("label") val label: String?)
}
