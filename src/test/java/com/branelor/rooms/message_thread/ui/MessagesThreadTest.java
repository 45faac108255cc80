package com.branelor.rooms.message_thread.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.activity.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import messages.list.ui.MessagesListFragment;
import messages.list.ui.MessagesListTest;
import stubs.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesThreadTest {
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
    public void anUnreadThreadOpensWithItsPagesAndLiveMessagesAndIsThenRead() throws Exception {
        MessagesListFragment list = MessagesListTest.openInbox(server);
        MainActivity activity = (MainActivity) list.requireActivity();
        RecyclerView inbox = list.getBinding().messages;
        server.chats.post("thread:24", "user:124", "Are you coming?");
        Screens.waitUntil(() -> {
            inbox.scrollToPosition(0);
            return Screens.texts(inbox.getChildAt(0)).contains("Are you coming?");
        });
        assertTrue(Screens.texts(inbox.getChildAt(0)).contains("1"));

        inbox.getChildAt(0).performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesThreadFragment
                && ((MessagesThreadFragment) Screens.shown(activity)).getBinding().recyclerView.getChildCount() > 0);
        MessagesThreadFragment thread = (MessagesThreadFragment) Screens.shown(activity);
        RecyclerView messages = thread.getBinding().recyclerView;
        assertEquals("Liam Moss Jr", thread.getBinding().threadName.getText().toString());
        // The newest at the bottom, by its author.
        assertEquals("Liam Moss Jr", Screens.texts(messages.getChildAt(0)).get(0));
        assertEquals("Are you coming?", Screens.texts(messages.getChildAt(0)).get(1));

        // Older messages come by the next page's token as the list reaches its top.
        Screens.waitUntil(() -> messages.getAdapter().getItemCount() == 20);
        messages.scrollToPosition(19);
        Screens.waitUntil(() -> messages.getAdapter().getItemCount() == 26);
        assertTrue(server.requests.contains("/rooms/v1/chat_threads/thread:24/messages?page_token=t20&filter=MESSAGES_FILTER_UNSPECIFIED"));

        // A message that arrives on the socket shows at once.
        messages.scrollToPosition(0);
        server.chats.post("thread:24", "user:124", "See you at the lab.");
        Screens.waitUntil(() -> {
            messages.scrollToPosition(0);
            return Screens.texts(messages.getChildAt(0)).contains("See you at the lab.");
        });

        // Back in the inbox, the thread is read: the app sent a read receipt for what arrived.
        activity.onBackPressed();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesListFragment);
        RecyclerView rows = ((MessagesListFragment) Screens.shown(activity)).getBinding().messages;
        Screens.waitUntil(() -> rows.getChildCount() > 0 && Screens.texts(Screens.rowWith(rows, "Liam Moss Jr")).size() == 3);
        assertFalse(Screens.texts(Screens.rowWith(rows, "Liam Moss Jr")).contains("1"));
    }

    @Test
    public void aThreadsMembersAreListedWithoutTheUser() throws Exception {
        MessagesListFragment list = MessagesListTest.openInbox(server);
        MainActivity activity = (MainActivity) list.requireActivity();
        Screens.rowWith(list.getBinding().messages, "Maya Nash Jr, Ana Ruiz").performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesThreadFragment
                && ((MessagesThreadFragment) Screens.shown(activity)).getBinding().recyclerView.getChildCount() > 0);
        ((MessagesThreadFragment) Screens.shown(activity)).getBinding().membersButton.performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesThreadMembersFragment
                && ((MessagesThreadMembersFragment) Screens.shown(activity)).getBinding().membersList.getChildCount() == 2);
        assertEquals(java.util.Arrays.asList("Members", "Ana Ruiz", "Staff", "Maya Nash Jr", "Staff"),
                Screens.texts(((MessagesThreadMembersFragment) Screens.shown(activity)).getBinding().getRoot()));
    }
}
