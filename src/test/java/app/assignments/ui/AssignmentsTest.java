package app.assignments.ui;

import static org.junit.Assert.assertEquals;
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
        server = new PortalServer(PortalServer.seed()).start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void assignmentsComeByTokenPagesAndTheFilterShowsTheTurnedInOnes() throws Exception {
        com.branelor.app.main.activity.MainActivity activity = ClassesTest.openTab(server, "Biology 9", "Assignments");

        Screens.waitUntil(() -> Screens.shown(activity) instanceof AssignmentsListFragment);
        app.databinding.AssignmentsListFragmentBinding list = ((AssignmentsListFragment) Screens.shown(activity)).getBinding();
        RecyclerView assignments = list.assignments;
        Screens.waitUntil(() -> assignments.getChildCount() > 0);
        assertEquals(Arrays.asList("Worksheet 1", "Due Dec 15 | 5:00 PM", "Needs Action", "Answer the questions of worksheet 1."),
                Screens.texts(assignments.getChildAt(0)));

        // Three pages of 20, 20 and 5, each asked by the token the page before gave.
        for (int position : new int[] {19, 39, 44}) {
            Screens.waitUntil(() -> assignments.getAdapter().getItemCount() > position);
            assignments.scrollToPosition(position);
        }
        Screens.waitUntil(() -> Screens.texts(assignments).contains("Worksheet 45"));
        assertEquals(45, assignments.getAdapter().getItemCount());
        assertTrue(server.requests.contains("/rooms/v1/classes/class:41/assignments?page_token=&page_size=20&filter=FILTER_CREATED"));
        assertTrue(server.requests.contains("/rooms/v1/classes/class:41/assignments?page_token=t20&page_size=20&filter=FILTER_CREATED"));
        assertTrue(server.requests.contains("/rooms/v1/classes/class:41/assignments?page_token=t40&page_size=20&filter=FILTER_CREATED"));

        list.turnedIn.performClick();
        Screens.waitUntil(() -> assignments.getAdapter().getItemCount() == 5);
        assignments.scrollToPosition(0);
        Screens.waitUntil(() -> Screens.texts(assignments).contains("Worksheet 46"));
        assertTrue(server.requests.contains("/rooms/v1/classes/class:41/assignments?page_token=&page_size=20&filter=FILTER_SUBMITTED"));
        assertTrue(Screens.texts(assignments.getChildAt(0)).contains("Turned In"));
    }
}
