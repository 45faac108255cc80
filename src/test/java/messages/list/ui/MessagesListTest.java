/*
 * Checks the class inbox's paging and live reordering against a seeded PortalServer that is
 * started and stopped around each test. openInbox is public and static, so it runs without an
 * instance. It opens the Messages tab of a class through ClassesTest.openTab and waits until the
 * list shows more than one row. The test scrolls to load the second page, then posts a message on
 * the server and watches its thread rise to the top.
 */
package messages.list.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.main.activity.MainActivity;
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
public class MessagesListTest {
    private PortalServer server;

    @Before
    public void start() throws Exception {
        server = new PortalServer(PortalServer.seed()).start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Biology 9's inbox, as the parent opens it from the class tabs, once its first rows show. */
    public static MessagesListFragment openInbox(PortalServer server) throws Exception {
        MainActivity activity = ClassesTest.openTab(server, "Biology 9", "Messages");
        // The fragment is read again on each check, because the Messages tab may not be on top at
        // first; more than one child means rows have been bound.
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesListFragment
                && ((MessagesListFragment) Screens.shown(activity)).getBinding().messages.getChildCount() > 1);
        return (MessagesListFragment) Screens.shown(activity);
    }

    @Test
    public void theClassThreadsComeByPagesNewestFirstAndAMessageArrivingMovesItsThreadUpUnread() throws Exception {
        RecyclerView list = openInbox(server).getBinding().messages;
        // Row 0 holds the newest thread: its participants, its date and the last note.
        assertEquals(Arrays.asList("Maya Nash Jr, Ana Ruiz", "Dec 9", "Note 25 about the class"), Screens.texts(list.getChildAt(0)));

        // The second page comes by the token the first gave.
        list.scrollToPosition(19);
        Screens.waitUntil(() -> list.getAdapter().getItemCount() == 25);
        assertTrue(server.requests.contains("/rooms/v1/classes/class:41/chat_threads?page_size=20"));
        // The second request repeats page_size and adds the page_token from the first response,
        // t20.
        assertTrue(server.requests.contains("/rooms/v1/classes/class:41/chat_threads?page_token=t20&page_size=20"));

        // A message from Cara Diaz in her thread: it moves to the top, unread.
        list.scrollToPosition(0);
        server.chats.post("thread:3", "user:103", "Is the lab open today?");
        // The scroll is repeated inside the condition, so row 0 is rebound on every check once the
        // thread moves up.
        Screens.waitUntil(() -> {
            list.scrollToPosition(0);
            return Screens.texts(list.getChildAt(0)).contains("Is the lab open today?");
        });
        // The first two texts of the moved row are the sender and an unread count of 1.
        assertEquals(Arrays.asList("Cara Diaz", "1"), Screens.texts(list.getChildAt(0)).subList(0, 2));
    }
}
