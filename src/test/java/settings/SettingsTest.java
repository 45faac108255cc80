/*
 * Robolectric tests that drive MainActivity's settings screen against a stubbed PortalServer and
 * check that choices reach shared preferences, the running app and the server. Before each test a
 * freshly seeded server is started, a token and the seen-schools flag are written into
 * preferences, and the activity is launched. Helpers open settings, open the sheets its cards show
 * as child fragments, and find sheet rows by their text. Loading is asynchronous, so every step
 * polls with Screens.waitUntil before it reads the screen.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.branelor.app.application.MainApplication;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.activity.Screens;
import com.branelor.reno610.R;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Started fresh for each test and stopped after it, so each test begins from
     * PortalServer.seed() data.
     */
    private PortalServer server;
    /**
     * Replaced by the relaunch in the language test, so lambdas read this field rather than a
     * captured copy.
     */
    private MainActivity activity;
    private SharedPreferences preferences;

    @Before
    public void start() throws Exception {
        Screens.forgetWorkManager();
        server = new PortalServer(PortalServer.seed()).start();
        Context context = RuntimeEnvironment.getApplication();
        // The package name plus "_preferences" is the file name Android uses for default shared
        // preferences.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the token and flag are stored before the activity
        // reads them on launch.
        preferences.edit().putString("user_token", "stored-token").putBoolean("select_your_schools_seen", true).commit();
        activity = launch();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private MainActivity launch() throws Exception {
        MainActivity launched = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-empty title is taken as the sign that the first screen has loaded.
        Screens.waitUntil(() -> launched.binding.title.getText().length() > 0);
        return launched;
    }

    /** Opens the settings once the phone is subscribed to the first school's groups. */
    private SettingsFragment openSettings() throws Exception {
        // The settings card counts are waited on only after this flag shows the first school's
        // group subscription is done.
        Screens.waitUntil(() -> preferences.getBoolean("subscribed_to_first_org_push_groups", false));
        activity.binding.settingsButton.performClick();
        // Waits for the language name and a push group count of "2", so later checks don't read a
        // half-filled screen.
        Screens.waitUntil(() -> Screens.shown(activity) instanceof SettingsFragment
                && ((SettingsFragment) Screens.shown(activity)).getBinding().languageName.length() > 0
                && ((SettingsFragment) Screens.shown(activity)).getBinding().pushGroupsCount.getText().toString().equals("2"));
        return (SettingsFragment) Screens.shown(activity);
    }

    /** The sheet the card opened, once it shows more than its title. */
    private ViewGroup sheet(SettingsFragment settings, View card) throws Exception {
        card.performClick();
        Screens.waitUntil(() -> {
            List<Fragment> sheets = settings.getChildFragmentManager().getFragments();
            // The newest sheet is the last child fragment; more than one child view means its rows
            // are shown beside the title.
            return !sheets.isEmpty() && sheets.get(sheets.size() - 1).getView() != null
                    && ((ViewGroup) sheets.get(sheets.size() - 1).getView()).getChildCount() > 1;
        });
        List<Fragment> sheets = settings.getChildFragmentManager().getFragments();
        return (ViewGroup) sheets.get(sheets.size() - 1).getView();
    }

    /** The push groups sheet, once it shows the stored subscriptions: Reno High's groups. */
    private ViewGroup pushSheet(SettingsFragment settings) throws Exception {
        ViewGroup sheet = sheet(settings, settings.getBinding().pushCard);
        java.util.function.BooleanSupplier stored = () -> Screens.texts(sheet).contains("Galena Parents")
                && ((CheckBox) item(sheet, "Reno High Athletics")).isChecked();
        Screens.waitUntil(stored);
        // The screen's own load of the groups lists them unchecked for a moment before it stores them.
        Thread.sleep(500);
        // Runs main-looper tasks posted during the sleep, so the second wait sees the state after
        // the screen's own load rather than the brief unchecked list.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.waitUntil(stored);
        return sheet;
    }

    /** Picks the item in the choice sheet the card opens. */
    private void choose(SettingsFragment settings, View card, String text) throws Exception {
        item(sheet(settings, card), text).performClick();
        // The sheet closes after a pick, leaving no child fragments, so the next step never reads
        // the old sheet.
        Screens.waitUntil(() -> settings.getChildFragmentManager().getFragments().isEmpty());
    }

    private View item(ViewGroup sheet, String text) {
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (Screens.texts(sheet.getChildAt(i)).contains(text)) return sheet.getChildAt(i);
        }
        // Lists the sheet's texts so a failing test shows what was there instead.
        throw new AssertionError(text + " not in " + Screens.texts(sheet));
    }

    @Test
    public void confirmSavesTheLanguageAndTheDefaultSchoolThatTheAppThenUses() throws Exception {
        SettingsFragment settings = openSettings();
        // The settings screen lists its texts in this order, and the counts read "1" organization
        // and "2" push groups.
        assertEquals(Arrays.asList("Settings", "Language", "English", "Default school", "Galena Middle School",
                "My organizations", "1", "Push groups", "2", "Confirm", "Privacy policy", "Version 3.7.0"),
                Screens.texts(settings.requireView()));

        choose(settings, settings.getBinding().languageCard, "Español");
        choose(settings, settings.getBinding().schoolCard, "Reno High School");
        assertEquals("Reno High School", settings.getBinding().organizationName.getText().toString());
        assertEquals("Español", settings.getBinding().languageName.getText().toString());
        // Picking a language only changes what the screen shows; preferences still hold English
        // until Confirm.
        assertTrue(preferences.getString("app_language", "").contains("\"code\":\"en\""));

        settings.getBinding().privacyPolicyContainer.performClick();
        // Returns the intent the privacy row started, whose data is the policy address.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://portal.example/privacy", privacy.getDataString());

        settings.getBinding().confirmButton.performClick();
        Screens.waitUntil(() -> !(Screens.shown(activity) instanceof SettingsFragment));
        // After Confirm the language, the default school (101, Reno High School) and the request
        // interceptor's language all switch to the choices.
        assertTrue(preferences.getString("app_language", "").contains("\"code\":\"es\""));
        assertEquals(101L, preferences.getLong("default_school_id", -1));
        assertEquals("es", ((MainApplication) activity.getApplication()).appComponent.sectionsRequestInterceptorProvider.get().getLanguage());

        activity.finish();
        // Relaunching reads the stored settings afresh, so the title and language name prove they
        // persist.
        activity = launch();
        Screens.waitUntil(() -> activity.binding.title.getText().toString().equals("Reno High School"));
        SettingsFragment again = openSettings();
        assertEquals("Español", again.getBinding().languageName.getText().toString());
    }

    @Test
    public void thePushGroupsSheetSubscribesAndUnsubscribesTheDevice() throws Exception {
        SettingsFragment settings = openSettings();
        ViewGroup sheet = pushSheet(settings);
        assertEquals(Arrays.asList("Reno High School", "Reno High Parents", "Reno High Athletics",
                "Galena Middle School", "Galena Parents", "Done"), Screens.texts(sheet));

        item(sheet, "Reno High Athletics").performClick();
        item(sheet, "Galena Parents").performClick();
        item(sheet, "Done").performClick();

        // Toggling both rows and pressing Done leaves the server's first device record with groups
        // 201 and 203.
        Screens.waitUntil(() -> server.data().getAsJsonArray("devices").get(0).getAsJsonObject()
                .getAsJsonArray("groups").toString().equals("[201,203]"));
        // The app's own record of checked groups must match the server, and the card count stays
        // at 2.
        Screens.waitUntil(() -> Screens.checkedGroups().equals(Arrays.asList(201L, 203L))
                && settings.getBinding().pushGroupsCount.getText().toString().equals("2"));
    }

    @Test
    public void aGroupTheServerNoLongerHasStaysUnchecked() throws Exception {
        SettingsFragment settings = openSettings();
        ViewGroup sheet = pushSheet(settings);
        // Deletes the third group of organization 2484 on the server while the sheet still shows
        // it.
        server.organization(2484).getAsJsonArray("groups").remove(2);

        item(sheet, "Galena Parents").performClick();
        item(sheet, "Reno High Athletics").performClick();
        item(sheet, "Done").performClick();

        // The subscription is asked first, then the other group turned off.
        Screens.waitUntil(() -> Screens.checkedGroups().equals(Arrays.asList(201L)));
        // Checked right after the wait: by then the server holds only group 201.
        assertEquals("[201]", server.data().getAsJsonArray("devices").get(0).getAsJsonObject().getAsJsonArray("groups").toString());
        // The card's count then drops to 1, matching the single stored group.
        Screens.waitUntil(() -> settings.getBinding().pushGroupsCount.getText().toString().equals("1"));
    }
}
