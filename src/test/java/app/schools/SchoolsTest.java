/*
 * Drives MainActivity under Robolectric to check how schools are picked, subscribed and first
 * chosen, reading results from the screen, the default SharedPreferences and the app's database.
 * Before each test a seeded PortalServer starts, a user token is stored and the activity is
 * launched; the server stops after each test. Helpers return to the sections menu before opening
 * the schools menu, and read checked schools off the main thread.
 */
package app.schools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.application.MainApplication;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.activity.Screens;
import com.branelor.reno610.R;

import java.util.ArrayList;
import java.util.Arrays;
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

import app.db.entity.SchoolWithSections;
import stubs.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SchoolsTest {
    private PortalServer server;
    private MainActivity activity;
    private SharedPreferences preferences;

    @Before
    public void start() throws Exception {
        server = new PortalServer(PortalServer.seed()).start();
        Context context = RuntimeEnvironment.getApplication();
        // Package name plus _preferences is the file PreferenceManager's default preferences use,
        // so the app reads the token written here.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // commit writes synchronously, so the token is stored before the activity is built on the
        // next line.
        preferences.edit().putString("user_token", "stored-token").commit();
        activity = launch();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private MainActivity launch() throws Exception {
        MainActivity launched = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both must hold, because theFirstChoiceOfSchoolsIsStored later finds the select_schools
        // fragment by tag right after launch.
        Screens.waitUntil(() -> launched.binding.title.getText().length() > 0
                && launched.getSupportFragmentManager().findFragmentByTag("select_schools") != null);
        return launched;
    }

    private SchoolsMenuFragment openSchoolsMenu() throws Exception {
        // backToSections waits for the start to leave the sections menu and presses back, so the
        // menu button is clicked from the sections menu.
        Screens.backToSections(activity);
        activity.findViewById(R.id.menu_button).performClick();
        // At least one bound row is awaited so callers can read or click rvSchools children at
        // once.
        Screens.waitUntil(() -> Screens.shown(activity) instanceof SchoolsMenuFragment
                && ((SchoolsMenuFragment) Screens.shown(activity)).getBinding().rvSchools.getChildCount() > 0);
        return (SchoolsMenuFragment) Screens.shown(activity);
    }

    private List<String> checkedSchools() {
        // Screens.offMain runs runBlocking on a new thread while it pumps the main looper, so a
        // DAO transaction that waits on the main thread can still finish.
        List<SchoolWithSections> rows = Screens.offMain(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ((MainApplication) activity.getApplication()).appComponent.databaseProvider.get()
                        .organizationDao().getOrganizations(continuation)));
        List<String> names = new ArrayList<>();
        for (SchoolWithSections row : rows) {
            // Only checked schools are kept, in DAO order, which the restart test compares as an
            // ordered list.
            if (row.getSchool().isChecked) names.add(row.getSchool().name);
        }
        return names;
    }

    @Test
    public void pickingASubscribedSchoolMakesItTheSelectedSchool() throws Exception {
        SchoolsMenuFragment menu = openSchoolsMenu();
        assertEquals(Arrays.asList("Reno High School"), Screens.texts(menu.getBinding().rvSchools));

        // Tapping the only row selects that school; going back then shows its sections, and Dining
        // marks that they have loaded.
        menu.getBinding().rvSchools.getChildAt(0).performClick();
        Screens.backToSections(activity);
        Screens.waitUntil(() -> Screens.texts(activity.findViewById(R.id.sections_recycler)).contains("Dining"));

        assertEquals("Reno High School", activity.binding.title.getText().toString());
        assertEquals(Arrays.asList("Home", "Feed", "Events", "Dining", "Athletics", "Notifications"),
                Screens.texts(activity.findViewById(R.id.sections_recycler)));
        // The choice is stored as default_school_id, 101 in the seed; -1 is returned if nothing
        // was stored.
        assertEquals(101L, preferences.getLong("default_school_id", -1));
    }

    @Test
    public void subscribingIsStoredAndSurvivesARestart() throws Exception {
        SchoolsMenuFragment menu = openSchoolsMenu();
        menu.getBinding().btnSubscribeSchools.performClick();
        Screens.waitUntil(() -> Screens.texts(menu.getBinding().rvSchools).contains("Galena Middle School"));
        assertTrue(preferences.getBoolean("subscribe_to_schools_button_tapped", false));

        RecyclerView list = menu.getBinding().rvSchools;
        // The subscribed view on the second row checks that school, so the database holds two
        // checked schools.
        list.getChildAt(1).findViewById(R.id.subscribed).performClick();
        Screens.waitUntil(() -> checkedSchools().size() == 2);
        menu.getBinding().btnDone.performClick();
        Screens.waitUntil(() -> Screens.texts(list).size() == 2);

        // Finishing and relaunching proves the two checked schools come from the database, not
        // from the old activity's state.
        activity.finish();
        activity = launch();
        assertEquals(Arrays.asList("Reno High School", "Galena Middle School"), checkedSchools());
        SchoolsMenuFragment again = openSchoolsMenu();
        Screens.waitUntil(() -> Screens.texts(again.getBinding().rvSchools).size() == 2);
    }

    @Test
    public void theFirstChoiceOfSchoolsIsStored() throws Exception {
        SelectSchoolsFragment choice = (SelectSchoolsFragment) activity.getSupportFragmentManager().findFragmentByTag("select_schools");
        Screens.waitUntil(() -> choice.binding.recyclerView.getChildCount() == 2);
        assertTrue(!preferences.contains("select_your_schools_seen"));
        // The last fragment in select_schools' manager is taken as the onboarding screen; its
        // button stores select_your_schools_seen.
        Screens.waitUntil(() -> choice.getParentFragmentManager().getFragments().size() > 1);
        Fragment onboarding = choice.getParentFragmentManager().getFragments().get(choice.getParentFragmentManager().getFragments().size() - 1);
        onboarding.requireView().findViewById(R.id.button).performClick();
        assertTrue(preferences.getBoolean("select_your_schools_seen", false));

        ((CheckedTextView) choice.binding.recyclerView.getChildAt(0)).performClick();
        ((CheckedTextView) choice.binding.recyclerView.getChildAt(1)).performClick();
        // After tapping both rows and subscribing, only the second school ends up stored as
        // checked.
        choice.binding.subscribeButton.performClick();

        Screens.waitUntil(() -> checkedSchools().equals(Arrays.asList("Galena Middle School")));
        Screens.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("select_schools") == null);
        activity.finish();
        // Built directly rather than through launch, which would wait forever for select_schools
        // to attach.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitUntil(() -> activity.binding.title.getText().length() > 0);
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("select_schools"));
    }
}
