/*
 * These Robolectric tests drive the assignments screens against a PortalServer stub. A new stub is
 * started from the seed before each test and stopped after, so no test sees another's changes.
 * They reach Biology 9's Assignments tab through ClassesTest.openTab and wait on views with
 * Screens.waitUntil. They then check both what is shown and what the stub recorded: request paths
 * and the stored user data. open() is also used by MediaInputTest to reach an assignment's detail
 * screen.
 */
package app.assignments.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.main.activity.Screens;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.injection.ClassesTest;
import stubs.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class AssignmentsTest {
    private PortalServer server;

    @Before
    public void start() throws Exception {
        // Each test gets a stub built from the seed data, including the parent user, Biology 9 and
        // its assignments.
        server = new PortalServer(PortalServer.seed()).start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void assignmentsComeByTokenPagesAndTheFilterShowsTheTurnedInOnes() throws Exception {
        // Signs in as the parent, opens Biology 9 from the class menu, and taps its Assignments
        // tab.
        com.branelor.app.main.activity.MainActivity activity = ClassesTest.openTab(server, "Biology 9", "Assignments");

        Screens.waitUntil(() -> Screens.shown(activity) instanceof AssignmentsListFragment);
        app.databinding.AssignmentsListFragmentBinding list = ((AssignmentsListFragment) Screens.shown(activity)).getBinding();
        RecyclerView assignments = list.assignments;
        Screens.waitUntil(() -> assignments.getChildCount() > 0);
        // A row's texts come in order: title, due line, status, then description.
        assertEquals(Arrays.asList("Worksheet 1", "Due Dec 15 | 5:00 PM", "Needs Action", "Answer the questions of worksheet 1."),
                Screens.texts(assignments.getChildAt(0)));

        // Three pages of 20, 20 and 5, each asked by the token the page before gave.
        for (int position : new int[] {19, 39, 44}) {
            // Each scroll waits until the target row exists. Positions 19 and 39 are the last rows
            // of the first two pages, and reaching them asks for the next page. 44 is the 45th
            // row.
            Screens.waitUntil(() -> assignments.getAdapter().getItemCount() > position);
            assignments.scrollToPosition(position);
        }
        Screens.waitUntil(() -> Screens.texts(assignments).contains("Worksheet 45"));
        // 20 + 20 + 5 = 45. No page is loaded twice, and none is asked for after the third.
        assertEquals(45, assignments.getAdapter().getItemCount());
        // The first page is asked for with an empty token. The next two use t20 and t40, the
        // tokens the stub gave back with the pages before them.
        assertTrue(server.requests.contains("/rooms/v1/classes/class:41/assignments?page_token=&page_size=20&filter=FILTER_CREATED"));
        assertTrue(server.requests.contains("/rooms/v1/classes/class:41/assignments?page_token=t20&page_size=20&filter=FILTER_CREATED"));
        assertTrue(server.requests.contains("/rooms/v1/classes/class:41/assignments?page_token=t40&page_size=20&filter=FILTER_CREATED"));

        // The Turned In filter reloads from an empty token with FILTER_SUBMITTED. It yields 5
        // rows, including Worksheet 46, which is not among the 45 created ones.
        list.turnedIn.performClick();
        Screens.waitUntil(() -> assignments.getAdapter().getItemCount() == 5);
        assignments.scrollToPosition(0);
        Screens.waitUntil(() -> Screens.texts(assignments).contains("Worksheet 46"));
        assertTrue(server.requests.contains("/rooms/v1/classes/class:41/assignments?page_token=&page_size=20&filter=FILTER_SUBMITTED"));
        assertTrue(Screens.texts(assignments.getChildAt(0)).contains("Turned In"));
    }

    /** Opens the assignments tab, and the assignment whose row shows the title. */
    public static com.branelor.app.submit_assignment.SubmitAssignmentFragment open(PortalServer server, String title) throws Exception {
        com.branelor.app.main.activity.MainActivity activity = ClassesTest.openTab(server, "Biology 9", "Assignments");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof AssignmentsListFragment
                && ((AssignmentsListFragment) Screens.shown(activity)).getBinding().assignments.getChildCount() > 1);
        RecyclerView assignments = ((AssignmentsListFragment) Screens.shown(activity)).getBinding().assignments;
        Screens.rowWith(assignments, title).findViewById(com.branelor.reno610.R.id.title).performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.app.submit_assignment.SubmitAssignmentFragment
                && ((com.branelor.app.submit_assignment.SubmitAssignmentFragment) Screens.shown(activity)).getBinding().title.getText().toString().equals(title));
        return (com.branelor.app.submit_assignment.SubmitAssignmentFragment) Screens.shown(activity);
    }

    @Test
    public void anAssignmentOpensItsDetailAndItsWorkIsTurnedIn() throws Exception {
        com.branelor.app.submit_assignment.SubmitAssignmentFragment screen = open(server, "Worksheet 1");
        app.databinding.SubmitAssignmentFragmentBinding view = screen.getBinding();
        // Every text on the detail screen in layout order, from the header through the teacher and
        // the turned-in count to the work and message areas.
        assertEquals(Arrays.asList("Worksheet 1", "Due Dec 15 | 5:00 PM", "Needs Action", "Ana Ruiz", "9 of 24 turned in",
                "Answer the questions of worksheet 1.", "Your work", "Add files or links", "Mark as done", "Send"), Screens.texts(view.getRoot()));

        view.content.setText("My answers are in the notebook.");
        assertEquals("Submit", view.submitButton.getText().toString());
        // Taken before the tap, because submitting goes back to the list and the screen fragment
        // will no longer be attached.
        com.branelor.app.main.activity.MainActivity activity = (com.branelor.app.main.activity.MainActivity) screen.requireActivity();
        view.submitButton.performClick();
        Screens.waitUntil(() -> Screens.texts(activity.getWindow().getDecorView()).contains("Your work was turned in."));
        Screens.waitUntil(() -> Screens.shown(activity) instanceof AssignmentsListFragment);
        // Reads the stub's stored parent, going through the first ward, the first class and the
        // first assignment to reach the submission Worksheet 1 should have changed.
        com.google.gson.JsonObject submission = server.user("parent@example.com").getAsJsonArray("wards").get(0).getAsJsonObject()
                .getAsJsonArray("classes").get(0).getAsJsonObject().getAsJsonArray("assignments").get(0).getAsJsonObject().getAsJsonObject("submission");
        assertTrue(submission.get("turnedIn").getAsBoolean());
        assertEquals("My answers are in the notebook.", submission.getAsJsonObject("content").get("content").getAsString());
        // The list reloads: the turned-in one no longer needs action, and shows under the turned-in ones.
        app.databinding.AssignmentsListFragmentBinding list = ((AssignmentsListFragment) Screens.shown(activity)).getBinding();
        // The first row becoming Worksheet 2 shows that the list has reloaded without Worksheet 1.
        Screens.waitUntil(() -> list.assignments.getChildCount() > 0 && Screens.texts(list.assignments.getChildAt(0)).contains("Worksheet 2"));
        assertFalse(Screens.texts(list.assignments).contains("Worksheet 1"));
        list.turnedIn.performClick();
        Screens.waitUntil(() -> Screens.texts(list.assignments).contains("Worksheet 1")
                && Screens.texts(Screens.rowWith(list.assignments, "Worksheet 1")).contains("Turned In"));
    }

    @Test
    public void nothingAddedToAnAssignmentThatAsksForAFileIsNotSent() throws Exception {
        com.branelor.app.submit_assignment.SubmitAssignmentFragment screen = open(server, "Worksheet 2");
        // Worksheet 2 asks for a file, and nothing has been added. The screen should show its
        // notice and make no request to the submission path.
        screen.getBinding().submitButton.performClick();
        Screens.waitUntil(() -> Screens.texts(screen.requireActivity().getWindow().getDecorView()).contains("This assignment asks for a file."));
        assertTrue(server.requests.stream().noneMatch(request -> request.startsWith("/rooms/v1/assignments/assignment:2/submission")));
    }

    @Test
    public void theTeacherIsMessagedFromTheAssignmentAndAMessageWithNoEchoFails() throws Exception {
        // Run before the screen opens.
        Screens.forgetWorkManager();
        com.branelor.app.submit_assignment.SubmitAssignmentFragment screen = open(server, "Worksheet 1");
        android.app.Activity activity = screen.requireActivity();
        screen.getBinding().message.setText("Is the worksheet due on Monday?");
        screen.getBinding().sendButton.performClick();
        Screens.waitUntil(() -> Screens.texts(activity.getWindow().getDecorView()).contains("Your message was sent."));
        // The stub's copy of thread:1 holds what the message send delivered. The input is cleared
        // after a send goes through.
        com.google.gson.JsonObject sent = server.chats.thread("thread:1").getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("Is the worksheet due on Monday?", sent.get("content").getAsString());
        assertEquals("", screen.getBinding().message.getText().toString());

        // With no echo within the worker's wait, the message is marked failed and the banner says so.
        server.chats.echo = false;
        screen.getBinding().message.setText("Hello?");
        screen.getBinding().sendButton.performClick();
        // The failure banner is the only sign waited for. The count below shows the thread still
        // holds just the first message.
        Screens.waitUntil(() -> Screens.texts(activity.getWindow().getDecorView()).contains("Your message could not be sent."));
        // The stalled socket lost it.
        assertEquals(1, server.chats.thread("thread:1").getAsJsonArray("messages").size());
    }
}
