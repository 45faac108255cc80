/*
 * Checks the class stream: all posts by default, only assignments or only announcements when
 * filtered, and an assignment post opening its submit screen. A seeded PortalServer starts before
 * the test and stops after it. titles reads the StreamsAdapter's paged list rather than the views,
 * so posts not yet laid out still count.
 */
package app.streams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.activity.Screens;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.injection.ClassesTest;
import stubs.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class StreamTest {
    private PortalServer server;

    @Before
    public void start() throws Exception {
        server = new PortalServer(PortalServer.seed()).start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        androidx.paging.PagedList<stream.StreamUI> posts = ((StreamsAdapter) list.getAdapter()).getCurrentList();
        // posts is null until the adapter gets its first page; then the result is an empty string,
        // and four posts give four ';' separators.
        for (int i = 0; posts != null && i < posts.size(); i++) titles.append(posts.get(i).getTitle()).append(';');
        return titles.toString();
    }

    @Test
    public void theStreamShowsAllPostsOrThoseOfTheTypeChosen() throws Exception {
        MainActivity activity = ClassesTest.openTab(server, "Biology 9", "Streams");

        Screens.waitUntil(() -> Screens.shown(activity) instanceof StreamFragment);
        app.databinding.StreamFragmentBinding stream = ((StreamFragment) Screens.shown(activity)).getBinding();
        // Two laid-out children are also awaited because the next line reads the second row's
        // views.
        Screens.waitUntil(() -> titles(stream.streams).equals("Field trip;Lab report;Quiz moved;Cell diagram;")
                && stream.streams.getChildCount() > 1);
        // Screens.texts collects visible non-empty text views in layout order: author, date,
        // title, due line, body, attachment and link.
        List<String> lab = Screens.texts(stream.streams.getChildAt(1));
        assertEquals(Arrays.asList("Ana Ruiz", "DEC 10 | 3:30 PM", "Lab report", "Due Dec 18 | 5:00 PM", "Write up the osmosis lab.",
                "lab-sheet.pdf", "example.org/osmosis"), lab);

        stream.assignments.performClick();
        Screens.waitUntil(() -> titles(stream.streams).equals("Lab report;Cell diagram;"));
        // The filter reaches the server as stream_type, with an empty page_token and page_size 20.
        assertTrue(server.requests.contains("/rooms/v1/classes/class:41/streams?page_token=&page_size=20&stream_type=STREAM_TYPE_ASSIGNMENT"));
        stream.announcements.performClick();
        Screens.waitUntil(() -> titles(stream.streams).equals("Field trip;Quiz moved;"));

        // An assignment post opens its assignment to turn in.
        stream.assignments.performClick();
        // Waiting for exactly two laid-out rows ensures child 0 is the first assignment post
        // before its title is clicked.
        Screens.waitUntil(() -> titles(stream.streams).equals("Lab report;Cell diagram;") && stream.streams.getChildCount() == 2);
        stream.streams.getChildAt(0).findViewById(com.branelor.reno610.R.id.title).performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.app.submit_assignment.SubmitAssignmentFragment
                && ((com.branelor.app.submit_assignment.SubmitAssignmentFragment) Screens.shown(activity)).getBinding().title.getText().toString().equals("Lab report"));
    }
}
