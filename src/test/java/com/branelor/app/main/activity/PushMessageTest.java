/*
 * Checks the push path: MessagingService records a new token on the server and in the device row,
 * and a received message posts a notification whose tap opens the message thread from a cold
 * start. A seeded PortalServer starts before the test and stops after. storedToken reads the
 * latest device row off the main thread and returns null while no row exists.
 */
package com.branelor.app.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.branelor.app.application.messaging.MessagingService;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private PortalServer server;

    @Before
    public void start() throws Exception {
        server = new PortalServer(PortalServer.seed()).start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** The push token the phone's device row holds. */
    private static String storedToken() {
        // offMain keeps the main looper running while runBlocking waits on another thread for the
        // DAO.
        app.db.entity.DeviceEntity row = Screens.offMain(() -> kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ((com.branelor.app.application.MainApplication) RuntimeEnvironment.getApplication()).appComponent.databaseProvider.get()
                        .activityDao().getLatestActivity(continuation)));
        return row == null ? null : row.fcmToken;
    }

    @Test
    public void aNewTokenIsRecordedAndATappedMessageOpensItsThreadFromAColdStart() throws Exception {
        // signIn stores the access and refresh tokens the server issues for this email, so the
        // service's calls carry them.
        Screens.signIn(server, "parent@example.com");
        MessagingService service = Robolectric.setupService(MessagingService.class);
        service.onNewToken("push-token-2");
        // has is checked first so the condition stays false, instead of throwing, while the user
        // has no device_tokens.
        Screens.waitUntil(() -> server.user("parent@example.com").has("device_tokens")
                && server.user("parent@example.com").getAsJsonArray("device_tokens").toString().contains("push-token-2"));
        // The phone's row keeps the token, and a refreshed one replaces it.
        Screens.waitUntil(() -> "push-token-2".equals(storedToken()));
        // A refreshed token replaces the first in the device row, so storedToken returns only the
        // latest.
        service.onNewToken("push-token-3");
        Screens.waitUntil(() -> "push-token-3".equals(storedToken()));

        // The host hands the service a message; its notification, tapped, starts the app at the thread.
        Map<String, String> data = new HashMap<>();
        // content is a JSON string naming the class and thread; content_type message makes the tap
        // open that thread.
        data.put("content", "{\"class_id\":\"class:41\",\"thread_id\":\"thread:24\"}");
        data.put("content_type", "message");
        service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("Liam Moss Jr", "Are you coming?")));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is read; its title and text come from the
        // RemoteMessage.Notification.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Liam Moss Jr", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Are you coming?", notification.extras.getString(Notification.EXTRA_TEXT));
        // The PendingIntent's saved intent starts a new activity, as a tap would on a cold start.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof MessagesThreadFragment
                && ((android.widget.TextView) ((MessagesThreadFragment) Screens.shown(activity)).getBinding().toolbar.findViewById(com.branelor.reno610.R.id.thread_name)).getText().toString().equals("Liam Moss Jr"));
        assertTrue(server.requests.contains("/rooms/v1/classes_teachers?null"));

        // A push without a thread opens the class's tabs.
        activity.onNewIntent(new Intent(tapped).putExtra(MainActivity.CONTENT, "{\"class_id\":\"class:41\"}").putExtra(MainActivity.CONTENT_TYPE, "stream"));
        // The same intent carrying only a class_id with content_type stream opens the class's
        // section menu, titled with the class name.
        Screens.waitUntil(() -> Screens.shown(activity) instanceof app.classsection.ui.ClassSectionMenuFragment
                && "Biology 9".equals(((app.classsection.ui.ClassSectionMenuFragment) Screens.shown(activity)).getBinding().className.getText().toString()));
    }
}
