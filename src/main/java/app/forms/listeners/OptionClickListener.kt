package app.forms.listeners

import android.view.View
import app.forms.details.AnswerOptionAdapter
import app.forms.model.RadioButtonViewState

/**
 * An option row's tap: passed on to the adapter's selection while its question is the current
 * one; otherwise the row's box only flips on screen.
 */
class OptionClickListener private constructor(
    private val adapter: AnswerOptionAdapter,
    private val item: RadioButtonViewState,
    private val checkBox: android.widget.CheckBox
) : View.OnClickListener {
    /**
     * Both constructors reduce to the holder's check box; only the holder class differs.
     */
    constructor(adapter: AnswerOptionAdapter, item: RadioButtonViewState, holder: AnswerOptionAdapter.MultipleOptionViewHolder) :
        this(adapter, item, holder.binding.checkBox)

    constructor(adapter: AnswerOptionAdapter, item: RadioButtonViewState, holder: AnswerOptionAdapter.MultipleSelectionViewHolder) :
        this(adapter, item, holder.binding.checkBox)

    override fun onClick(view: View) {
        // Identity comparison, as FormQuestion does not override equals.
        if (adapter.viewModel.currentQuestion.value == adapter.question) {
            adapter.onOptionSelected?.invoke(item)
            return
        }
        // Only the box changes here; item.isChecked and the view model are left as they were.
        checkBox.isChecked = !checkBox.isChecked
    }
}
