package com.branelor.app.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.branelor.app.application.MainApplication;
import com.branelor.reno610.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.RuntimeEnvironment;

import app.db.entity.NotificationGroupRow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waits on the app's main looper, and reads what a screen shows and what the app stored. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the condition holds; the app's loads run on other threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The 30-second limit stops a condition that never holds from hanging the test.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            // idleFor advances the main looper's clock by 50 ms and runs what is due; the real 20
            // ms sleep lets background threads move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** A user who signed in before: the start goes straight to the school. */
    public static void storeSession() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName() + "_preferences", android.content.Context.MODE_PRIVATE)
                .edit().putString("user_token", "stored-token").commit();
    }

    /** A user who signed in before, with the tokens the stand-in's sign-in gave. */
    public static void signIn(stubs.PortalServer server, String email) {
        com.google.gson.JsonObject tokens = server.issueToken(email);
        android.content.Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName() + "_preferences", android.content.Context.MODE_PRIVATE).edit()
                .putString("user_token", tokens.get("access_token").getAsString())
                .putString("refresh_token", tokens.get("refresh_token").getAsString()).commit();
    }

    /** The row of a list that shows the text. */
    public static View rowWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The message lists the texts that were found, to show what the list held.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** WorkManager is a process-wide singleton; each test's app starts its own. */
    public static void forgetWorkManager() throws ReflectiveOperationException {
        // Both the private default instance and the delegate are cleared, so neither is reused by
        // the next test's application.
        java.lang.reflect.Field instance = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    /** The screen of the navigation graph that shows now. */
    public static Fragment shown(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        // The nav host's last child fragment is the one on top; an empty host throws
        // IndexOutOfBoundsException.
        return fragments.get(fragments.size() - 1);
    }

    /** Once the start has opened the school's first section, goes back to the sections menu under it. */
    public static void backToSections(MainActivity activity) throws InterruptedException {
        // The first wait lets the start open its first section, else the back press could come too
        // early.
        waitUntil(() -> !(shown(activity) instanceof sections.SectionsMenuFragment));
        activity.onBackPressed();
        waitUntil(() -> shown(activity) instanceof sections.SectionsMenuFragment);
    }

    /**
     * What the call returns, run off the main thread while the main thread keeps running: a
     * transaction of the app's may be waiting for it.
     */
    public static <T> T offMain(java.util.concurrent.Callable<T> call) {
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(call);
        // The call runs on its own thread while waitUntil keeps the main looper going; blocking
        // the main thread on get() could stall a transaction that waits on it.
        new Thread(task).start();
        try {
            waitUntil(task::isDone);
            return task.get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            // A failure of the call comes out as IllegalStateException wrapping the cause.
            throw new IllegalStateException(e);
        }
    }

    /** The ids of the push groups stored as checked. */
    public static List<Long> checkedGroups() {
        List<NotificationGroupRow> rows = offMain(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ((MainApplication) RuntimeEnvironment.getApplication()).appComponent.databaseProvider.get()
                        .notificationGroupDao().getAllSections(continuation)));
        List<Long> ids = new ArrayList<>();
        for (NotificationGroupRow row : rows) {
            // Unchecked rows are dropped, and the ids keep the DAO's order.
            if (row.checked) ids.add(row.id);
        }
        return ids;
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that isn't VISIBLE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so an empty badge adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
