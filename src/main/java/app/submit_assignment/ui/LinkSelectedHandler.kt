/*
 * Adds a picked link to the view model's attachments as a LINK-typed entry. A null link is
 * ignored.
 */
package app.submit_assignment.ui

import app.gallery.Link
import app.attachments.model.AttachmentUi
import app.attachments.model.FileType
import com.branelor.app.submit_assignment.SubmitAssignmentFragment

class LinkSelectedHandler(
    private val fragment: SubmitAssignmentFragment
) : Function1<Link?, Unit> {

    override fun invoke(value: Link?) {
        value?.let {
            // The URL fills the id, the file name and the url, so the entry shows its URL as its
            // name.
            fragment.viewModel.addAttachment(
                AttachmentUi(
                    id = it.url,
                    fileName = it.url,
                    url = it.url,
                    mimeType = FileType.LINK.name
                )
            )
        }
    }
}
