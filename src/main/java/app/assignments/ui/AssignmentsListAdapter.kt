/*
 * Paged RecyclerView adapter for assignments. onCreateViewHolder inflates a row and gives it the
 * view model and the user value at that moment. onBindViewHolder then sets the assignment, flushes
 * the binding, resets the row's expand state and sends title clicks to the submit screen. Each
 * holder keeps one see-more handler that description and attachment taps also trigger.
 */
package app.assignments.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.reno610.R
import app.ui.list.BaseListAdapter
import app.ui.BaseViewHolder
import app.assignments.databinding.AssignmentListItemBinding
import app.assignment.model.AssignmentUI

class AssignmentsListAdapter(private val viewModel: AssignmentsListViewModel) :
    BaseListAdapter<AssignmentUI>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns AssignmentViewHolder.
        val viewHolder =
            holder as AssignmentViewHolder

        // A null item from the paged list leaves the row unbound.
        getItem(position)?.let { assignment ->
            viewHolder.binding.assignment = assignment
            // Bindings run now so that updateVisibility reads the views as they are for this
            // assignment, not the previous one.
            viewHolder.binding.executePendingBindings()
            viewHolder.updateVisibility()
            // The title opens the assignment to turn in.
            viewHolder.binding.title.setOnClickListener {
                // The listener is set again on every bind, so it always carries the id of the
                // current assignment.
                viewModel.navigate(ActionAssignmentsToSubmitAssignmentNavGraph(assignment.id))
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = AssignmentListItemBinding.inflate(
            inflater,
            parent,
            false
        )

        binding.viewModel = viewModel
        // The user is read once when the row is created; later changes to authUser do not reach
        // rows that already exist.
        binding.user = viewModel.authUser.value
        return AssignmentViewHolder(binding)

    }

    class AssignmentViewHolder(val binding: AssignmentListItemBinding) :
        BaseViewHolder(binding) {

        init {
            binding.button.setOnClickListener {
                (binding.description.isExpanded || binding.attachments.hasMore || binding.description.isTruncated || binding.attachments.hasLess).let {
                    if (it) {
                        binding.description.toggle()
                        // The label follows the state after the toggle: "see less" when expanded,
                        // "see more" otherwise.
                        binding.button.text = if (binding.description.isExpanded) {
                            binding.root.context.getText(R.string.see_less_button)
                        } else {
                            binding.root.context.getText(R.string.see_more_button)
                        }
                    }
                }
            }
            // Taps on the description and on the attachments act as a tap on the button.
            binding.description.setOnClickListener {
                binding.button.callOnClick()
            }
            binding.attachments.setOnClickListener {
                binding.button.callOnClick()
            }
        }

        /**
         * Called on every bind because holders are reused: attachments and description are reset
         * before deciding whether the button is shown.
         */
        fun updateVisibility() {
            binding.attachments.resetAttachments()
            binding.description.collapse()
            binding.button.visibility =
                if ((binding.description.isExpanded || binding.attachments.hasMore) &&
                    (binding.description.isTruncated || binding.attachments.hasLess)
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    companion object {
        /**
         * Items count as the same when they are equal as whole objects, and contents count as the
         * same when their ids match.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<AssignmentUI>() {
            override fun areItemsTheSame(oldItem: AssignmentUI, newItem: AssignmentUI): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: AssignmentUI,
                newItem: AssignmentUI
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

}
