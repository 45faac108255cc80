/*
 * These Robolectric tests cover the class menu, a class's tabs and their badges, class info, and a
 * user with no classes. Each starts from a fresh seeded PortalServer. The static openClassMenu and
 * openTab are the way other tests reach a class and its tabs. They sign in, build MainActivity,
 * and move through the screens, waiting on each before tapping.
 */
package app.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.activity.Screens;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.classsection.ui.ClassSectionMenuFragment;
import com.branelor.rooms.class_info.ui.ClassInfoFragment;
import stubs.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class ClassesTest {
    private PortalServer server;
    /**
     * Set by the instance openClassMenu or by openTab, and read by the tests that wait on the
     * shown screen.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = new PortalServer(PortalServer.seed()).start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Starts signed in as the user, and opens the class menu from the title bar. */
    public static ClassMenuFragment openClassMenu(PortalServer server, String email) throws Exception {
        // Signs in before the activity is built, so MainActivity comes up as that user.
        Screens.signIn(server, email);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.backToSections(activity);
        // The classes button is tapped only once it shows.
        Screens.waitUntil(() -> activity.binding.classesButton.getVisibility() == View.VISIBLE);
        activity.binding.classesButton.performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof ClassMenuFragment);
        return (ClassMenuFragment) Screens.shown(activity);
    }

    private ClassMenuFragment openClassMenu(String email) throws Exception {
        ClassMenuFragment menu = openClassMenu(server, email);
        activity = (MainActivity) menu.requireActivity();
        return menu;
    }

    /** Starts signed in as the parent, picks the class in the class menu and taps one of its tabs. */
    public static MainActivity openTab(PortalServer server, String className, String tab) throws Exception {
        ClassMenuFragment menu = openClassMenu(server, "parent@example.com");
        RecyclerView classes = menu.getBinding().classesRecyclerView;
        // Waits for the class row to load before tapping it.
        Screens.waitUntil(() -> Screens.texts(classes).contains(className));
        Screens.rowWith(classes, className).performClick();
        MainActivity activity = (MainActivity) menu.requireActivity();
        // Four tab rows: Streams, Assignments, Messages and Class info. A badge's number sits
        // inside its tab's row.
        Screens.waitUntil(() -> Screens.shown(activity) instanceof ClassSectionMenuFragment
                && ((ClassSectionMenuFragment) Screens.shown(activity)).getBinding().tabs.getChildCount() == 4);
        Screens.rowWith(((ClassSectionMenuFragment) Screens.shown(activity)).getBinding().tabs, tab).performClick();
        return activity;
    }

    @Test
    public void aParentSeesEachWardsPublishedClassesWithTheirUnreadCounts() throws Exception {
        ClassMenuFragment menu = openClassMenu("parent@example.com");
        RecyclerView classes = menu.getBinding().classesRecyclerView;
        // The 3 is Biology 9's unread count, and History 9 has none. The first ward, Mia, is
        // selected, so her row is disabled.
        Screens.waitUntil(() -> Screens.texts(classes).equals(Arrays.asList("Biology 9", "3", "History 9")));
        assertEquals(Arrays.asList("Mia Lopez", "Leo Lopez"), Screens.texts(menu.getBinding().wards));
        assertFalse(menu.getBinding().wards.getChildAt(0).isEnabled());

        Screens.rowWith(menu.getBinding().wards, "Leo Lopez").performClick();
        // Choosing Leo shows his classes and disables his row.
        Screens.waitUntil(() -> Screens.texts(classes).equals(Arrays.asList("Algebra 7", "3")));
        assertFalse(menu.getBinding().wards.getChildAt(1).isEnabled());
    }

    @Test
    public void aClassesTabsShowItsBadgesLiveAndOpeningATabClearsItsBadge() throws Exception {
        ClassMenuFragment menu = openClassMenu("parent@example.com");
        RecyclerView classes = menu.getBinding().classesRecyclerView;
        Screens.waitUntil(() -> Screens.texts(classes).contains("Biology 9"));
        Screens.rowWith(classes, "Biology 9").performClick();

        Screens.waitUntil(() -> Screens.shown(activity) instanceof ClassSectionMenuFragment);
        ClassSectionMenuFragment tabs = (ClassSectionMenuFragment) Screens.shown(activity);
        RecyclerView list = tabs.getBinding().tabs;
        // Streams has 2, Assignments has 1, and Messages has none yet.
        Screens.waitUntil(() -> Screens.texts(list).equals(Arrays.asList("Streams", "2", "Assignments", "1", "Messages", "Class info")));
        assertEquals("Biology 9", tabs.getBinding().className.getText().toString());

        // Changing the badge on the stub updates the tabs with no tap or reload.
        server.setBadge("parent@example.com", "class:41", "messages", 4);
        Screens.waitUntil(() -> Screens.texts(list).equals(Arrays.asList("Streams", "2", "Assignments", "1", "Messages", "4", "Class info")));

        Screens.rowWith(list, "Streams").performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof app.streams.StreamFragment);
        activity.onBackPressed();
        // Coming back from Streams, its badge is gone, while the others stay. The stub stores 0
        // for stream.
        Screens.waitUntil(() -> Screens.shown(activity) instanceof ClassSectionMenuFragment
                && Screens.texts(((ClassSectionMenuFragment) Screens.shown(activity)).getBinding().tabs)
                .equals(Arrays.asList("Streams", "Assignments", "1", "Messages", "4", "Class info")));
        assertEquals(0, server.user("parent@example.com").getAsJsonObject("badges").getAsJsonObject("class:41").get("stream").getAsInt());
    }

    @Test
    public void classInfoShowsTheClassAndItsTeachersOwnerFirst() throws Exception {
        activity = openTab(server, "Biology 9", "Class info");

        // Waits until the list has its two rows before reading texts.
        Screens.waitUntil(() -> Screens.shown(activity) instanceof ClassInfoFragment
                && ((ClassInfoFragment) Screens.shown(activity)).getBinding().recyclerView.getChildCount() == 2);
        app.ui.binding.ClassInfoFragmentBinding info = ((ClassInfoFragment) Screens.shown(activity)).getBinding();
        // Once loaded, the content shows and the spinner is gone.
        assertEquals(Arrays.asList("Biology 9", "Teachers", "Ana Ruiz", "ana.ruiz@example.com", "Omar Diaz", "omar.diaz@example.com"),
                Screens.texts(info.getRoot()));
        assertEquals(View.GONE, info.progressView.getVisibility());
    }

    @Test
    public void aUserWithoutClassesOrWardsGetsAnEmptyMenu() throws Exception {
        ClassMenuFragment menu = openClassMenu("student@example.com");
        // The stub records the path with the query exactly as the app sent it.
        Screens.waitUntil(() -> server.requests.contains("/rooms/v1/classes_teachers?null"));
        Screens.waitUntil(() -> true);

        // With no wards and no classes, both lists stay empty.
        assertEquals(0, menu.getBinding().wards.getChildCount());
        assertEquals(0, menu.getBinding().classesRecyclerView.getChildCount());
    }
}
