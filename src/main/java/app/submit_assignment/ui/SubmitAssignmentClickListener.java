package app.submit_assignment.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.attachments.model.AttachmentKind;
import app.attachments.model.AttachmentUi;
import app.gallery.GalleryScreen;
import app.gallery.Link2;

import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.attachments.provider.domain.Attachment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import zk.Intrinsics;

/**
 * One listener class serves several buttons of the submit-assignment screen; n selects the action:
 * 1 opens the gallery, anything else calls onActionClick.
 */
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
                int initMarker = SubmitAssignmentFragment.INIT_MARKER;
                Intrinsics.e(submitAssignmentFragment, "this$0");
                submitAssignmentFragment.onActionClick();
                return;
            case 1:
                SubmitAssignmentFragment this$0 = this.owner;
                int galleryInitMarker = SubmitAssignmentFragment.INIT_MARKER;
                Intrinsics.e(this$0, "this$0");
                GalleryScreen.Companion companion = GalleryScreen.Companion;
                FragmentManager fragmentManager = this$0.A();
                SubmitAssignmentViewModel viewModel = this$0.getViewModel();
                // The attachment list may be null when nothing is loaded yet; it is then replaced
                // by the empty collection below, so the gallery still opens.
                Iterable attachments = (List<AttachmentUi>) viewModel.attachments.d();
                Iterable fileItems;
                if (attachments == null) {
                    fileItems = null;
                } else {
                    ArrayList filteredFiles = new ArrayList<>();
                    fileItems = filteredFiles;
                    for (Object item : attachments) {
                        // Only FILE attachments go to the file list; links are collected
                        // separately below, so each attachment lands in at most one list.
                        if (((AttachmentUi) item).kind == AttachmentKind.FILE) {
                            filteredFiles.add(item);
                        }
                    }
                }
                if (fileItems == null) {
                    fileItems = ok.p_2.q;
                }
                // The value is used only as the initial capacity; 10 is the fallback size when the
                // input is not a collection.
                int fileCount = ok.j_2.H(fileItems, 10);
                ArrayList files = new ArrayList<>(fileCount);
                for (AttachmentUi attachment : (Iterable<AttachmentUi>) fileItems) {
                    Objects.requireNonNull(viewModel.context);
                    Intrinsics.e(attachment, "attachment");
                    String id = attachment.id;
                    String name = attachment.name;
                    String url = attachment.url;
                    String type = attachment.type;
                    // 32 is the default-argument mask for the sixth parameter
                    files.add(new Attachment(id, url, url, name, type, null, 32, null));
                }
                ArrayList fileAttachments = new ArrayList<>(files);
                SubmitAssignmentViewModel linkViewModel = this$0.getViewModel();
                // The attachments are read a second time instead of reusing the first read, so the
                // file and link lists could come from different snapshots if the list changes
                // between reads.
                Iterable linkSource = (List<AttachmentUi>) linkViewModel.attachments.d();
                Iterable linkItems;
                if (linkSource == null) {
                    linkItems = null;
                } else {
                    ArrayList filteredLinks = new ArrayList<>();
                    linkItems = filteredLinks;
                    for (Object item : linkSource) {
                        if (((AttachmentUi) item).kind == AttachmentKind.LINK) {
                            filteredLinks.add(item);
                        }
                    }
                }
                if (linkItems == null) {
                    linkItems = ok.p_2.q;
                }
                int linkCount = ok.j_2.H(linkItems, 10);
                ArrayList links = new ArrayList<>(linkCount);
                for (AttachmentUi attachment : (Iterable<AttachmentUi>) linkItems) {
                    Objects.requireNonNull(linkViewModel.context);
                    Intrinsics.e(attachment, "attachment");
                    String url = attachment.url;
                    links.add(new Link2(url));
                }
                // The trailing 896 is a default-argument mask matching the 32 used for Attachment
                // above; the lists are copied into new ArrayLists before being handed over.
                GalleryScreen.Companion.show$default(companion, fragmentManager, fileAttachments, new ArrayList<>(links), "assignments", new AttachmentSelectedHandler(this$0), new LinkSelectedHandler(this$0), false, false, 0, 0, 896);
                return;
            default:
                SubmitAssignmentFragment submitAssignmentFragment2 = this.owner;
                int defaultInitMarker = SubmitAssignmentFragment.INIT_MARKER;
                Intrinsics.e(submitAssignmentFragment2, "this$0");
                submitAssignmentFragment2.onActionClick();
                return;
        }
    }
}
