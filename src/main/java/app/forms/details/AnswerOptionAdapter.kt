/*
 * Shows a question's answer options in a RecyclerView, with one row layout per adapter chosen by
 * the viewType passed in. ListAdapter diffs each submitted list of RadioButtonViewState through
 * diffCallback and rebinds only the rows that changed. Each bound row receives its view state and
 * a new OptionClickListener built from this adapter, the option and the holder, so click handling
 * is handed to that listener.
 */
package app.forms.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MultipleOptionListItemBinding
import app.databinding.MultipleSelectionItemBinding
import app.forms.listeners.OptionClickListener
import app.forms.model.FormQuestion as QuestionState
import app.forms.model.RadioButtonViewState

/**
 * viewType must be 1 or 3, or onCreateViewHolder throws when the first row is created.
 */
class AnswerOptionAdapter(
    private val viewType: Int,
    val question: QuestionState?,
    val viewModel: FormV2DetailsViewModel,
    val onOptionSelected: ((RadioButtonViewState) -> Unit)?,
) : ListAdapter<RadioButtonViewState, RecyclerView.ViewHolder>(diffCallback) {


    /**
     * Returns the constructor value for every position, so all rows share one layout and
     * onCreateViewHolder only ever sees that value.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    inner class MultipleOptionViewHolder(
        val binding: MultipleOptionListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    inner class MultipleSelectionViewHolder(
        val binding: MultipleSelectionItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both holder kinds bind the same way: the row's view state goes into the data binding, and
     * its check box gets a listener tied to this position's item. Each bind sets a new listener,
     * replacing the one left from the holder's previous item when rows are recycled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MultipleOptionViewHolder) {
            val optionItem = getItem(position)
            holder.binding.viewState = optionItem
            holder.binding.checkBox.setOnClickListener(OptionClickListener(this, optionItem, holder))

        } else if (holder is MultipleSelectionViewHolder) {
            val optionItem = getItem(position)
            holder.binding.viewState = optionItem
            holder.binding.checkBox.setOnClickListener(OptionClickListener(this, optionItem, holder))
        }
    }


    /**
     * Type 1 inflates MultipleOptionListItemBinding and type 3 inflates
     * MultipleSelectionItemBinding; any other value throws IllegalStateException through error.
     * Inflating with attachToRoot false leaves RecyclerView to add the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view =
                    MultipleOptionListItemBinding.inflate(
                        inflater,
                        parent,
                        false,
                    ).apply {
                        lifecycleOwner = this.lifecycleOwner
                    }
                return MultipleOptionViewHolder(view)
            }
            3 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view =
                    MultipleSelectionItemBinding.inflate(
                        inflater,
                        parent,
                        false,
                    ).apply {
                        lifecycleOwner = this.lifecycleOwner
                    }
                return MultipleSelectionViewHolder(view)
            }
            else -> error("Illegal view type")
        }
    }


    companion object {
        /**
         * Items match by id, and contents match when equals reports the two states equal; a state
         * whose id stays the same but whose contents differ is rebound in place instead of being
         * removed and inserted.
         */
        val diffCallback = object : DiffUtil.ItemCallback<RadioButtonViewState>() {
            override fun areItemsTheSame(
                oldItem: RadioButtonViewState,
                newItem: RadioButtonViewState,
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: RadioButtonViewState,
                newItem: RadioButtonViewState,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
