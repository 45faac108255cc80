/*
 * Walks the app's school sections against a seeded PortalServer. @Before starts the server and
 * stores a session through Screens.storeSession, so launchToHome can wait straight for
 * HomeFragment. Navigation helpers go back to the sections menu to tap a section by its text, or
 * open the schools menu and pick its first row. Other helpers open a section's filter sheet, find
 * a calendar day cell, press a form button after idling the main looper, and fire a
 * pull-to-refresh. Tests change the server's JSON before or during a run, then assert the screen
 * texts and the request paths in server.requests.
 */
package sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.application.MainApplication;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.activity.Screens;
import com.branelor.media.notifications.ui.NotificationsFragment;
import com.branelor.reno610.R;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.HomeFragmentBinding;
import app.home.ui.HomeFragment;
import notificationsbinding.FragmentNotificationsBinding;
import stubs.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    private PortalServer server;
    /**
     * Assigned by launchToHome, so every helper that uses it must run after that call.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = new PortalServer(PortalServer.seed()).start();
        // The session is stored before any activity is built, so the first launch already finds
        // it.
        Screens.storeSession();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private HomeFragmentBinding launchToHome() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits both for the home fragment and for its loading view to be gone, so the returned
        // binding has been filled.
        Screens.waitUntil(() -> Screens.shown(activity) instanceof HomeFragment
                && ((HomeFragment) Screens.shown(activity)).getBinding().loading.getVisibility() == View.GONE);
        return ((HomeFragment) Screens.shown(activity)).getBinding();
    }

    /** Goes back to the sections menu and taps the row that shows the name. */
    private void tapSection(String name) throws Exception {
        // Back from a section or home returns to the sections menu. The wait also needs the name
        // among the recycler's texts, because the rows are bound after the menu appears.
        activity.onBackPressed();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof SectionsMenuFragment
                && Screens.texts(activity.findViewById(R.id.sections_recycler)).contains(name));
        RecyclerView sections = activity.findViewById(R.id.sections_recycler);
        // Clicks every attached row whose texts contain the name. A row scrolled out of view is
        // not a child, so nothing is clicked and the caller's next wait fails.
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (Screens.texts(sections.getChildAt(i)).contains(name)) sections.getChildAt(i).performClick();
        }
    }

    /** Goes back to the sections menu and picks Reno High, the subscribed school, in the schools menu. */
    private void switchToRenoHigh() throws Exception {
        activity.onBackPressed();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof SectionsMenuFragment);
        // The menu button on the sections menu opens the schools menu.
        activity.findViewById(R.id.menu_button).performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof app.schools.SchoolsMenuFragment
                && ((app.schools.SchoolsMenuFragment) Screens.shown(activity)).getBinding().rvSchools.getChildCount() > 0);
        ((app.schools.SchoolsMenuFragment) Screens.shown(activity)).getBinding().rvSchools.getChildAt(0).performClick();
    }

    private FragmentNotificationsBinding notifications() throws Exception {
        // Used both right after tapping the section and after a school switch, when a new
        // NotificationsFragment replaces the old one.
        Screens.waitUntil(() -> Screens.shown(activity) instanceof NotificationsFragment);
        return ((NotificationsFragment) Screens.shown(activity)).getBinding();
    }

    @Test
    public void theStartOpensTheSchoolsFirstSectionItsHome() throws Exception {
        HomeFragmentBinding home = launchToHome();

        // Every text on the home root, in view order, is compared. Any added or reordered label
        // changes this list.
        assertEquals(Arrays.asList("Galena Middle School", "Pat Parent", "Classes", "Biology 9 - Ana ruiz", "Algebra - Li chen",
                        "Assignments", "Cell diagram · 2026-12-15", "Worksheet 4 · 2026-12-16", "Menus", "Mon Dec 14: Pasta"),
                Screens.texts(home.getRoot()));
    }

    @Test
    public void aHomeTheServerDoesNotHaveShowsItsError() throws Exception {
        // Removing the home entry from the second school of organization 2484, before launch,
        // makes the school the app opens have no home page.
        server.organization(2484).getAsJsonArray("schools").get(1).getAsJsonObject().remove("home");
        HomeFragmentBinding home = launchToHome();

        assertEquals("This school has no home page", home.error.getText().toString());
        // When the error shows, no class rows are bound.
        assertEquals(0, home.classes.getChildCount());
    }

    @Test
    public void aHomeThatFailsWithNoBodyShowsTheServersStatus() throws Exception {
        // Queues one failure without a body for this home path. The error text then has to come
        // from the response status, here Server Error.
        server.failOnceWithoutBody.add("/api/v2/o/102/home.json");
        HomeFragmentBinding home = launchToHome();

        assertEquals("Server Error", home.error.getText().toString());
    }

    @Test
    public void aSchoolWithFormsOnAndNoOtherSectionsListsItsForms() throws Exception {
        // Replacing the school's sections with an empty array still leaves Forms in the menu for
        // tapSection to find.
        server.organization(2484).getAsJsonArray("schools").get(1).getAsJsonObject().add("sections", new com.google.gson.JsonArray());
        launchToHome();
        tapSection("Forms");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.forms_v2.list.FormsV2Fragment);
    }

    @Test
    public void notificationsComeTwentyAPageAndRefreshWhenPulled() throws Exception {
        launchToHome();
        tapSection("Notifications");
        FragmentNotificationsBinding list = notifications();
        RecyclerView recycler = list.recyclerView;
        // 25 rows means page 1 with 20 and page 2 with 5; the two request assertions below confirm
        // both pages were asked for.
        Screens.waitUntil(() -> recycler.getAdapter().getItemCount() == 25 && recycler.getChildCount() > 0);
        // Row 0 is the newest notice, number 25 of 25.
        assertEquals(Arrays.asList("Dec 13", "Galena notice 25"), Screens.texts(recycler.getChildAt(0)));
        assertTrue(server.requests.contains("/api/v2/s/1024/notifications.json?page_no=1&page_size=20"));
        assertTrue(server.requests.contains("/api/v2/s/1024/notifications.json?page_no=2&page_size=20"));
        // Scrolling to the last position binds the oldest notice.
        recycler.scrollToPosition(24);
        Screens.waitUntil(() -> Screens.texts(recycler).contains("Galena notice 1"));

        // The new notice is built with the same fields the seeded ones carry: message, month and
        // day.
        JsonObject newest = new JsonObject();
        newest.addProperty("message", "Snow day");
        newest.addProperty("month", "Dec");
        newest.addProperty("day", "14");
        // A new array puts the new notice first and the existing ones after it. JsonObject.add
        // then replaces the section's notifications member, so the refresh sees 26 entries in
        // newest-first order.
        com.google.gson.JsonArray posted = new com.google.gson.JsonArray();
        posted.add(newest);
        posted.addAll(server.section(1024).getAsJsonArray("notifications"));
        server.section(1024).add("notifications", posted);
        // Swipes on the list's SwipeRefreshLayout; pull() calls the fragment's refresh listener.
        pull(list.listContainer);
        // Passes only when refreshing has stopped, the count has gone from 25 to 26, and the
        // adapter's first item is the new notice.
        Screens.waitUntil(() -> !list.listContainer.isRefreshing() && recycler.getAdapter().getItemCount() == 26
                && ((app.notifications.NotificationsAdapter) recycler.getAdapter()).getCurrentList().get(0).getMessage().equals("Snow day"));
    }

    @Test
    public void anotherSchoolOpensItsOwnSectionOfTheSameType_noneShowsTheEmptyText() throws Exception {
        launchToHome();
        tapSection("Notifications");
        notifications();
        // Switches schools while a notifications section is open; the next call waits for the
        // other school's own notifications screen.
        switchToRenoHigh();

        FragmentNotificationsBinding list = notifications();
        // Waits for the empty text and for the request of section 1014, the notifications section
        // of the other school.
        Screens.waitUntil(() -> list.emptyText.getVisibility() == View.VISIBLE
                && server.requests.contains("/api/v2/s/1014/notifications.json?page_no=1&page_size=20"));
        assertEquals("Reno High School", activity.binding.title.getText().toString());
        // With no entries, the list container is hidden and only the empty text shows.
        assertEquals(View.GONE, list.listContainer.getVisibility());
        // The request list is the failure message, so a failed run prints every path the server
        // saw.
        assertTrue(server.requests.toString(), server.requests.contains("/api/v2/s/1014/notifications.json?page_no=1&page_size=20"));
    }

    @Test
    public void aSectionWithoutItsScreenYetIsSelectedAndTheMenuStays() throws Exception {
        launchToHome();
        tapSection("Announcements");

        // Reads the selection through the organization repository in the application's component,
        // not through the screen.
        Screens.waitUntil(() -> ((MainApplication) activity.getApplication()).appComponent.organizationRepositoryProvider.get()
                .getSelectedFeature().getValue().getName().equals("Announcements"));
        // The selection has changed, yet the menu fragment is still the one on top.
        assertTrue(Screens.shown(activity) instanceof SectionsMenuFragment);
    }

    @Test
    public void pagesShowTheirHtmlOrTheirAddressAndLinksOpenOutside() throws Exception {
        launchToHome();
        tapSection("Pages");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.pages.ui.PagesFragment);
        pageslayout.PagesFragmentBinding pages = ((com.branelor.media.pages.ui.PagesFragment) Screens.shown(activity)).getBinding();
        org.robolectric.shadows.ShadowWebView web = org.robolectric.Shadows.shadowOf(pages.webView);
        // Waits for both tabs and for the first tab's loadData call, which carries the page HTML.
        Screens.waitUntil(() -> pages.tabLayout.getTabCount() == 2 && web.getLastLoadData() != null);

        assertEquals("About", pages.tabLayout.getTabAt(0).getText().toString());
        // The HTML was passed base64-encoded, so it is decoded with flag 0 before the heading is
        // looked for.
        assertTrue(new String(android.util.Base64.decode(web.getLastLoadData().data, 0)).contains("<h1>About Galena</h1>"));
        // Calls the WebView client directly, as a tap on a web link would. The link goes out as an
        // ACTION_VIEW intent, checked below.
        web.getWebViewClient().shouldOverrideUrlLoading(pages.webView, "https://files.example.org/handbook.pdf");
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://files.example.org/handbook.pdf", opened.getDataString());
        // A phone link starts the dialer only; a link that does not parse is left to the page; a
        // fallback address loads only when it is a web page.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(pages.webView, "tel:5551234"));
        assertEquals(android.content.Intent.ACTION_DIAL, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getAction());
        org.junit.Assert.assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(pages.webView, "intent://open#Intent;scheme=reno;X.bad=1;end"));
        // The URL is saved first, so if the fallback is refused the last loaded URL stays equal to
        // it.
        String shown = web.getLastLoadedUrl();
        web.getWebViewClient().shouldOverrideUrlLoading(pages.webView, "intent://open#Intent;scheme=reno;S.browser_fallback_url=javascript%3Aalert(1);end");
        assertEquals(shown, web.getLastLoadedUrl());
        web.getWebViewClient().shouldOverrideUrlLoading(pages.webView, "intent://open#Intent;scheme=reno;S.browser_fallback_url=https%3A%2F%2Fexample.org%2F;end");
        assertEquals("https://example.org/", web.getLastLoadedUrl());

        pages.tabLayout.getTabAt(1).select();
        // Selecting the second tab loads that page's address, a PDF file.
        Screens.waitUntil(() -> "https://files.example.org/bell-schedule.pdf".equals(web.getLastLoadedUrl()));
        // The download listener does not download. It reloads the WebView with a gview viewer
        // address whose url parameter is the file URL.
        web.getDownloadListener().onDownloadStart("https://files.example.org/bell-schedule.pdf", "", "", "application/pdf", 0);
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Ffiles.example.org%2Fbell-schedule.pdf", web.getLastLoadedUrl());
        web.getDownloadListener().onDownloadStart("https://files.example.org/get?file=trip.pdf&v=2", "", "", "application/pdf", 0);
        // The file URL is percent-encoded whole: ":" becomes %3A, "/" %2F, "?" %3F, "=" %3D and
        // "&" %26, so its own query survives as one parameter.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Ffiles.example.org%2Fget%3Ffile%3Dtrip.pdf%26v%3D2", web.getLastLoadedUrl());
    }

    @Test
    public void diningShowsTheMenusByDayAndTheMenuChosen() throws Exception {
        launchToHome();
        // Dining is in the school picked from the schools menu, so the switch comes before the
        // tap.
        switchToRenoHigh();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof HomeFragment);
        tapSection("Dining");

        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.dining.ui.DiningFragment);
        app.databinding.DiningFragmentBinding dining = ((com.branelor.media.dining.ui.DiningFragment) Screens.shown(activity)).getBinding();
        // Waits for three menus, at least one bound row and the disclaimer text, which arrives
        // with the same load.
        Screens.waitUntil(() -> dining.menus.getAdapter().getItemCount() == 3 && dining.menus.getChildCount() > 0
                && dining.disclaimer.length() > 0);
        // Filter chips come first as All menus, then the server's filters.
        assertEquals(Arrays.asList("All menus", "Elementary", "Secondary"), Screens.texts(dining.filters));
        assertEquals(Arrays.asList("Mon Dec 14", "Oatmeal", "Tacos"), Screens.texts(dining.menus.getChildAt(0)));
        assertEquals("Menus may change. Ask staff about allergens.", dining.disclaimer.getText().toString());
        assertEquals("Nutrition facts", dining.disclaimerLink.getText().toString());

        // Picking the Secondary chip reloads with filter_id 32, leaving one menu.
        Screens.rowWith(dining.filters, "Secondary").performClick();
        Screens.waitUntil(() -> dining.menus.getAdapter().getItemCount() == 1 && dining.menus.getChildCount() == 1);
        assertEquals(Arrays.asList("Mon Dec 14", "Pasta", "Chili"), Screens.texts(dining.menus.getChildAt(0)));
        assertTrue(server.requests.contains("/api/v2/s/1013/menus.json?filter_id=32&page_no=1&page_size=20"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    public void theCalendarMarksTheDaysWithEventsShowsADaysEventsOfTheFilterAndLoadsTheNextYear() throws Exception {
        launchToHome();
        switchToRenoHigh();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof HomeFragment);
        tapSection("Events");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.events.ui.EventsFragment);
        com.branelor.media.events.ui.EventsFragment fragment = (com.branelor.media.events.ui.EventsFragment) Screens.shown(activity);
        app.databinding.EventsFragmentBinding events = fragment.getBinding();
        // Three events are listed before any day or filter is picked.
        Screens.waitUntil(() -> events.events.getChildCount() == 3);
        assertTrue(server.requests.contains("/api/v2/s/1012/events.json?page_size=20&page_no=1"));

        // Dates come from the device clock at run time, so every check is relative to today.
        LocalDate today = LocalDate.now();
        String tomorrow = today.plusDays(1).toString();
        // day() may switch the month page, so the wait repeats until tomorrow's cell is bound and
        // shows the primary-colour dot.
        Screens.waitUntil(() -> day(events.calendar, tomorrow) != null && dot(day(events.calendar, tomorrow)) == R.drawable.circle_small_primary_color);
        // Skipped across a month change: on Jan 31, tomorrow is Feb 1, on another page.
        if (today.getMonth() == today.plusDays(1).getMonth()) {
            assertEquals(R.drawable.circle_small_transparent, dot(day(events.calendar, today.toString())));
        }
        // Tapping the day reloads the list with a date parameter and leaves two events.
        day(events.calendar, tomorrow).getRoot().performClick();
        Screens.waitUntil(() -> events.events.getChildCount() == 2);
        assertEquals(Arrays.asList("Winter concert", "Choir and band\nAuditorium"), Screens.texts(events.events.getChildAt(0)).subList(0, 2));
        assertTrue(server.requests.contains("/api/v2/s/1012/events.json?page_size=20&page_no=1&date=" + tomorrow));

        // Opens the filter sheet of this fragment; its three rows are Show all followed by the
        // server's filters.
        app.filters.ui.FiltersDialogFragment sheet = filterSheet(fragment, events.filterLabel);
        assertEquals(Arrays.asList("Show all", "Sports", "This week"), Screens.texts(sheet.getView()));
        // Choosing Sports sends filter_id 6 with the day already picked, and also asks for the
        // calendar marks of the current year under filter 6.
        Screens.rowWith(sheet.binding.filterGroup, "Sports").performClick();
        Screens.waitUntil(() -> events.filterLabel.getText().toString().equals("Sports") && events.events.getChildCount() == 1
                && Screens.texts(events.events.getChildAt(0)).get(0).equals("Basketball practice"));
        assertTrue(server.requests.contains("/api/v2/s/1012/events.json?filter_id=6&page_size=20&page_no=1&date=" + tomorrow));
        Screens.waitUntil(() -> server.requests.contains("/api/v2/s/1012/calendar?filter=6&year=" + today.getYear()));

        androidx.viewpager2.widget.ViewPager2 months = events.calendar.binding.viewPager;
        // Jumping to the last month page without animation makes the calendar ask for the year two
        // after today's year.
        months.setCurrentItem(months.getAdapter().getItemCount() - 1, false);
        // 48 month pages at 12 a year makes four years of months once that year is added.
        Screens.waitUntil(() -> server.requests.contains("/api/v2/s/1012/calendar?filter=6&year=" + (today.getYear() + 2))
                && months.getAdapter().getItemCount() == 48);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    public void athleticsShowsTheGamesOfTheTeamChosenAndAddsAGameToTheCalendar() throws Exception {
        launchToHome();
        switchToRenoHigh();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof HomeFragment);
        tapSection("Athletics");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.athletics.ui.AthleticsFragment);
        com.branelor.media.athletics.ui.AthleticsFragment fragment = (com.branelor.media.athletics.ui.AthleticsFragment) Screens.shown(activity);
        binding.AthleticsFragmentBinding games = fragment.getBinding();
        // Three games are listed before a team is chosen; the first request sends an empty
        // filter_id.
        Screens.waitUntil(() -> games.scoresList.getChildCount() == 3);
        assertEquals("Choose a team", games.filterLabel.getText().toString());
        assertTrue(server.requests.contains("/api/v2/s/1015/scores_schedules.json?filter_id=&page_no=1&page_size=20"));

        app.filters.ui.FiltersDialogFragment sheet = filterSheet(fragment, games.filterLabel);
        // Choosing Football sends filter_id as %5B41%5D, the percent-encoding of [41], a bracketed
        // id list.
        Screens.rowWith(sheet.binding.filterGroup, "Football").performClick();
        Screens.waitUntil(() -> games.scoresList.getChildCount() == 2 && games.filterLabel.getText().toString().contains("1"));
        // With teams chosen, the label shows their count in place of Choose a team.
        assertEquals("  1   team chosen", games.filterLabel.getText().toString());
        assertTrue(server.requests.toString(), server.requests.contains("/api/v2/s/1015/scores_schedules.json?filter_id=%5B41%5D&page_no=1&page_size=20"));

        View game = games.scoresList.getChildAt(1);
        assertEquals(Arrays.asList("Football Varsity", "Reno Huskies vs. Galena Grizzlies"), Screens.texts(game).subList(0, 2));
        // The game row is clicked before its add-to-calendar button is pressed.
        game.performClick();
        game.findViewById(R.id.add_to_calendar).performClick();
        android.content.Intent insert = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Reno Huskies vs. Galena Grizzlies", insert.getStringExtra("title"));
        assertEquals("Home field", insert.getStringExtra("eventLocation"));
        // Timestamp.valueOf reads tomorrow at 18:00 in the JVM's default zone. The extra must hold
        // those epoch milliseconds.
        assertEquals(java.sql.Timestamp.valueOf(LocalDate.now().plusDays(1) + " 18:00:00").getTime(), insert.getSerializableExtra("beginTime"));
        game.findViewById(R.id.share).performClick();
        // Sharing starts a chooser, so the text is read from the intent wrapped in its
        // EXTRA_INTENT.
        android.content.Intent shared = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        String text = shared.getStringExtra(android.content.Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Football Varsity\nReno Huskies vs. Galena Grizzlies\n") && text.endsWith("6:00 PM | Home field"));

        // Runs the menu's calendar action directly, as tapping it would; the calendar container
        // becomes visible.
        games.menuView.getMenu().performIdentifierAction(R.id.athletics_menu_calendar, 0);
        String tomorrow = LocalDate.now().plusDays(1).toString();
        Screens.waitUntil(() -> games.calendarContainer.getVisibility() == View.VISIBLE && day(games.calendar, tomorrow) != null
                && dot(day(games.calendar, tomorrow)) == R.drawable.circle_small_primary_color);
        day(games.calendar, tomorrow).getRoot().performClick();
        Screens.waitUntil(() -> games.scoresList.getChildCount() == 1);
        // The day request keeps the team filter and puts the date before the paging parameters.
        assertTrue(server.requests.contains("/api/v2/s/1015/scores_schedules.json?filter_id=%5B41%5D&date=" + tomorrow + "&page_no=1&page_size=20"));

        String today = LocalDate.now().toString();
        Screens.waitUntil(() -> day(games.calendar, today) != null);
        day(games.calendar, today).getRoot().performClick();
        // Today has no game, so the list is hidden and the empty text shows.
        Screens.waitUntil(() -> games.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, games.scoresList.getVisibility());
        assertEquals("No games", games.emptyView.getText().toString());
        Screens.waitUntil(() -> day(games.calendar, tomorrow) != null);
        // Going back to tomorrow restores the list and hides the empty text again.
        day(games.calendar, tomorrow).getRoot().performClick();
        Screens.waitUntil(() -> games.scoresList.getVisibility() == View.VISIBLE && games.scoresList.getChildCount() == 1);
        assertEquals(View.GONE, games.emptyView.getVisibility());
    }

    @Test
    public void sectionsWithNoEntriesShowTheirEmptyState() throws Exception {
        // Empty arrays are set on three sections of the other school before launch, so each of
        // them loads with no entries.
        server.section(1015).add("scores", new com.google.gson.JsonArray());
        server.section(1012).add("events", new com.google.gson.JsonArray());
        server.section(1013).add("menus", new com.google.gson.JsonArray());
        launchToHome();
        switchToRenoHigh();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof HomeFragment);

        tapSection("Athletics");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.athletics.ui.AthleticsFragment);
        binding.AthleticsFragmentBinding games = ((com.branelor.media.athletics.ui.AthleticsFragment) Screens.shown(activity)).getBinding();
        Screens.waitUntil(() -> games.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, games.scoresList.getVisibility());

        tapSection("Events");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.events.ui.EventsFragment);
        app.databinding.EventsFragmentBinding events = ((com.branelor.media.events.ui.EventsFragment) Screens.shown(activity)).getBinding();
        Screens.waitUntil(() -> events.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("No events", events.emptyView.getText().toString());

        tapSection("Dining");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.dining.ui.DiningFragment);
        app.databinding.DiningFragmentBinding dining = ((com.branelor.media.dining.ui.DiningFragment) Screens.shown(activity)).getBinding();
        // The wait needs both the menus request without a filter and the disclaimer. The empty
        // list can then be asserted after loading has finished, not before it.
        Screens.waitUntil(() -> server.requests.contains("/api/v2/s/1013/menus.json?page_no=1&page_size=20") && dining.disclaimer.length() > 0);
        assertEquals(0, dining.menus.getAdapter().getItemCount());
    }

    @Test
    public void staffComeByPagesAreSearchedAndFilteredAndAMemberIsMailedFromTheDetail() throws Exception {
        launchToHome();
        tapSection("Staff");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.staff.ui.StaffFragment);
        com.branelor.media.staff.ui.StaffFragment fragment = (com.branelor.media.staff.ui.StaffFragment) Screens.shown(activity);
        app.databinding.StaffFragmentBinding staff = fragment.getBinding();
        // 22 staff means 20 on page 1 and 2 on page 2.
        Screens.waitUntil(() -> staff.staffList.getAdapter().getItemCount() == 22);
        assertTrue(server.requests.contains("/api/v2/s/1021/directories.json?page_no=1&page_size=20"));
        assertTrue(server.requests.contains("/api/v2/s/1021/directories.json?page_no=2&page_size=20"));

        // A query goes to the search endpoint with q and leaves two matches.
        staff.search.setText("ae");
        Screens.waitUntil(() -> staff.staffList.getAdapter().getItemCount() == 2);
        assertTrue(server.requests.contains("/api/v2/s/1021/directories/search?q=ae"));
        // A single space brings back all 22. The search request for %20 is counted, and must have
        // been sent exactly once.
        staff.search.setText(" ");
        Screens.waitUntil(() -> staff.staffList.getAdapter().getItemCount() == 22);
        assertEquals(1, java.util.Collections.frequency(server.requests, "/api/v2/s/1021/directories/search?q=%20"));
        staff.search.setText("ae");
        Screens.waitUntil(() -> staff.staffList.getAdapter().getItemCount() == 2);
        // Picking Science while the query is still ae sends both filter_id 51 and q. No member
        // matches, so the empty view shows.
        Screens.rowWith(filterSheet(fragment, staff.filterLabel).binding.filterGroup, "Science").performClick();
        Screens.waitUntil(() -> staff.emptyView.getVisibility() == View.VISIBLE && "Science".equals(staff.filterLabel.getText().toString()));
        assertTrue(server.requests.contains("/api/v2/s/1021/directories/search?filter_id=51&q=ae"));
        // Clearing the search returns to the paged list under the same filter, with 12 members.
        staff.search.setText("");
        Screens.waitUntil(() -> staff.staffList.getAdapter().getItemCount() == 12);
        assertTrue(server.requests.contains("/api/v2/s/1021/directories.json?filter_id=51&page_no=1&page_size=20"));

        staff.search.setText("ruiz");
        Screens.waitUntil(() -> staff.staffList.getAdapter().getItemCount() == 1 && staff.staffList.getChildCount() == 1);
        assertEquals(Arrays.asList("Ana Ruiz", "Chemistry teacher · Science"), Screens.texts(staff.staffList.getChildAt(0)));
        staff.staffList.getChildAt(0).performClick();
        // The member detail is a child fragment tagged staff_member. The wait also needs its view,
        // which is created after the fragment is added.
        Screens.waitUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("staff_member") != null
                && fragment.getChildFragmentManager().findFragmentByTag("staff_member").getView() != null);
        RecyclerView contacts = fragment.getChildFragmentManager().findFragmentByTag("staff_member").getView().findViewById(R.id.contacts);
        // Three contact rows; the Email row must start an ACTION_SENDTO intent with a mailto
        // address.
        Screens.waitUntil(() -> contacts.getChildCount() == 3);
        Screens.rowWith(contacts, "Email").performClick();
        android.content.Intent mail = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:ana.ruiz@example.org", mail.getDataString());
    }

    @Test
    public void documentsOpenAFolderFindAFileFromThreeLettersAndDownloadIt() throws Exception {
        launchToHome();
        tapSection("Documents");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.app.documents.ui.DocumentsFragment);
        com.branelor.app.documents.ui.DocumentsFragment fragment = (com.branelor.app.documents.ui.DocumentsFragment) Screens.shown(activity);
        databinding.FragmentDocumentsBinding documents = fragment.getBinding();
        // The top level lists two folders and one file with its size and a Share action.
        Screens.waitUntil(() -> documents.documentsList.getChildCount() == 3);
        assertEquals(Arrays.asList("Forms", "Calendars", "Handbook.pdf", "120 KB", "Share"), Screens.texts(documents.documentsList));

        Screens.rowWith(documents.documentsList, "Forms").performClick();
        Screens.waitUntil(() -> documents.documentsTabs.getTabCount() == 2 && documents.documentsList.getChildCount() == 3
                && Screens.texts(documents.documentsList).contains("Sports"));
        // Inside a folder, the first row leads back, and the tabs gain a second tab for the
        // folder's path.
        assertEquals(Arrays.asList("‹ Forms", "Sports", "Field trip form.pdf", "40 KB", "Share"), Screens.texts(documents.documentsList));
        assertEquals("/ Forms", documents.documentsTabs.getTabAt(1).getText().toString());
        assertTrue(server.requests.contains("/api/v2/s/1023/documents/folders/11.json?null"));

        fragment.searchMenuItem.expandActionView();
        fragment.searchView.setQuery("ph", false);
        // After a two-letter query, a 1.5-second wait must produce no search request; the longer
        // query below does.
        long waited = System.currentTimeMillis() + 1500;
        Screens.waitUntil(() -> System.currentTimeMillis() > waited);
        assertTrue(server.requests.stream().noneMatch(request -> request.contains("/documents/search")));
        fragment.searchView.setQuery("physical", false);
        Screens.waitUntil(() -> documents.documentsList.getChildCount() == 1);
        assertTrue(server.requests.contains("/api/v2/s/1023/documents/search?q=physical"));
        assertEquals(Arrays.asList("Sports physical.pdf", "55 KB", "Share"), Screens.texts(documents.documentsList));

        // Share on the row opens a bottom sheet. Its Share row then starts a chooser whose text
        // ends with the file path.
        documents.documentsList.getChildAt(0).findViewById(R.id.share).performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.app.documents.ui.DocumentsBottomSheet
                && Screens.shown(activity).getView() != null);
        Screens.rowWith((android.view.ViewGroup) Screens.shown(activity).getView(), "Share").performClick();
        android.content.Intent shared = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(android.content.Intent.EXTRA_TEXT).endsWith("/files/sports-physical.pdf"));
        // The sheet closes after sharing, leaving the documents fragment on top.
        Screens.waitUntil(() -> Screens.shown(activity) == fragment);

        documents.documentsList.getChildAt(0).performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.app.documents.ui.DocumentsDetailFragment
                && Screens.shown(activity).getView() != null);
        androidx.fragment.app.Fragment detail = Screens.shown(activity);
        String file = ((android.webkit.WebView) detail.getView().findViewById(R.id.web_view)).getUrl();
        // The detail WebView loads the gview viewer with the plain http file URL as its url
        // parameter.
        assertTrue(file, file.startsWith("https://docs.google.com/gview?embedded=true&url=http://") && file.endsWith("/files/sports-physical.pdf"));
        detail.getView().findViewById(R.id.download).performClick();
        Screens.waitUntil(() -> detail.getChildFragmentManager().findFragmentByTag("download") != null
                && detail.getChildFragmentManager().findFragmentByTag("download").getView() != null);
        // The download fragment's Download row hands one request to DownloadManager.
        Screens.rowWith((android.view.ViewGroup) detail.getChildFragmentManager().findFragmentByTag("download").getView(), "Download").performClick();
        android.app.DownloadManager downloads = (android.app.DownloadManager) activity.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, org.robolectric.Shadows.shadowOf(downloads).getRequestCount());
        // indexOf("url=") plus 4 skips those four characters. The request URI must equal the file
        // URL that follows them.
        assertEquals(file.substring(file.indexOf("url=") + 4),
                org.robolectric.Shadows.shadowOf(org.robolectric.Shadows.shadowOf(downloads).getRequest(0)).getUri().toString());
        // The destination is the public Downloads folder, under the file's title.
        assertEquals(new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "Sports physical.pdf").getPath(),
                org.robolectric.Shadows.shadowOf(org.robolectric.Shadows.shadowOf(downloads).getRequest(0)).getDestination().getPath());
    }

    @Test
    public void newsComeByPagesOfTheFilterChosenAndAnArticleOpensItsDetail() throws Exception {
        launchToHome();
        tapSection("Announcements");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.news.ui.NewsFragment);
        app.databinding.NewsFragmentBinding news = ((com.branelor.media.news.ui.NewsFragment) Screens.shown(activity)).getBinding();
        // 25 articles across two pages; the second page's request is asserted below.
        Screens.waitUntil(() -> news.news.getAdapter().getItemCount() == 25 && news.news.getChildCount() > 0);
        assertTrue(server.requests.contains("/api/v2/s/1022/combined_feeds.json?page_no=2&page_size=20"));
        assertEquals(Arrays.asList("All Posts", "Arts", "Sports"), Screens.texts(news.filters));

        // Picking Arts sends filter_id 62 from page 1 and leaves 12 articles.
        Screens.rowWith(news.filters, "Arts").performClick();
        Screens.waitUntil(() -> news.news.getAdapter().getItemCount() == 12 && news.news.getChildCount() > 0);
        assertTrue(server.requests.contains("/api/v2/s/1022/combined_feeds.json?filter_id=62&page_no=1&page_size=20"));
        assertEquals(Arrays.asList("Principal Reyes", "Announcement 2", "News number 2"), Screens.texts(news.news.getChildAt(0)));

        news.news.getChildAt(0).performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.news.ui.NewsDetailsDialogFragment
                && Screens.shown(activity).getView() != null);
        java.util.List<String> detail = Screens.texts(Screens.shown(activity).getView());
        // The detail's first two texts are the title and a line joining the author and the ISO
        // timestamp.
        assertEquals(Arrays.asList("Announcement 2", "Principal Reyes · 2026-12-03T08:00:00Z"), detail.subList(0, 2));
        // The body is trimmed, because its text carries surrounding whitespace.
        assertEquals("News number 2", detail.get(2).trim());
    }

    @Test
    public void aFailedLoadShowsItsErrorAndRetryLoadsTheNews() throws Exception {
        // The first request to the news path fails once, and the retry then loads normally.
        server.failOnce.add("/api/v2/s/1022/combined_feeds.json");
        launchToHome();
        tapSection("Announcements");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.news.ui.NewsFragment);
        app.databinding.NewsFragmentBinding news = ((com.branelor.media.news.ui.NewsFragment) Screens.shown(activity)).getBinding();
        Screens.waitUntil(() -> news.error.getVisibility() == View.VISIBLE);
        // A failed first load leaves the adapter empty.
        assertEquals(0, news.news.getAdapter().getItemCount());

        news.retry.performClick();
        // The retry must both fill 25 rows and hide the error.
        Screens.waitUntil(() -> news.news.getAdapter().getItemCount() == 25 && news.error.getVisibility() == View.GONE);
    }

    @Test
    public void theCombinedFeedShowsTheSchoolsArticlesAndPosts() throws Exception {
        launchToHome();
        switchToRenoHigh();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof HomeFragment);
        tapSection("Feed");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.app.home.combined.ui.CombinedFeedFragment);
        databinding.CombinedFeedFragmentBinding feed = ((com.branelor.app.home.combined.ui.CombinedFeedFragment) Screens.shown(activity)).getBinding();
        // The other school's feed has two items, an article and a post with photos.
        Screens.waitUntil(() -> feed.feedRecyclerView.getChildCount() == 2);
        assertTrue(server.requests.contains("/api/v2/s/1011/combined_feeds.json?page_no=1&page_size=20"));
        // Texts are collected across both rows in order, so the second row's photo count comes
        // last.
        assertEquals(Arrays.asList("Principal Reyes", "Winter break", "School closes on Friday", "Science fair · 2 photos"),
                Screens.texts(feed.feedRecyclerView));

        feed.feedRecyclerView.getChildAt(0).performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.news.ui.NewsDetailsDialogFragment
                && Screens.shown(activity).getView() != null);
        // Clicking the article row opens the news detail dialog with its title first.
        assertEquals("Winter break", Screens.texts(Screens.shown(activity).getView()).get(0));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    public void theLiveFeedShowsItsPostsOfTheFilterChosenAndAnImageOpensTheGalleryThere() throws Exception {
        launchToHome();
        tapSection("Live");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof app.live_feed.ui.LiveFeedFragment);
        app.databinding.NewsFragmentBinding live = ((app.live_feed.ui.LiveFeedFragment) Screens.shown(activity)).getBinding();
        // Two posts are shown before a filter is chosen.
        Screens.waitUntil(() -> live.news.getChildCount() == 2);
        assertTrue(server.requests.contains("/api/v2/s/1026/combined_feeds.json?page_no=1&page_size=20"));

        // Picking Clubs sends filter_id 72 and leaves one post.
        Screens.rowWith(live.filters, "Clubs").performClick();
        Screens.waitUntil(() -> live.news.getAdapter().getItemCount() == 1 && live.news.getChildCount() == 1
                && Screens.texts(live.news.getChildAt(0)).contains("Robotics club"));
        assertTrue(server.requests.contains("/api/v2/s/1026/combined_feeds.json?filter_id=72&page_no=1&page_size=20"));

        // The post's images sit in a ViewPager2. Its child 0 is the pager's inner RecyclerView,
        // where the holder for image 1 is looked up once the page is bound.
        androidx.viewpager2.widget.ViewPager2 images = live.news.getChildAt(0).findViewById(R.id.media_pager);
        images.setCurrentItem(1, false);
        Screens.waitUntil(() -> ((RecyclerView) images.getChildAt(0)).findViewHolderForAdapterPosition(1) != null);
        ((RecyclerView) images.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking the second image starts GalleryActivity with both image URLs.
        android.content.Intent gallery = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.branelor.gallery.GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        String[] urls = gallery.getStringArrayExtra("images");
        assertEquals(2, urls.length);
        assertTrue(urls[1], urls[1].endsWith("/files/robotics-club-2.jpg"));
        // Building the gallery from the captured intent checks that it opens on image 1, the one
        // tapped.
        com.branelor.gallery.GalleryActivity shown = Robolectric.buildActivity(com.branelor.gallery.GalleryActivity.class, gallery).setup().get();
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) shown.findViewById(R.id.gallery_pager)).getCurrentItem());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    public void formsComeByPagesAndASearchNarrowsThemOrFindsNone() throws Exception {
        launchToHome();
        tapSection("Forms");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.forms_v2.list.FormsV2Fragment);
        app.databinding.FormsV2FragmentBinding forms = ((com.branelor.media.forms_v2.list.FormsV2Fragment) Screens.shown(activity)).getBinding();
        // 25 forms across two pages.
        Screens.waitUntil(() -> forms.forms.getAdapter().getItemCount() == 25);
        // The page number goes as page[number], pages 1 and 2, not the page size.
        assertTrue(server.requests.contains("/api/v1/forms?scope=visible_on_school_mobile_app&secondary_organization_id=102&page%5Bnumber%5D=2&query="));

        forms.search.setText("photo");
        Screens.waitUntil(() -> forms.forms.getAdapter().getItemCount() == 1 && forms.forms.getChildCount() == 1);
        // Each form row shows its name, status and date as one text with a line break.
        assertEquals(Arrays.asList("Photo consent\nopen · 2027-01-25"), Screens.texts(forms.forms));

        forms.search.setText("zzz");
        // A query with no match empties the adapter and shows the empty view.
        Screens.waitUntil(() -> forms.emptyView.getVisibility() == View.VISIBLE && forms.forms.getAdapter().getItemCount() == 0);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    public void aLegacyFormIsFilledInUnderItsColourAndItsAnswersAreSent() throws Exception {
        launchToHome();
        tapSection("Permission slips");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.forms.ui.FormsFragment);
        app.forms.databinding.FormsFragmentBinding form = ((com.branelor.media.forms.ui.FormsFragment) Screens.shown(activity)).getBinding();
        // Waits until Submit is visible and the container's background is the colour sent with the
        // form.
        Screens.waitUntil(() -> form.submit.getVisibility() == View.VISIBLE
                && ((android.graphics.drawable.ColorDrawable) form.formsContainer.getBackground()).getColor() == 0xFF2E7D32);
        assertEquals("Field trip permission", form.title.getText().toString());
        assertEquals(Arrays.asList("Student name", "Trips", "Tick each trip your child may join.", "Museum", "Zoo", "Theatre", "Allergies"),
                Screens.texts(form.fields));

        ((android.widget.EditText) form.fields.getChildAt(1)).setText("Ana Ruiz");
        ((android.widget.CheckBox) form.fields.getChildAt(5)).setChecked(true);
        ((android.widget.CheckBox) form.fields.getChildAt(4)).setChecked(true);
        ((android.widget.CheckBox) form.fields.getChildAt(6)).setChecked(true);
        ((android.widget.CheckBox) form.fields.getChildAt(6)).setChecked(false);
        // By child index, 1 is the name field and 4 to 6 are the Museum, Zoo and Theatre boxes.
        // Zoo is ticked before Museum, and Theatre is ticked then unticked, so the trips are sent
        // as Zoo Museum.
        form.submit.performClick();
        Screens.waitUntil(() -> form.status.getText().toString().equals("Your form was sent."));

        // The options go in the order ticked; the empty allergies are left out.
        assertEquals("[{\"611\":\"Ana Ruiz\",\"612\":\"Zoo Museum\"}]", server.section(1027).get("submissions").toString());
        assertTrue(server.requests.contains("/api/v2/s/1027/form.json?null"));
    }

    /** Opens the form that the search finds, from the forms section, and waits for its first question. */
    private app.forms.binding.FormDetailsBinding openForm(String search) throws Exception {
        launchToHome();
        tapSection("Forms");
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.forms_v2.list.FormsV2Fragment);
        app.databinding.FormsV2FragmentBinding forms = ((com.branelor.media.forms_v2.list.FormsV2Fragment) Screens.shown(activity)).getBinding();
        forms.search.setText(search);
        // Waits for a single match before clicking it, so row 0 is the form searched for.
        Screens.waitUntil(() -> forms.forms.getAdapter().getItemCount() == 1 && forms.forms.getChildCount() == 1);
        forms.forms.getChildAt(0).performClick();
        Screens.waitUntil(() -> Screens.shown(activity) instanceof com.branelor.media.forms_v2.details.FormV2DetailsFragment
                && ((com.branelor.media.forms_v2.details.FormV2DetailsFragment) Screens.shown(activity)).getBinding().questionsRecyclerView.getChildCount() > 0);
        return ((com.branelor.media.forms_v2.details.FormV2DetailsFragment) Screens.shown(activity)).getBinding();
    }

    /** The row of the question, once the list shows it. */
    private static RecyclerView.ViewHolder question(app.forms.binding.FormDetailsBinding form, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null until the RecyclerView has bound that
        // position, hence the wait.
        Screens.waitUntil(() -> form.questionsRecyclerView.findViewHolderForAdapterPosition(position) != null);
        return form.questionsRecyclerView.findViewHolderForAdapterPosition(position);
    }

    private static android.widget.RadioGroup radios(app.forms.binding.FormDetailsBinding form, int position) throws Exception {
        RecyclerView.ViewHolder row = question(form, position);
        // A radio question may be bound as either holder type; both bindings expose a radioGroup.
        return row instanceof app.forms.details.QuestionsAdapter.RadioGroupHolder
                ? ((app.forms.details.QuestionsAdapter.RadioGroupHolder) row).getBinding().radioGroup
                : ((app.forms.details.QuestionsAdapter.RadioDropdownHolder) row).getBinding().radioGroup;
    }

    /** Taps the box of the option in a list of options, once the list shows it. */
    private static void tick(RecyclerView options, int position) throws Exception {
        // The box is the row's first child and is clicked directly.
        Screens.waitUntil(() -> options.findViewHolderForAdapterPosition(position) != null);
        ((android.view.ViewGroup) options.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    public void aFormV2ShowsEachElementAsItsKindTakesAnswersForTheCurrentQuestionAndIsSentOnceTheRequiredAreAnswered() throws Exception {
        app.forms.binding.FormDetailsBinding form = openForm("photo");
        // Maps positions 0 to 4 to their view types and creates fresh holders to read their class
        // names. This checks the adapter's type mapping, not the rows on screen.
        assertEquals(Arrays.asList("ShortAnswerHolder", "RadioGroupHolder", "ChoiceViewHolder", "RadioDropdownHolder", "DropdownViewHolder"),
                Arrays.asList(0, 1, 2, 3, 4).stream().map(i -> form.questionsRecyclerView.getAdapter().getItemViewType(i))
                        .map(type -> form.questionsRecyclerView.getAdapter().createViewHolder(form.questionsRecyclerView, type).getClass().getSimpleName())
                        .collect(java.util.stream.Collectors.toList()));
        // Two of the questions are required; the counter starts on the first.
        assertEquals("Required 1 of 2", form.counter.getText().toString());
        assertEquals(Arrays.asList("Student name"), Screens.texts(question(form, 0).itemView));
        assertEquals(Arrays.asList("Question", "2/5", "May we publish photos?", "Yes", "No"), Screens.texts(question(form, 1).itemView));

        ((android.widget.EditText) question(form, 0).itemView.findViewById(R.id.et_answer_response)).setText("Ana Ruiz");
        // A pick on a question that is not the current one is not taken.
        radios(form, 1).getChildAt(0).performClick();
        // -1 means no button in the group is checked, so the pick made away from the current
        // question was dropped.
        assertEquals(-1, radios(form, 1).getCheckedRadioButtonId());
        // Four Continue presses move from question 1 to question 5, the last.
        for (int i = 0; i < 4; i++) press(form.continueButton);
        // On the last question, Submit shows in Continue's place.
        Screens.waitUntil(() -> form.continueButton.getVisibility() == View.GONE);
        press(form.submitButton);
        // The photos question has no answer: the screen says so and goes to it, and nothing is sent.
        Screens.waitUntil(() -> form.requiredPendingLabel.getVisibility() == View.VISIBLE && form.counter.getText().toString().equals("Required 2 of 2"));
        assertTrue(server.form("id", "24").getAsJsonArray("responses").isEmpty());

        // The photos question is current again after the failed submit, so the pick is taken this
        // time.
        radios(form, 1).getChildAt(0).performClick();
        press(form.continueButton);
        tick(((app.forms.details.QuestionsAdapter.ChoiceViewHolder) question(form, 2)).getBinding().recyclerView, 1);
        // Nor a pick in the option list of a question that is not the current one.
        radios(form, 3).getChildAt(0).performClick();
        assertEquals(-1, radios(form, 3).getCheckedRadioButtonId());
        press(form.continueButton);
        radios(form, 3).getChildAt(2).performClick();
        // The third option's text is copied into the dropdown field.
        assertEquals("8", ((app.forms.details.QuestionsAdapter.RadioDropdownHolder) question(form, 3)).getBinding().dropdownMenu.getText().toString());
        press(form.continueButton);
        // The holder's binding field is read directly to reach the dropdown and its option list.
        app.databinding.FormDetailsBindingImpl clubs = ((app.forms.details.QuestionsAdapter.DropdownViewHolder) question(form, 4)).binding;
        clubs.dropdownMenu.performClick();
        tick(clubs.optionsList, 0);
        tick(clubs.optionsList, 3);
        // The ticked options are joined with a comma and a space, in list order.
        assertEquals("Chess, Robotics", clubs.dropdownMenu.getText().toString());
        press(form.submitButton);
        Screens.waitUntil(() -> Screens.texts(activity.getWindow().getDecorView()).contains("Photo consent was sent."));
        assertTrue(Screens.shown(activity) instanceof com.branelor.media.forms_v2.list.FormsV2Fragment);
        // One submission holds one entry per answer. The multiple-choice element 245 appears
        // twice, once for each ticked option, 2451 and 2454.
        assertEquals("[[{\"form_element_id\":241,\"answer\":\"Ana Ruiz\"},{\"form_element_id\":242,\"element_choice_id\":\"2421\"},"
                + "{\"form_element_id\":243,\"element_choice_id\":\"2432\"},{\"form_element_id\":244,\"element_choice_id\":\"2443\"},"
                + "{\"form_element_id\":245,\"element_choice_id\":\"2451\"},{\"form_element_id\":245,\"element_choice_id\":\"2454\"}]]",
                server.form("id", "24").get("responses").toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    public void aFormTheServerRefusesStaysOpenWithItsErrorAndItsPrivacyPolicyOpensOutside() throws Exception {
        // Opens the form found by the photo search, as in the test above.
        app.forms.binding.FormDetailsBinding form = openForm("photo");
        // The places become required on the server once the form is open.
        server.form("id", "24").getAsJsonArray("elements").get(0).getAsJsonObject().getAsJsonObject("config").addProperty("required_answer", true);
        ((android.widget.EditText) question(form, 0).itemView.findViewById(R.id.et_answer_response)).setText("Ana Ruiz");
        // Answers question 1 and moves on; the photos answer is picked on question 2, then three
        // presses reach question 5, where Submit shows.
        press(form.continueButton);
        radios(form, 1).getChildAt(0).performClick();
        for (int i = 0; i < 3; i++) press(form.continueButton);
        press(form.submitButton);

        // The refusal keeps the details screen open with its error message.
        Screens.waitUntil(() -> Screens.texts(activity.getWindow().getDecorView()).contains("The form could not be sent."));
        assertTrue(Screens.shown(activity) instanceof com.branelor.media.forms_v2.details.FormV2DetailsFragment);
        form.privacyPolicy.performClick();
        // The privacy link starts a chooser wrapping a view intent for the policy address.
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("https://portal.example/privacy", ((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getDataString());
    }

    /** Presses a button of the form once the list has settled, which it shows then. */
    private static void press(View button) {
        // Runs the main looper's tasks that fall due within 500 ms, so the list and buttons
        // settle. The button must then be visible before it is clicked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
    }

    /** Taps the section's filter button and waits for its filter sheet. */
    private static app.filters.ui.FiltersDialogFragment filterSheet(androidx.fragment.app.Fragment section, View button) throws Exception {
        button.performClick();
        // The sheet is added under the tag filters in the section's child manager. The wait also
        // needs its view, since the rows are read from it.
        Screens.waitUntil(() -> section.getChildFragmentManager().findFragmentByTag("filters") != null
                && section.getChildFragmentManager().findFragmentByTag("filters").getView() != null);
        return (app.filters.ui.FiltersDialogFragment) section.getChildFragmentManager().findFragmentByTag("filters");
    }

    /** The cell of the day ("yyyy-MM-dd") in the month grid, its month shown. */
    private static com.branelor.reno610.databinding.CalendarDayItemBinding day(com.branelor.calendar.ui.CalendarView calendar, String date) {
        // Switches the pager to the month that holds the date, then searches that page's attached
        // day cells. Returns null when no such page or cell is bound, so callers wrap it in waits.
        androidx.viewpager2.widget.ViewPager2 months = calendar.binding.viewPager;
        java.util.List<app.calendar.ui.CalendarMonth> list = calendar.adapter.getCurrentList();
        for (int i = 0; i < list.size(); i++) {
            // A month matches when the date string starts with its year-month value, for example
            // 2026-12-15 with 2026-12. The page is switched without animation only if it is not
            // already current.
            if (date.startsWith(list.get(i).getYearMonth()) && months.getCurrentItem() != i) months.setCurrentItem(i, false);
        }
        // Child 0 of a ViewPager2 is its inner RecyclerView. The page's holder is null until that
        // page has been laid out.
        RecyclerView.ViewHolder page = ((RecyclerView) months.getChildAt(0)).findViewHolderForAdapterPosition(months.getCurrentItem());
        if (page == null) return null;
        RecyclerView days = ((com.branelor.calendar.ui.CalendarView.MonthHolder) page).getDays();
        for (int i = 0; i < days.getChildCount(); i++) {
            com.branelor.reno610.databinding.CalendarDayItemBinding cell =
                    ((app.calendar.ui.CalendarDayViewHolder) days.getChildViewHolder(days.getChildAt(i))).getBinding();
            // Only cells attached to the days list are checked; a day not laid out yields null.
            if (cell.getDay().getYearMonthDay().equals(date)) return cell;
        }
        return null;
    }

    /** The image the cell's dot shows. */
    private static int dot(com.branelor.reno610.databinding.CalendarDayItemBinding cell) {
        // getCreatedFromResId returns the drawable resource the dot was loaded from, so it can be
        // compared with R.drawable ids.
        return org.robolectric.Shadows.shadowOf(cell.eventDot.getDrawable()).getCreatedFromResId();
    }

    /** Pulls the list down as a finger would, which asks for a refresh. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // setRefreshing alone does not call the refresh listener. The listener is therefore read
        // from SwipeRefreshLayout's private mListener field and called here.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, so the layout is in the refreshing state the app clears
        // when its reload ends; the test waits on that.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
