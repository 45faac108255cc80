package forms.mapper

import forms.model.FormElement

/** A form's elements in the order of their positions. */
class FormElementComparator : Comparator<FormElement> {
    /**
     * Ascending by position; equal positions compare as equal, so a stable sort keeps their order.
     */
    override fun compare(first: FormElement, second: FormElement): Int = first.position.compareTo(second.position)
}
