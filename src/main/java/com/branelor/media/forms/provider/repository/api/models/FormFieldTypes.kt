package com.branelor.media.forms.provider.repository.api.models

/** The kinds of field a legacy form sends: a line of text, or options to tick. */
object FormFieldTypes {
    /**
     * These are the exact type strings a legacy form sends.
     */
    const val INPUT_FIELD = "input_field"
    const val CHECKBOX = "checkbox"
}
