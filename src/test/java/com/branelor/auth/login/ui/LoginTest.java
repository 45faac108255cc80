/*
 * Drives the sign-in screen of MainActivity against a freshly seeded PortalServer for each test.
 * @Before starts the server and the activity and waits until LoginFragment is on top; @After stops
 * the server. Helpers read the top fragment of the nav host, the login binding, the AuthRepository
 * from the application's component, and the default shared preferences where tokens and the
 * remembered email are kept. The tests cover password sign-in and its error, a provider's web page
 * and back, password reset, token refresh after expiry, and sign-out.
 */
package com.branelor.auth.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.branelor.app.application.MainApplication;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.activity.Screens;
import com.branelor.reno610.R;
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

import app.auth.AuthRepository;
import app.dto2.ClassesDTO;
import app.login.binding.LoginBinding;
import retrofit2.Response;
import stubs.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private PortalServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = new PortalServer(PortalServer.seed()).start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // binding() and signIn() cast the top fragment to LoginFragment, so each test may start
        // only after this wait has passed.
        Screens.waitUntil(() -> shown() instanceof LoginFragment);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Takes the last fragment in the nav host's child manager as the one on screen. Returns null
     * while none is attached, so the instanceof checks in the waits fail quietly instead of
     * throwing.
     */
    private Fragment shown() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    private LoginBinding binding() {
        // Throws ClassCastException once navigation has left the login screen, so it is only for
        // use while LoginFragment is shown.
        return ((LoginFragment) shown()).getBinding();
    }

    private AuthRepository auth() {
        return ((MainApplication) activity.getApplication()).appComponent.authRepositoryProvider.get();
    }

    private String stored(String key) {
        // Reads the default preferences file, named as the package name plus _preferences, in
        // private mode 0. A missing key reads as the empty string, which the assertions treat as
        // "not stored".
        return activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).getString(key, "");
    }

    private boolean showsText(String text) {
        return Screens.texts(activity.getWindow().getDecorView()).contains(text);
    }

    private void signIn(String email, String password) {
        binding().usernameInput.setText(email);
        binding().passwordInput.setText(password);
        // Each binding() call looks up the shown fragment again, so the fields and the click all
        // reach the same LoginFragment only while it stays on top.
        binding().loginButton.performClick();
    }

    private void signInAsParent() throws Exception {
        signIn("parent@example.com", "reno-2026");
        // Waits only for leaving the login screen, not for any particular destination.
        Screens.waitUntil(() -> !(shown() instanceof LoginFragment));
    }

    @Test
    public void signInStoresTheSessionAndGoesOnToTheSchool_wrongPasswordShowsTheError() throws Exception {
        signIn("parent@example.com", "wrong");
        Screens.waitUntil(() -> showsText("Invalid email or password"));
        assertTrue(shown() instanceof LoginFragment);
        // A refused sign-in must write no access token.
        assertEquals("", stored("user_token"));

        // The box is ticked before the successful attempt, so that remembered_email gets written
        // by it.
        binding().rememberMe.setChecked(true);
        signInAsParent();

        // The school's sections menu, or already the first section over it.
        assertTrue(shown() instanceof sections.SectionsMenuFragment || shown() instanceof app.home.ui.HomeFragment);
        // The stored access token must split on dots into three parts, as a JSON Web Token's
        // header, payload and signature do.
        assertEquals(3, stored("user_token").split("\\.").length);
        assertFalse(stored("refresh_token").isEmpty());
        assertEquals("parent@example.com", stored("remembered_email"));
        assertEquals("parent@example.com", auth().getUserInfoStateFlow().getValue().getUsername());
        assertEquals("parent", auth().getUserInfoStateFlow().getValue().getRoomsRole());
    }

    @Test
    public void providerButtonOpensItsPageAndBackReturnsToTheForm() throws Exception {
        binding().googleButton.performClick();
        // The back callback is turned on while the provider page is up, so its being enabled is
        // the sign that the page has opened.
        Screens.waitUntil(() -> ((LoginFragment) shown()).backPressedCallback.isEnabled());

        // The page of the provider tapped opens, at the sign-in server's address.
        assertEquals(System.getProperty("login.url") + "/users/auth/google_oauth2", shadowOf(binding().webView).getLastLoadedUrl());
        // The state's URL must match the URL the WebView actually loaded.
        assertEquals(shadowOf(binding().webView).getLastLoadedUrl(), ((LoginFragment) shown()).socialLoginState.getValue().socialLoginUrl);

        // The back press is consumed by the enabled callback, which closes the page and disables
        // itself; the activity is not finished.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Screens.waitUntil(() -> !((LoginFragment) shown()).backPressedCallback.isEnabled());
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void resetPasswordAsksTheServerToMailTheLink_unknownEmailShowsTheError() throws Exception {
        binding().forgotPasswordButton.performClick();
        Screens.waitUntil(() -> binding().resetForm.getVisibility() == View.VISIBLE);

        binding().emailInput.setText("nobody@example.com");
        binding().resetButton.performClick();
        Screens.waitUntil(() -> showsText("Email not found"));

        binding().emailInput.setText("parent@example.com");
        binding().resetButton.performClick();
        Screens.waitUntil(() -> showsText("Check your email for the link to reset your password"));
        // The server's user record carries the flag set by the successful reset request.
        assertTrue(server.user("parent@example.com").get("reset_password_requested").getAsBoolean());
        assertEquals(View.VISIBLE, binding().loginForm.getVisibility());
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallRetried() throws Exception {
        signInAsParent();
        String oldToken = stored("user_token");
        // Once the server has expired the access tokens, the call below returns 200 only if the
        // client refreshes the token and retries. The stored token then differs from oldToken.
        server.expireAccessTokens();

        // runBlocking takes the lambda as the coroutine body and passes its continuation as the
        // last argument of the suspend API call, so Java can wait for the Response.
        Response<ClassesDTO> response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ((MainApplication) activity.getApplication()).appComponent.classesRepositoryProvider.get()
                        .getClassesApi().getTeacherClasses(null, continuation));

        assertEquals(200, response.code());
        assertEquals("Biology 9", response.body().getClasses().get(0).getClassName());
        assertNotEquals(oldToken, stored("user_token"));

        // A refused refresh gives the 401 back to the caller.
        server.expireAccessTokens();
        // commit() writes synchronously, so the next call already reads the refresh token that the
        // server never issued.
        activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).edit()
                .putString("refresh_token", "not-issued").commit();
        Response<ClassesDTO> refused = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                ((MainApplication) activity.getApplication()).appComponent.classesRepositoryProvider.get()
                        .getClassesApi().getTeacherClasses(null, continuation));
        // The call comes back with status 401 instead of throwing, so the code can be asserted.
        assertEquals(401, refused.code());
    }

    @Test
    public void signOutDeletesTheDeviceTokenClearsTheSessionAndShowsSignIn() throws Exception {
        signInAsParent();
        JsonObject user = server.user("parent@example.com");
        // The device token is registered with the server after sign-in finishes, so the test waits
        // until the record holds exactly one.
        Screens.waitUntil(() -> user.has("device_tokens") && user.getAsJsonArray("device_tokens").size() == 1);

        // setLoggedOut is a suspend function; runBlocking holds the test until it returns, and the
        // screen change is then awaited separately.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> auth().setLoggedOut(continuation));
        Screens.waitUntil(() -> shown() instanceof LoginFragment);

        // The same JsonObject fetched before sign-out shows the server's device token list
        // emptied.
        assertEquals(0, user.getAsJsonArray("device_tokens").size());
        assertEquals("", stored("user_token"));
        assertEquals("", stored("refresh_token"));
        assertEquals("", auth().getUserInfoStateFlow().getValue().getUsername());
    }
}
