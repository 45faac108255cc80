/*
 * Turns a picked attachment into its UI form through the view model's mapper and adds it to the
 * attachment list. A null pick does nothing.
 */
package app.submit_assignment.ui

import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.provider.domain.Attachment

class AttachmentSelectedHandler(
    private val fragment: SubmitAssignmentFragment
) : Function1<Attachment?, Unit> {

    override fun invoke(attachment: Attachment?) {
        attachment?.let {
            fragment.viewModel.addAttachment(fragment.viewModel.attachmentMapper.fromAttachment(it))
        }
    }
}
