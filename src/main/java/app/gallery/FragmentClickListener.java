/*
 * Handles clicks on the buttons of a MediaInputDialog, where the action code fixed at construction
 * picks what a click launches. Codes 0 and 1 start the image editor, 2 picks a video, 3 opens any
 * openable document, 4 shows a link dialog, and every other code shows a Drive link dialog. Each
 * activity launch passes its own request code (1234, 4321 or 3344), and both dialogs are given a
 * listener built on the same fragment.
 */
package app.gallery;

import app.util.ConvertKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentClickListener implements View.OnClickListener {
    // Selects which picker or dialog this click opens.
    public final int action;
    public final MediaInputDialog fragment;

    @Override
    public final void onClick(View view) {
        // Only 0 to 4 have their own branches, so a code of 5, -1 or any other value opens the
        // Drive link dialog.
        switch (this.action) {
            case 0: {
                MediaInputDialog fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Differs from action 1 only in the fourth argument (true here, false there). Both
                // pass an empty list, 1 and request code 1234.
                ConvertKt.startImageEditor(fragment, false, false, true, new ArrayList<>(), 1, 1234);
                return;
            }
            case 1: {
                MediaInputDialog fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ConvertKt.startImageEditor(fragment, false, false, false, new ArrayList<>(), 1, 1234);
                return;
            }
            case 2: {
                Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // ACTION_PICK over the external video collection, so the picker lists only videos.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                fragment.startActivityForResult(intent, 4321);
                return;
            }
            case 3: {
                Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent2.setType("*/*");
                intent2.addCategory("android.intent.category.OPENABLE");
                fragment.startActivityForResult(intent2, 3344);
                return;
            }
            case 4: {
                MediaInputDialog fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentManager fragmentManager3 = fragment.getChildFragmentManager();
                // The listener is attached before show so a URL chosen in the dialog reaches this
                // fragment. Showing through the child fragment manager ties the dialog to this
                // fragment's lifecycle.
                InsertLinkListener listener = new InsertLinkListener(fragment);
                InsertLinkDialog insertLinkDialog = new InsertLinkDialog();
                insertLinkDialog.setOnUrlSelected(listener);
                insertLinkDialog.show(fragmentManager3, "javaClass");
                return;
            }
            default: {
                MediaInputDialog fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentManager fragmentManager4 = fragment.getChildFragmentManager();
                GoogleDriveLinkListener listener2 = new GoogleDriveLinkListener(fragment);
                GoogleDriveLinkDialog googleDriveLinkDialog = new GoogleDriveLinkDialog();
                googleDriveLinkDialog.setOnUrlSelected(listener2);
                googleDriveLinkDialog.show(fragmentManager4, "javaClass");
                return;
            }
        }
    }

    /**
     * No range check is made on i, so an out-of-range code silently behaves as the default branch.
     */
    public FragmentClickListener(MediaInputDialog fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }
}
