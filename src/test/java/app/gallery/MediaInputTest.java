/*
 * These Robolectric tests cover adding work to Worksheet 1's detail screen through the attachment
 * picker. The system is played with shadows: started activities are recorded rather than run, the
 * test builds the image editor itself, gives content URIs their bytes, and delivers results by
 * hand. The checks go against the stub's stored uploads and submission. Each test starts from a
 * fresh seeded stub.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.main.activity.Screens;
import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.image_editor.ImageEditorActivity;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.assignments.ui.AssignmentsTest;
import stubs.PortalServer;

/**
 * Native graphics makes Bitmap compress and decode real. Without it, the JPEG bytes and the
 * decoded sizes the last test checks would not be produced.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaInputTest {
    private PortalServer server;

    @Before
    public void start() throws Exception {
        server = new PortalServer(PortalServer.seed()).start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** The picker the submit screen's add button opens. */
    private static MediaInputDialog openPicker(SubmitAssignmentFragment screen) throws InterruptedException {
        screen.getBinding().addAttachment.performClick();
        // The picker is found by its class name tag. The test waits for it to be added and then
        // for its view, since the add commits later.
        Screens.waitUntil(() -> screen.getChildFragmentManager().findFragmentByTag(MediaInputDialog.class.getName()) != null);
        MediaInputDialog picker = (MediaInputDialog) screen.getChildFragmentManager().findFragmentByTag(MediaInputDialog.class.getName());
        Screens.waitUntil(() -> picker.getView() != null);
        return picker;
    }

    /**
     * A blank bitmap of the given size, as JPEG at quality 90. The tests read back only its width
     * and height.
     */
    private static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return bytes.toByteArray();
    }

    /**
     * Taps the picker's image button, runs the editor it starts on an image the gallery gives, lets
     * the edit act on it, saves, and hands the editor's result back as the system would.
     */
    private static void pickImage(MediaInputDialog picker, String name, byte[] image, Consumer<ImageEditorActivity> edit) throws InterruptedException {
        Activity host = picker.requireActivity();
        picker.binding.imageButton.performClick();
        // The editor is recorded rather than started, so it is built here from that same intent.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ImageEditorActivity.class.getName(), started.intent.getComponent().getClassName());
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, started.intent).setup().get();
        // The editor opens the gallery on setup. Registering the stream lets its content resolver
        // open the URI returned below.
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri uri = Uri.parse("content://media/picked/" + name);
        shadowOf(editor.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        // Edits wait until the picked image has loaded into the crop view.
        Screens.waitUntil(() -> editor.binding.cropImageView.getDrawable() != null);
        edit.accept(editor);
        editor.binding.saveButton.performClick();
        assertTrue(editor.isFinishing());
        // The editor's own result code and intent go to the host as the answer to the request it
        // made.
        shadowOf(host).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void twoImagesADocumentAndALinkAreUploadedAndListedOneIsRemovedAndTheWorkIsTurnedIn() throws Exception {
        SubmitAssignmentFragment screen = AssignmentsTest.open(server, "Worksheet 1");
        RecyclerView list = screen.getBinding().attachments;
        MediaInputDialog picker = openPicker(screen);

        // An empty edit saves the image as picked. Each image adds one row, giving 1 and then 2.
        pickImage(picker, "one.jpg", jpeg(40, 30), editor -> { });
        Screens.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        pickImage(picker, "two.jpg", jpeg(20, 20), editor -> { });
        Screens.waitUntil(() -> list.getAdapter().getItemCount() == 2);

        picker.binding.documentButton.performClick();
        ShadowActivity.IntentForResult documents = shadowOf(picker.requireActivity()).getNextStartedActivityForResult();
        // Documents come from an ACTION_OPEN_DOCUMENT request. The registered bytes are what the
        // stub should receive.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, documents.intent.getAction());
        Uri notes = Uri.parse("content://documents/notes.pdf");
        shadowOf(picker.requireContext().getContentResolver()).registerInputStream(notes, new ByteArrayInputStream("%PDF-1.4 notes".getBytes()));
        shadowOf(picker.requireActivity()).receiveResult(documents.intent, Activity.RESULT_OK, new Intent().setData(notes));
        Screens.waitUntil(() -> list.getAdapter().getItemCount() == 3);

        picker.binding.linkButton.performClick();
        // The link dialog is found under the tag javaClass in the picker's child manager.
        Screens.waitUntil(() -> picker.getChildFragmentManager().findFragmentByTag("javaClass") != null);
        InsertLinkDialog linkDialog = (InsertLinkDialog) picker.getChildFragmentManager().findFragmentByTag("javaClass");
        Screens.waitUntil(() -> linkDialog.getView() != null);
        android.widget.EditText url = linkDialog.requireView().findViewById(com.branelor.reno610.R.id.url_input);
        android.widget.Button add = linkDialog.requireView().findViewById(com.branelor.reno610.R.id.submit_button);
        url.setText("not a link");
        // Text that is not a link leaves the add button disabled.
        assertTrue(!add.isEnabled());
        url.setText("https://example.org/cells");
        add.performClick();
        Screens.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // The list has 4 rows but the stub has 3 files: the two images and the PDF. The link is
        // listed and not uploaded.
        assertEquals(3, server.attachments.uploadedFiles("assignments").size());
        assertEquals("%PDF-1.4 notes", new String(server.attachments.bytes("notes.pdf")));
        assertTrue(Screens.texts(list).contains("https://example.org/cells"));

        // The document removed is deleted from the server too.
        picker.dismiss();
        ((android.view.ViewGroup) Screens.rowWith(list, "notes.pdf")).getChildAt(1).performClick();
        // Removing notes.pdf leaves 2 files on the stub and 3 rows: the two images and the link.
        Screens.waitUntil(() -> server.attachments.uploadedFiles("assignments").size() == 2);
        Screens.waitUntil(() -> list.getAdapter().getItemCount() == 3);

        Activity activity = screen.requireActivity();
        screen.getBinding().submitButton.performClick();
        Screens.waitUntil(() -> Screens.texts(activity.getWindow().getDecorView()).contains("Your work was turned in."));
        JsonObject submission = server.user("parent@example.com").getAsJsonArray("wards").get(0).getAsJsonObject()
                .getAsJsonArray("classes").get(0).getAsJsonObject().getAsJsonArray("assignments").get(0).getAsJsonObject().getAsJsonObject("submission");
        assertTrue(submission.get("turnedIn").getAsBoolean());
        // The images come first, and the link, added last, is at index 2 once the PDF is gone.
        assertEquals(3, submission.getAsJsonObject("content").getAsJsonArray("attachments").size());
        assertEquals("https://example.org/cells", submission.getAsJsonObject("content").getAsJsonArray("attachments").get(2).getAsJsonObject().get("url").getAsString());
    }

    @Test
    public void tenLinksAreTakenAndAnEleventhIsRefused() throws Exception {
        SubmitAssignmentFragment screen = AssignmentsTest.open(server, "Worksheet 1");
        MediaInputDialog picker = openPicker(screen);
        // Calls the link listener directly, skipping the dialog.
        InsertLinkListener links = new InsertLinkListener(picker);
        for (int i = 1; i <= 10; i++) links.invoke("https://example.org/page" + i);
        Screens.waitUntil(() -> screen.getBinding().attachments.getAdapter().getItemCount() == 10);
        // At ten attachments the drive button is disabled.
        assertTrue(!picker.binding.driveButton.isEnabled());

        links.invoke("https://example.org/page11");
        Screens.waitUntil(() -> "No more than 10 links".equals(ShadowToast.getTextOfLatestToast()));
        // The eleventh link is refused with a toast, and the view model keeps 10.
        assertEquals(10, screen.getViewModel().attachments.getValue().size());
    }

    @Test
    public void anImageTurnedAndCroppedInTheEditorIsUploadedAtItsNewSize() throws Exception {
        SubmitAssignmentFragment screen = AssignmentsTest.open(server, "Worksheet 1");
        MediaInputDialog picker = openPicker(screen);
        pickImage(picker, "wide.jpg", jpeg(80, 40), editor -> {
            // A quarter turn makes it 40 wide and 80 high; the crop keeps its top 40 x 50.
            editor.binding.rotateButton.performClick();
            editor.binding.cropImageView.setCropRect(new Rect(0, 0, 40, 50));
            editor.binding.cropButton.performClick();
            // waitUntil can throw InterruptedException, which Consumer.accept cannot declare, so
            // the exception is rethrown as an AssertionError.
            try {
                // Waits until the first edit's file is one whose name starts with photo, unlike
                // the picked wide.jpg, before the save.
                Screens.waitUntil(() -> editor.getViewModel().getImageEditsLive().getValue().get(0).getImageFile().getName().startsWith("photo"));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        Screens.waitUntil(() -> screen.getBinding().attachments.getAdapter().getItemCount() == 1);
        // The first file stored under assignments is decoded to check its size.
        byte[] uploaded = server.attachments.bytes(server.attachments.uploadedFiles("assignments").get(0));
        assertNotNull(uploaded);
        Bitmap image = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(40, image.getWidth());
        assertEquals(50, image.getHeight());
    }
}
