package app.work;

import android.content.Context;
import android.os.PowerManager;

import androidx.work.Logger;

import java.util.WeakHashMap;

public class WakeLocks {
    public static final String TAG = Logger.tagWithPrefix("WakeLocks");
    /**
     * Use a {@link WeakHashMap} to keep track of our wakelocks.
     **/
    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLocks = new WeakHashMap<>();

    /**
     * Creates a new {@link PowerManager.WakeLock} of type {@link PowerManager#PARTIAL_WAKE_LOCK}.
     * <p>
     * All wake locks are retained in a static {@link WeakHashMap}.
     */
    public static PowerManager.WakeLock newWakeLock(Context context, String tag) {
        // The PowerManager is looked up through the application context, not the passed context
        // directly.
        PowerManager powerManager =
                (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // Every tag gets the "WorkManager: " prefix, so all of these locks share one recognisable
        // name.
        String wakeLockTag = "WorkManager: " + tag;
        // A partial wake lock keeps the CPU running while the screen may turn off.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
        // WeakHashMap is not thread-safe, so access is synchronized on the map. Entries disappear
        // once a lock is garbage-collected.
        synchronized (wakeLocks) {
            wakeLocks.put(wakeLock, wakeLockTag);
        }
        return wakeLock;
    }
}
