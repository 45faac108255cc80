/*
 * Click handler for the assignment-submission fragment that branches on the selector n fixed at
 * construction. Selector 1 opens the media input dialog in the fragment's child fragment manager.
 * The dialog is preloaded with the view model's current attachments, split by kind into file
 * attachments and links, and given handlers that report back to the fragment. Every other selector
 * calls the fragment's onActionClick. The view model's attachment list is read twice, once per
 * kind.
 */
package app.submit_assignment.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.attachments.model.AttachmentKind;
import app.attachments.model.AttachmentUI;
import app.gallery.Link;
import app.gallery.MediaInputDialog;

import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.attachments.provider.domain.Attachment;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitAssignmentClickListener implements View.OnClickListener {
    public final int n;
    public final SubmitAssignmentFragment owner;

    public SubmitAssignmentClickListener(SubmitAssignmentFragment submitAssignmentFragment, int n) {
        this.n = n;
        this.owner = submitAssignmentFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.n) {
            case 0:
                SubmitAssignmentFragment submitAssignmentFragment = this.owner;
                Intrinsics.checkNotNullParameter(submitAssignmentFragment, "this$0");
                submitAssignmentFragment.onActionClick();
                return;
            case 1:
                SubmitAssignmentFragment this$0 = this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                FragmentManager fragmentManager = this$0.getChildFragmentManager();
                SubmitAssignmentViewModel viewModel = this$0.getViewModel();
                // The current value may be null; that case ends up as an empty list below, so the
                // dialog gets no files.
                Iterable attachments = viewModel.attachments.getValue();
                Iterable fileItems;
                if (attachments == null) {
                    fileItems = null;
                } else {
                    ArrayList filteredFiles = new ArrayList<>();
                    fileItems = filteredFiles;
                    for (Object item : attachments) {
                        // Only FILE-kind entries are kept, in their original order.
                        if (((AttachmentUI) item).getKind() == AttachmentKind.FILE) {
                            filteredFiles.add(item);
                        }
                    }
                }
                if (fileItems == null) {
                    fileItems = Collections.emptyList();
                }
                // Used only as initial capacity: the real size for a Collection, otherwise 10.
                int fileCount = CollectionsKt.collectionSizeOrDefault(fileItems, 10);
                ArrayList files = new ArrayList<>(fileCount);
                for (AttachmentUI attachment : (Iterable<AttachmentUI>) fileItems) {
                    Intrinsics.checkNotNullParameter(attachment, "attachment");
                    String id = attachment.getId();
                    String name = attachment.getFileName();
                    String url = attachment.getUrl();
                    String type = attachment.getMimeType();
                    // The attachment URL fills both the second and third Attachment arguments, and
                    // the last argument is null.
                    files.add(new Attachment(id, url, url, name, type, null));
                }
                ArrayList fileAttachments = new ArrayList<>(files);
                SubmitAssignmentViewModel linkViewModel = this$0.getViewModel();
                // Second read of the same list, this time for LINK entries; a null value again
                // yields an empty list.
                Iterable linkSource = linkViewModel.attachments.getValue();
                Iterable linkItems;
                if (linkSource == null) {
                    linkItems = null;
                } else {
                    ArrayList filteredLinks = new ArrayList<>();
                    linkItems = filteredLinks;
                    for (Object item : linkSource) {
                        if (((AttachmentUI) item).getKind() == AttachmentKind.LINK) {
                            filteredLinks.add(item);
                        }
                    }
                }
                if (linkItems == null) {
                    linkItems = Collections.emptyList();
                }
                int linkCount = CollectionsKt.collectionSizeOrDefault(linkItems, 10);
                // Example: attachments [file A, link B, file C] give two Attachment entries for A
                // and C and one Link holding B's URL.
                ArrayList links = new ArrayList<>(linkCount);
                for (AttachmentUI attachment : (Iterable<AttachmentUI>) linkItems) {
                    Intrinsics.checkNotNullParameter(attachment, "attachment");
                    String url = attachment.getUrl();
                    // A link keeps only the attachment URL; its id, name and MIME type are
                    // dropped.
                    links.add(new Link(url));
                }
                // The lists are copied into new ArrayLists before being handed over.
                MediaInputDialog.Companion.show(fragmentManager, fileAttachments, new ArrayList<>(links), "assignments", new AttachmentSelectedHandler(this$0), new LinkSelectedHandler(this$0), false, false, 0, 0);
                return;
            default:
                // Any selector other than 0 or 1 behaves like 0.
                SubmitAssignmentFragment submitAssignmentFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(submitAssignmentFragment2, "this$0");
                submitAssignmentFragment2.onActionClick();
                return;
        }
    }
}
