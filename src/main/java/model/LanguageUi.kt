package model

/** A language as the settings show it. */
data class LanguageUi(@JvmField val id: Long?, @JvmField val name: String?, @JvmField val code: String?)
