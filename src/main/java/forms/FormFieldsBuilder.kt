/*
 * Turns a legacy form's fields into views inside the container and keeps results in step with what
 * the user enters. Each field gets a label, optional help text and then either checkboxes or one
 * text box. A text box's answer object is added once and updated in place as the text changes,
 * while checkboxes add and remove answers as they are ticked.
 */
package forms

import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import answers.FormAnswer
import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import formsmodel.FormFieldModel

/**
 * Builds a legacy form's fields into the container and keeps their answers in results: a text
 * field holds one answer, and each ticked option adds one, in the order they were ticked.
 */
class FormFieldsBuilder(@JvmField val container: LinearLayout) {
    @JvmField
    val results = ArrayList<FormAnswer>()

    fun build(fields: List<FormFieldModel>) {
        // Clearing both first makes a second build replace the previous form instead of appending
        // to it.
        container.removeAllViews()
        results.clear()
        fields.forEach { field ->
            container.addView(TextView(container.context).apply { text = field.label })
            if (field.helpText.isNotEmpty()) container.addView(TextView(container.context).apply { text = field.helpText })
            if (field.type == FormFieldTypes.CHECKBOX) {
                field.options.forEach { option ->
                    container.addView(CheckBox(container.context).apply {
                        text = option.name
                        setOnCheckedChangeListener { _, checked ->
                            if (checked) results.add(FormAnswer(field.id, option.name))
                            else results.removeAll { it.fieldId == field.id && it.answer == option.name }
                        }
                    })
                }
            } else {
                // Added before any typing, so an untouched text field still submits an empty
                // answer.
                val answer = FormAnswer(field.id, "")
                results.add(answer)
                container.addView(EditText(container.context).apply {
                    hint = field.placeholder
                    doAfterTextChanged { answer.answer = it?.toString().orEmpty() }
                })
            }
        }
    }
}
