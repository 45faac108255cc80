/*
 * Checks what a start with a stored session shows: the selected school with its six sections, or
 * the server's error when the organization has no schools. Each test builds and starts its own
 * PortalServer, which is stopped after it.
 */
package com.branelor.app.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;


import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    private PortalServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void startSelectsTheLastSchoolAndListsItsSectionsUnderItsFirst() throws Exception {
        server = new PortalServer(PortalServer.seed()).start();
        Screens.storeSession();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.backToSections(activity);
        RecyclerView sections = activity.findViewById(R.id.sections_recycler);

        // Polling the child count rather than waiting a fixed time tolerates the sections loading
        // on other threads.
        Screens.waitUntil(() -> sections.getChildCount() == 6);

        assertEquals("Galena Middle School", activity.binding.title.getText().toString());
        assertEquals(Arrays.asList("Home", "Announcements", "Staff", "Documents", "Notifications", "Pages"), Screens.texts(sections));
        assertEquals(View.GONE, activity.binding.loading.getVisibility());
    }

    @Test
    public void startWithNoSchoolsEndsLoadingWithTheServersError() throws Exception {
        server = new PortalServer(PortalServer.seed());
        // Schools are removed before start, so the first request already finds none.
        server.organization(2484).remove("schools");
        server.start();
        Screens.storeSession();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Screens.waitUntil(() -> activity.binding.loading.getVisibility() == View.GONE);

        assertEquals("This organization has no schools yet", activity.binding.title.getText().toString());
        RecyclerView sections = activity.findViewById(R.id.sections_recycler);
        assertEquals(0, sections.getChildCount());
        // With no schools, the selected school has no id above zero.
        assertFalse(activity.getViewModel().getSelectedSchool().getValue().getId() > 0);
    }
}
