/*
 * Tests the auto-subscribe work a signed-in first start enqueues: it registers the phone as a
 * device and subscribes it to the first school's push groups, or fails when the groups call fails.
 * Each test builds its own PortalServer so it can change the seed before firstStart starts it.
 * WorkManager's process-wide instance is cleared before each test and the server is stopped after.
 * finished reports the unique AUTO_SUBSCRIBE work's state only once terminal, and waitForWork
 * pumps the main looper until then.
 */
package com.branelor.app.application.auto_subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.branelor.app.application.MainApplication;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.activity.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.AppDatabase;
import app.db.entity.DeviceEntity;
import stubs.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class AutoSubscribeWorkerTest {
    private PortalServer server;
    private SharedPreferences preferences;

    @Before
    public void forgetWorkManager() throws Exception {
        // Clears the WorkManager singleton so the instance from an earlier test's app does not
        // carry over.
        Screens.forgetWorkManager();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** A signed-in user's first start: the phone registers and the worker is enqueued. */
    private void firstStart() throws Exception {
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        preferences.edit().putString("user_token", "stored-token").commit();
        // setup takes the activity through create, start and resume; that start enqueues the work.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private WorkInfo.State finished() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork(MainActivity.AUTO_SUBSCRIBE).get();
        // Only the first WorkInfo under the unique name is read; an empty list gives null.
        WorkInfo.State state = infos.isEmpty() ? null : infos.get(0).getState();
        // States still running, such as ENQUEUED or RUNNING, map to null, so callers wait for a
        // non-null result.
        return state != null && state.isFinished() ? state : null;
    }

    private void waitForWork() throws Exception {
        Screens.waitUntil(() -> {
            try {
                return finished() != null;
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so a failed future is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
    }

    private AppDatabase database() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).appComponent.databaseProvider.get();
    }

    @Test
    public void firstStartRegistersThePhoneAndSubscribesItToTheFirstSchoolsGroups() throws Exception {
        server = new PortalServer(PortalServer.seed());
        firstStart();
        waitForWork();

        assertEquals(WorkInfo.State.SUCCEEDED, finished());
        JsonArray devices = server.data().getAsJsonArray("devices");
        assertEquals(1, devices.size());
        JsonObject device = devices.get(0).getAsJsonObject();
        // The registered device's uuid must carry this prefix, and its server id must equal the
        // deviceId of the latest local device row.
        assertTrue(device.get("uuid").getAsString().startsWith("1112KS "));
        DeviceEntity row = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                database().activityDao().getLatestActivity(continuation));
        assertEquals(device.get("id").getAsLong(), row.deviceId);
        assertTrue(row.receiveNotifications);

        // Groups 201 and 202 are sent to the server and stored locally as checked, and the flag
        // marks the subscription done.
        assertEquals("[201,202]", device.getAsJsonArray("groups").toString());
        assertEquals(List.of(201L, 202L), Screens.checkedGroups());
        assertTrue(preferences.getBoolean("subscribed_to_first_org_push_groups", false));

        // A second run finds the groups subscribed already and succeeds again, adding nothing.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueueUniqueWork(MainActivity.AUTO_SUBSCRIBE,
                ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(AutoSubscribeWorker.class));
        // REPLACE enqueues a new run under the same unique name; the loop waits until that work
        // reports SUCCEEDED.
        Screens.waitUntil(() -> {
            try {
                return WorkInfo.State.SUCCEEDED == finished();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("[201,202]", device.getAsJsonArray("groups").toString());
    }

    @Test
    public void aFailedGroupsCallFailsTheRunAndLeavesItToBeRetried() throws Exception {
        server = new PortalServer(PortalServer.seed());
        // With groups removed from organization 2484, the worker's groups call fails.
        server.organization(2484).remove("groups");
        firstStart();
        waitForWork();

        // A failed run leaves the flag false and no group checked locally.
        assertEquals(WorkInfo.State.FAILED, finished());
        assertFalse(preferences.getBoolean("subscribed_to_first_org_push_groups", false));
        assertEquals(0, Screens.checkedGroups().size());
    }
}
