/*
 * Robolectric tests that drive the inbox and message thread screens against a stub PortalServer,
 * seeded before each test and stopped after it. Each test opens the inbox through
 * MessagesListTest.openInbox and moves between screens by clicking views. It then polls with
 * Screens.waitUntil until the shown fragment, its RecyclerView rows or the server's recorded state
 * (chats, requests, failOnce, echo) match what is expected. The helpers newThread and send drive
 * the recipient picker and the compose box. Together the tests cover reading and paging a thread,
 * live posts, the members list, finding or creating a thread, failed sends and attachment
 * downloads.
 */
package com.branelor.rooms.message_thread.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.InvalidationTracker;

import com.branelor.app.application.MainApplication;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.activity.Screens;
import com.branelor.reno610.R;
import com.google.gson.JsonArray;

import java.util.Set;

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
    /**
     * A new server is made for each test, so flags a test changes, such as chats.echo or failOnce,
     * do not carry into the next test.
     */
    private PortalServer server;

    @Before
    public void start() throws Exception {
        // The seeded data is what the assertions name: thread:24 with Liam Moss Jr, user:7 as the
        // signed-in user, the paging tokens and the attached files.
        server = new PortalServer(PortalServer.seed()).start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void anUnreadThreadOpensWithItsPagesAndLiveMessagesAndIsThenRead() throws Exception {
        // The thread is reached through the inbox, so the unread badge and the later read state
        // can be checked on the inbox row.
        MessagesListFragment list = MessagesListTest.openInbox(server);
        MainActivity activity = (MainActivity) list.requireActivity();
        RecyclerView inbox = list.getBinding().messages;
        server.chats.post("thread:24", "user:124", "Are you coming?");
        // Each pass scrolls to the top first, because child 0 is the first row only while the list
        // sits at position 0.
        Screens.waitUntil(() -> {
            inbox.scrollToPosition(0);
            return Screens.texts(inbox.getChildAt(0)).contains("Are you coming?");
        });
        // The single post from user:124 gives an unread count of 1, shown as a text in the row.
        assertTrue(Screens.texts(inbox.getChildAt(0)).contains("1"));

        inbox.getChildAt(0).performClick();
        // Both conditions are needed: the fragment can be shown before its messages arrive, and
        // reading child rows before then would fail.
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesThreadFragment
                && ((MessagesThreadFragment) Screens.shown(activity)).getBinding().recyclerView.getChildCount() > 0);
        MessagesThreadFragment thread = (MessagesThreadFragment) Screens.shown(activity);
        RecyclerView messages = thread.getBinding().recyclerView;
        // Opening it reads it: the server no longer counts it unread.
        Screens.waitUntil(() -> server.chats.thread("thread:24").getAsJsonObject("unread").get("user:7").getAsInt() == 0);
        // The toolbar title is the other member's name, read from the thread_name view inside the
        // toolbar.
        assertEquals("Liam Moss Jr", ((TextView) thread.getBinding().toolbar.findViewById(R.id.thread_name)).getText().toString());
        // The newest at the bottom, by its author.
        assertEquals("Liam Moss Jr", Screens.texts(messages.getChildAt(0)).get(0));
        assertEquals("Are you coming?", Screens.texts(messages.getChildAt(0)).get(1));
        // The one before it was sent in the noon hour.
        assertTrue(Screens.texts(Screens.rowWith(messages, "Note 24 about the class")).contains("12:00PM"));

        // Older messages come by the next page's token as the list reaches its top.
        Screens.waitUntil(() -> messages.getAdapter().getItemCount() >= 20);
        // Index 0 is the newest message, so scrolling to index 19 of the first page of 20 reaches
        // the oldest row and triggers the next page; the count settling at 26 means that page
        // added six.
        messages.scrollToPosition(19);
        Screens.waitUntil(() -> messages.getAdapter().getItemCount() == 26);
        // With the unspecified filter, the next page is requested as the plain message listing,
        // unlike the ATTACHMENTS filter that the files test checks.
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
        // Three texts is the row once its unread badge is gone; waiting on that keeps the
        // assertion below from reading a stale row.
        Screens.waitUntil(() -> rows.getChildCount() > 0 && Screens.texts(Screens.rowWith(rows, "Liam Moss Jr")).size() == 3);
        assertFalse(Screens.texts(Screens.rowWith(rows, "Liam Moss Jr")).contains("1"));
        // The thread left, its socket is closed: the server no longer sends to it.
        Screens.waitUntil(() -> !server.chats.subscribed("thread:24"));
    }

    @Test
    public void aMessageThatAnotherMemberPostsWhileTheThreadIsOpenShowsTheirName() throws Exception {
        MessagesListFragment list = MessagesListTest.openInbox(server);
        MainActivity activity = (MainActivity) list.requireActivity();
        // The thread is picked by its row text, not by position, so the inbox order does not
        // matter here.
        Screens.rowWith(list.getBinding().messages, "Liam Moss Jr").performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesThreadFragment
                && ((MessagesThreadFragment) Screens.shown(activity)).getBinding().recyclerView.getChildCount() > 0);
        RecyclerView messages = ((MessagesThreadFragment) Screens.shown(activity)).getBinding().recyclerView;
        // The thread's page is stored once no member has been written for a second.
        long[] lastWrite = {System.currentTimeMillis()};
        ((MainApplication) activity.getApplication()).appComponent.messageThreadDatabaseProvider.get().getInvalidationTracker()
                .addObserver(new InvalidationTracker.Observer("ParticipantEntity") {
                    @Override
                    public void onInvalidated(Set<String> tables) {
                        lastWrite[0] = System.currentTimeMillis();
                    }
                });
        // The post is sent only after a second with no member writes, so it arrives after the
        // stored members are in place.
        Screens.waitUntil(() -> System.currentTimeMillis() - lastWrite[0] > 1000);
        server.chats.post("thread:24", "user:124", "Bring boots, the trail is muddy.");
        Screens.waitUntil(() -> {
            messages.scrollToPosition(0);
            return Screens.texts(messages.getChildAt(0)).contains("Bring boots, the trail is muddy.");
        });
        // The first text of a message row is its author's name; here it must show even though the
        // message came live over the socket.
        assertEquals("Liam Moss Jr", Screens.texts(messages.getChildAt(0)).get(0));
    }

    @Test
    public void aThreadsMembersAreListedWithoutTheUser() throws Exception {
        MessagesListFragment list = MessagesListTest.openInbox(server);
        MainActivity activity = (MainActivity) list.requireActivity();
        // A group thread's inbox row is titled by its other members' names, joined with a comma.
        Screens.rowWith(list.getBinding().messages, "Maya Nash Jr, Ana Ruiz").performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesThreadFragment
                && ((MessagesThreadFragment) Screens.shown(activity)).getBinding().recyclerView.getChildCount() > 0);
        ((MessagesThreadFragment) Screens.shown(activity)).getBinding().toolbar.performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesThreadMembersFragment
                && ((MessagesThreadMembersFragment) Screens.shown(activity)).getBinding().membersList.getChildCount() == 2);
        // The texts come in view order: the heading, then each member's name followed by their
        // role.
        assertEquals(java.util.Arrays.asList("Members", "Ana Ruiz", "Staff", "Maya Nash Jr", "Staff"),
                Screens.texts(((MessagesThreadMembersFragment) Screens.shown(activity)).getBinding().getRoot()));
    }

    /** The inbox's new message, with the recipients typed and picked. */
    private static MessagesThreadFragment newThread(MessagesListFragment list, String... names) throws Exception {
        MainActivity activity = (MainActivity) list.requireActivity();
        list.getBinding().newMessage.performClick();
        // The secondary list holds recipient suggestions; it has rows as soon as the new-message
        // screen opens.
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesThreadFragment
                && ((MessagesThreadFragment) Screens.shown(activity)).getBinding().secondaryRecyclerView.getChildCount() > 0);
        MessagesThreadFragment thread = (MessagesThreadFragment) Screens.shown(activity);
        RecyclerView recipients = thread.getBinding().secondaryRecyclerView;
        for (String name : names) {
            thread.getBinding().editText.setText(name);
            // Fewer than 25 items means the filtered result has replaced the full list that a
            // short query shows, so the row clicked below is the searched name.
            Screens.waitUntil(() -> recipients.getAdapter().getItemCount() < 25 && Screens.texts(recipients).contains(name));
            Screens.rowWith(recipients, name).performClick();
            // Each pick is awaited as a chip before the next name is typed, so the picks are made
            // in order, one at a time.
            Screens.waitUntil(() -> Screens.texts(thread.getBinding().chipGroup).contains(name));
        }
        return thread;
    }

    private static void send(MessagesThreadFragment thread, String text) {
        ((TextView) thread.getBinding().composeBox.findViewById(R.id.messageEditText)).setText(text);
        thread.getBinding().composeBox.findViewById(R.id.btnaddAttachment).performClick();
    }

    @Test
    public void aNewMessageOpensTheThreadWithTheRecipientsOrMakesOneOnItsFirstSend() throws Exception {
        Screens.forgetWorkManager();
        MessagesListFragment list = MessagesListTest.openInbox(server);
        MainActivity activity = (MainActivity) list.requireActivity();

        // Two letters list every teacher; from three, the names that hold them.
        list.getBinding().newMessage.performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesThreadFragment
                && ((MessagesThreadFragment) Screens.shown(activity)).getBinding().secondaryRecyclerView.getChildCount() > 0);
        MessagesThreadFragment search = (MessagesThreadFragment) Screens.shown(activity);
        search.getBinding().editText.setText("Li");
        // A two-letter query lists 25 rows, the full teacher list.
        Screens.waitUntil(() -> search.getBinding().secondaryRecyclerView.getAdapter().getItemCount() == 25);
        search.getBinding().editText.setText("liam");
        // From three letters, the list narrows to the 2 names that hold the query.
        Screens.waitUntil(() -> search.getBinding().secondaryRecyclerView.getAdapter().getItemCount() == 2);
        activity.onBackPressed();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesListFragment);

        // The user's thread with Liam Moss Jr is found, with its messages.
        MessagesThreadFragment found = newThread((MessagesListFragment) Screens.shown(activity), "Liam Moss Jr");
        Screens.waitUntil(() -> found.getBinding().recyclerView.getChildCount() > 0);
        // An empty page_token is the first-page request for thread:24, proof that the existing
        // thread was found for that recipient.
        assertTrue(server.requests.contains("/rooms/v1/chat_threads/thread:24/messages?page_token=&filter=MESSAGES_FILTER_UNSPECIFIED"));
        activity.onBackPressed();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesListFragment);

        // None with Ben Cole and Cara Diaz: the first send makes it, and the message is in it.
        MessagesThreadFragment made = newThread((MessagesListFragment) Screens.shown(activity), "Ben Cole", "Cara Diaz");
        // Ben Cole alone has a thread with the user; with Cara Diaz too, the thread is a new, empty one.
        Screens.waitUntil(() -> made.messagesViewModel().get_chatThread().getValue() != null
                && made.messagesViewModel().get_chatThread().getValue().getId().isEmpty());
        send(made, "Can we meet on Friday?");
        // thread:26 is the id the seeded server gives the next thread it makes; one message in it
        // means the first send both made the thread and stored the text.
        Screens.waitUntil(() -> server.chats.thread("thread:26") != null
                && server.chats.thread("thread:26").getAsJsonArray("messages").size() == 1);
        JsonArray members = server.chats.thread("thread:26").getAsJsonArray("participants");
        // Participants are stored with the signed-in user first, then the recipients in the order
        // they were picked.
        assertEquals("[\"user:7\",\"user:102\",\"user:103\"]", members.toString());
        Screens.waitUntil(() -> made.getBinding().recyclerView.getChildCount() == 1
                && Screens.texts(made.getBinding().recyclerView.getChildAt(0)).equals(java.util.Collections.singletonList("Can we meet on Friday?")));
    }

    @Test
    public void aFailedFindSaysTheConversationCouldNotBeStarted() throws Exception {
        MessagesListFragment list = MessagesListTest.openInbox(server);
        // The server's error body holds no "message" or "code".
        server.failOnce.add("/rooms/v1/chat_threads/find");
        MessagesThreadFragment thread = newThread(list, "Liam Moss Jr");
        // Every text under the window's decor view is searched, so the error is found wherever it
        // is shown.
        Screens.waitUntil(() -> Screens.texts(thread.requireActivity().getWindow().getDecorView()).contains("The conversation could not be started"));
    }

    @Test
    public void aSendNotEchoedFailsAndIsResentOrDeleted() throws Exception {
        Screens.forgetWorkManager();
        MessagesThreadFragment thread = newThread(MessagesListTest.openInbox(server), "Liam Moss Jr");
        RecyclerView messages = thread.getBinding().recyclerView;
        Screens.waitUntil(() -> messages.getChildCount() > 0);

        // Echoed, it shows as sent: its time hides until it is tapped.
        send(thread, "On my way");
        Screens.waitUntil(() -> {
            messages.scrollToPosition(0);
            // Matching the texts exactly proves that no "Not sent" label or time is shown.
            return Screens.texts(messages.getChildAt(0)).equals(java.util.Collections.singletonList("On my way"));
        });

        // Not echoed within the worker's wait, it is marked not sent and the banner shows.
        server.chats.echo = false;
        send(thread, "Running late");
        Screens.waitUntil(() -> messages.getChildCount() > 0 && Screens.texts(messages.getChildAt(0)).contains("Not sent")
                && Screens.texts(thread.requireActivity().getWindow().getDecorView()).contains("Your message could not be sent."));
        // The thread's earlier messages show again, under the one not sent.
        Screens.waitUntil(() -> messages.getAdapter().getItemCount() > 20);
        assertTrue(Screens.texts(messages.getChildAt(0)).contains("Not sent"));

        // Resent from the sheet, it goes out again and is sent.
        server.chats.echo = true;
        // Tapping a not-sent row opens MessageFailedBottomSheet as the fragment's only child,
        // which the wait below counts on.
        messages.getChildAt(0).performClick();
        Screens.waitUntil(() -> thread.getChildFragmentManager().getFragments().size() == 1);
        ((app.messagethread.MessageFailedBottomSheet) thread.getChildFragmentManager().getFragments().get(0)).getView().findViewById(R.id.cv_resend).performClick();
        // An exact match with the text alone shows that the resent message has lost its "Not sent"
        // state.
        Screens.waitUntil(() -> messages.getChildCount() > 0 && Screens.texts(messages.getChildAt(0)).equals(java.util.Collections.singletonList("Running late")));
        // The stalled socket lost the first one; the resend went out again.
        JsonArray kept = server.chats.thread("thread:24").getAsJsonArray("messages");
        // The server's newest stored message is the resend, and the one before it is the earlier
        // echoed send.
        assertEquals("Running late", kept.get(kept.size() - 1).getAsJsonObject().get("content").getAsString());
        assertEquals("On my way", kept.get(kept.size() - 2).getAsJsonObject().get("content").getAsString());

        // Deleted from the sheet, it is gone from the thread.
        server.chats.echo = false;
        send(thread, "Never mind");
        Screens.waitUntil(() -> messages.getChildCount() > 0 && Screens.texts(messages.getChildAt(0)).contains("Not sent"));
        messages.getChildAt(0).performClick();
        Screens.waitUntil(() -> thread.getChildFragmentManager().getFragments().size() == 1);
        ((app.messagethread.MessageFailedBottomSheet) thread.getChildFragmentManager().getFragments().get(0)).getView().findViewById(R.id.cv_delete).performClick();
        // Both conditions are checked, so the delete removes only the failed message and the
        // earlier messages load again.
        Screens.waitUntil(() -> !Screens.texts(messages).contains("Never mind") && messages.getAdapter().getItemCount() > 20);
    }

    @Test
    public void theThreadsFilesAreListedAndDownloadedOrSayThatTheyFailed() throws Exception {
        MessagesThreadFragment thread = newThread(MessagesListTest.openInbox(server), "Liam Moss Jr");
        MainActivity activity = (MainActivity) thread.requireActivity();
        // The menu action needs the loaded thread, so the wait covers both the menu item and the
        // view model's thread.
        Screens.waitUntil(() -> thread.getBinding().toolbar.getMenu().findItem(R.id.attachments_menu) != null
                && thread.messagesViewModel().get_chatThread().getValue() != null);
        // performIdentifierAction fires the attachments item as a tap on it would.
        thread.getBinding().toolbar.getMenu().performIdentifierAction(R.id.attachments_menu, 0);
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesThreadAttachmentsFragment
                && ((MessagesThreadAttachmentsFragment) Screens.shown(activity)).getBinding().attachments.getChildCount() == 2);
        RecyclerView files = ((MessagesThreadAttachmentsFragment) Screens.shown(activity)).getBinding().attachments;
        // The attachments list uses the same messages endpoint, with the ATTACHMENTS filter and an
        // empty first-page token.
        assertTrue(server.requests.contains("/rooms/v1/chat_threads/thread:24/messages?page_token=&filter=MESSAGES_FILTER_ATTACHMENTS"));

        // A file that the server has is written to the downloads.
        Screens.rowWith(files, "project-plan.pdf").findViewById(R.id.attachment_download_button).performClick();
        Screens.waitUntil(() -> Screens.texts(Screens.rowWith(files, "project-plan.pdf")).contains("Downloaded"));
        // Downloads are written under the app's external files DIRECTORY_DOWNLOADS folder, with
        // the attachment's file name.
        java.io.File saved = new java.io.File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "project-plan.pdf");
        // The stub serves a fixed header followed by the file's path, so the content proves which
        // file was fetched.
        assertEquals("%PDF-1.4 /files/project-plan.pdf", new String(java.nio.file.Files.readAllBytes(saved.toPath())));

        // One that it has not says so, and its button is back.
        Screens.rowWith(files, "old-notes.pdf").findViewById(R.id.attachment_download_button).performClick();
        Screens.waitUntil(() -> Screens.texts(activity.getWindow().getDecorView()).contains("Something went wrong"));
        // After the failure the row shows "Download" again, so the user can retry.
        assertTrue(Screens.texts(Screens.rowWith(files, "old-notes.pdf")).contains("Download"));

        // In the thread, the oldest message shows its file, which downloads from there too.
        assertTrue(saved.delete());
        activity.onBackPressed();
        Screens.waitUntil(() -> Screens.shown(activity) == thread);
        RecyclerView messages = thread.getBinding().recyclerView;
        Screens.waitUntil(() -> {
            // The last index is the oldest message, since the list puts the newest at index 0;
            // each pass scrolls there again as older pages load.
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            return Screens.texts(messages).contains("project-plan.pdf");
        });
        // In the thread, the file row's download control is b_download_attachment, not the
        // attachments screen's button.
        Screens.rowWith(messages, "project-plan.pdf").findViewById(R.id.b_download_attachment).performClick();
        Screens.waitUntil(() -> Screens.texts(Screens.rowWith(messages, "project-plan.pdf")).contains("Downloaded"));
        assertEquals("%PDF-1.4 /files/project-plan.pdf", new String(java.nio.file.Files.readAllBytes(saved.toPath())));
    }
}
