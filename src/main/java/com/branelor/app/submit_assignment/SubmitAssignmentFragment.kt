/*
 * Wires an assignment screen to its view model. Twelve streams go to a SubmitAssignmentObserver
 * told apart by an index. The header, the instructions' line limit, the typed answer and the
 * teacher message box are bound directly here. Typing updates the view model's body and recomputes
 * the submit action, buttons call into the view model or SubmitAssignmentClickListener, and back
 * always goes to the view model. The assignment loads from the navigation argument only when the
 * view model holds none, so a recreated view keeps what was already loaded.
 */
package com.branelor.app.submit_assignment

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.attachments.model.AttachmentUI
import app.databinding.SubmitAssignmentFragmentBinding
import app.submit_assignment.ui.SubmitAssignmentFragmentArgs
import app.submit_assignment.ui.SubmitAssignmentClickListener
import app.submit_assignment.ui.SubmitAssignmentObserver
import app.submit_assignment.ui.SubmitAssignmentViewModel
import app.ui.ViewModelFragment
import com.branelor.reno610.R

/**
 * An assignment: its title, due date, status, teacher, statistics and instructions, and the
 * user's work on it, turned in, or marked done when nothing is added.
 */
class SubmitAssignmentFragment : ViewModelFragment<SubmitAssignmentFragmentBinding>() {

    /**
     * The renamed getter keeps the property from clashing on the JVM with getViewModel, which the
     * base class requires.
     */
    @get:JvmName("submitViewModel")
    val viewModel: SubmitAssignmentViewModel by viewModels { viewModelFactory }

    val adapter by lazy { AttachmentsAdapter() }

    /**
     * Unlike the adapter, this field holds the Lazy itself; the WorkManager instance is created
     * only on the first read of its value, which needs the fragment attached.
     */
    val workManager = lazy { WorkManager.getInstance(requireContext()) }

    override fun getLayoutResId(): Int = R.layout.submit_assignment_fragment

    override fun getViewModel(): SubmitAssignmentViewModel = viewModel

    override fun initViews() {
        binding.attachments.adapter = adapter
        viewModel.submitAction.observe(viewLifecycleOwner, SubmitAssignmentObserver(this, 0))
        viewModel.messageSentEvent.observe(viewLifecycleOwner, SubmitAssignmentObserver(this, 1))
        viewModel.sendMessageKOEvent.observe(viewLifecycleOwner, SubmitAssignmentObserver(this, 2))
        viewModel.selectedPosition.observe(viewLifecycleOwner, SubmitAssignmentObserver(this, 3))
        viewModel.showExitModal.observe(viewLifecycleOwner, SubmitAssignmentObserver(this, 4))
        viewModel.assignmentUi.asLiveData().observe(viewLifecycleOwner, SubmitAssignmentObserver(this, 5))
        viewModel.detailsExpanded.observe(viewLifecycleOwner, SubmitAssignmentObserver(this, 6))
        viewModel.errorMessage.observe(viewLifecycleOwner, SubmitAssignmentObserver(this, 7))
        viewModel.submittedMessage.observe(viewLifecycleOwner, SubmitAssignmentObserver(this, 8))
        viewModel.snackbarMessage.observe(viewLifecycleOwner, SubmitAssignmentObserver(this, 9))
        viewModel.messageSent.observe(viewLifecycleOwner, SubmitAssignmentObserver(this, 10))
        viewModel.attachments.observe(viewLifecycleOwner, SubmitAssignmentObserver(this, 11))
        // Each asLiveData call makes its own LiveData, so the flow is collected twice: once for
        // the observer above and once for this header.
        viewModel.assignmentUi.asLiveData().observe(viewLifecycleOwner) { assignment ->
            binding.title.text = assignment.title
            binding.dueDate.text = assignment.dueDate
            binding.status.text = viewModel.statusText()
            binding.teacher.text = assignment.teacher.fullName.trim()
            // Submitted fills the first placeholder and assigned the second; for example, 12 and
            // 30 are passed in that order.
            binding.statistics.text = getString(R.string.statistics, assignment.statistics.totalSubmitted, assignment.statistics.totalAssigned)
            binding.instructions.text = assignment.instructions
        }
        viewModel.detailsExpanded.observe(viewLifecycleOwner) {
            // Collapsed instructions show two lines; Int.MAX_VALUE lifts the limit.
            binding.instructions.maxLines = if (it) Int.MAX_VALUE else 2
        }
        // Runs before the text listener is attached, so restoring the kept body does not echo back
        // into the view model; the comparison skips setText when the field already holds that
        // text.
        viewModel.messageBody.value?.let { if (binding.content.text.toString() != it) binding.content.setText(it) }
        binding.content.doAfterTextChanged {
            viewModel.messageBody.value = it?.toString().orEmpty()
            viewModel.updateSubmitAction()
        }
        // A null value counts as collapsed, so the first tap expands.
        binding.expandArrow.setOnClickListener { viewModel.detailsExpanded.value = viewModel.detailsExpanded.value != true }
        binding.submitButton.setOnClickListener(SubmitAssignmentClickListener(this, 0))
        binding.addAttachment.setOnClickListener(SubmitAssignmentClickListener(this, 1))
        binding.sendButton.setOnClickListener {
            // Blank or whitespace-only text is not sent; the field clears only when the view
            // model's teacher message becomes empty.
            binding.message.text.toString().takeIf { it.isNotBlank() }?.let(viewModel::sendMessage)
        }
        viewModel.teacherMessage.observe(viewLifecycleOwner) { if (it.isEmpty()) binding.message.setText("") }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.onBack() }
        if (viewModel.assignment.value == null) viewModel.load(SubmitAssignmentFragmentArgs.fromBundle(requireArguments()).assignmentId)
    }

    fun onActionClick() = viewModel.submit()

    /** The files and links added: each by its name, with a button that removes it. */
    inner class AttachmentsAdapter : ListAdapter<AttachmentUI, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<AttachmentUI>() {
        override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(TextView(parent.context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(Button(parent.context).apply { setText(R.string.remove) })
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val attachment = getItem(position)
            val row = holder.itemView as LinearLayout
            (row.getChildAt(0) as TextView).text = attachment.fileName
            // The listener is reset on every bind, so a recycled row removes the attachment it now
            // shows.
            row.getChildAt(1).setOnClickListener { viewModel.removeAttachment(attachment) }
        }
    }
}
