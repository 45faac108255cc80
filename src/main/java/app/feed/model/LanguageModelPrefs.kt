/*
 * Immutable record of an id, name and code, where the id defaults to -1.
 */
package app.feed.model

data class LanguageModelPrefs(
    val id: Long = -1L,
    val name: String = "",
    val code: String = ""
)
