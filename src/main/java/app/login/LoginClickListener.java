/*
 * Routes each click from the login screen to the view model bound on the listener, choosing the
 * branch by the action number set at construction. Actions 1 and 2 set toggleState to false and
 * true. Action 3 reads the username and password, marks login as loading, and launches the login
 * flow with its result and error handlers. Actions 4 to 6 set an external sign-in URL and raise
 * openAuthUrl. Action 7 starts a password reset for the entered email. Each branch does nothing
 * when the binding has no view model, and any other action number is ignored.
 */
package app.login;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.auth.AuthRepository;
import app.auth.model.AuthTokenState;
import app.auth.LoginCall;
import app.auth.ResetPasswordCallKt;

import app.binding.LoginBindingImpl;

import app.network.resource.Resource;

import app.login.callbacks.LoginErrorAction;
import app.login.callbacks.LoginResultAction;
import app.login.callbacks.LoginResultFlow;
import app.login.callbacks.LoginViewModel;
import app.login.callbacks.ResetPasswordResultAction;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.Objects;

/**
 * Listener that simplifies click listeners for buttons on the {@link LoginBindingImpl}.
 */
public final class LoginClickListener implements View.OnClickListener {

    /**
     * The interface declares nothing, but onClick casts the listener to LoginBindingImpl, so the
     * object passed here must be that binding or the cast fails at click time.
     */
    public interface LoginActions {}

    public final LoginActions listener;
    /**
     * Picks the branch in onClick: values 1 to 7 do something, and any other value falls to the
     * default and does nothing.
     */
    public final int action;

    /**
     * Processes a click listener under a certain action.
     * @param listener callback
     * @param action action to execute
     */
    public LoginClickListener(LoginActions listener, int action) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        final LoginBindingImpl resources = (LoginBindingImpl) listener;
        // A null listener throws here, before any action is examined.
        Objects.requireNonNull(resources);
        switch (action) {
            case 1:
                // The view model is read from the binding at click time, not at construction, so a
                // model bound after this listener was created is still used.
                LoginViewModel boundViewModel = resources.viewModel;
                if (boundViewModel != null) {
                    boundViewModel.toggleState.setValue(Boolean.FALSE);
                }
                break;
            case 2:
                boundViewModel = resources.viewModel;
                if (boundViewModel != null) {
                    boundViewModel.toggleState.setValue(Boolean.TRUE);
                }
                break;
            case 3:
                boundViewModel = resources.viewModel;
                if (boundViewModel != null) {
                    AppCompatEditText text = resources.usernameInput;
                    if (text != null) {
                        text.getText();
                        if (resources.usernameInput.getText() != null) {
                            resources.usernameInput.getText().toString();
                            AppCompatEditText text2 = resources.passwordInput;
                            if (text2 != null) {
                                text2.getText();
                                if (resources.passwordInput.getText() != null) {
                                    resources.passwordInput.getText().toString();
                                    // Both texts are taken exactly as typed, with no trimming or
                                    // emptiness check, so empty fields still start a login
                                    // request.
                                    String username = resources.usernameInput.getText().toString();
                                    String password = resources.passwordInput.getText().toString();
                                    Objects.requireNonNull(boundViewModel);
                                    Intrinsics.checkNotNullParameter(username, "username");
                                    Intrinsics.checkNotNullParameter(password, "password");
                                    // reset runs before Loading is posted, so the new attempt's
                                    // Loading value is the one left in loginState when the call
                                    // begins.
                                    boundViewModel.reset();
                                    boundViewModel.repository.loginState.setValue(new Resource.Loading<>(Boolean.FALSE));
                                    AuthRepository repository = boundViewModel.repository;
                                    Objects.requireNonNull(repository);
                                    Intrinsics.checkNotNullParameter(username, "email");
                                    Intrinsics.checkNotNullParameter(password, "password");
                                    // Building LoginCall only creates the flow of
                                    // Resource<AuthTokenState>; the request runs when launchIn
                                    // below starts collecting it.
                                    Flow<Resource<AuthTokenState>> loginFlow = new LoginCall(repository, username, password).flow;
                                    LoginResultFlow resultFlow = new LoginResultFlow(loginFlow);
                                    LoginResultAction resultAction = new LoginResultAction(boundViewModel, username);
                                    // Each emitted resource goes to LoginResultAction, which holds
                                    // the view model and the username used for this attempt.
                                    Flow<Resource<AuthTokenState>> onResult = FlowKt.onEach(resultFlow, (kotlin.jvm.functions.Function2) resultAction);
                                    // LoginErrorAction is built on the same view model, and its
                                    // catching wrapper encloses the whole result chain before the
                                    // launch.
                                    LoginErrorAction errorAction = new LoginErrorAction(boundViewModel);
                                    // The chained flow is launched in the view model's scope.
                                    FlowKt.launchIn(errorAction.catching(onResult), ViewModelKt.getViewModelScope(boundViewModel));
                                }
                            }
                        }
                    }
                }
                break;
            case 4:
                boundViewModel = resources.viewModel;
                if (boundViewModel != null) {
                    // The base comes from the login.url system property, or the built-in default
                    // when the property is unset, and a provider path is appended. authUrl is
                    // written first, so it already holds the new URL when openAuthUrl becomes
                    // true.
                    boundViewModel.authUrl.setValue(System.getProperty("login.url", "https://id.login-service.example") + "/users/auth/facebook");
                    boundViewModel.openAuthUrl.setValue(Boolean.TRUE);
                }
                break;
            case 5:
                boundViewModel = resources.viewModel;
                if (boundViewModel != null) {
                    // Same steps as action 4; only the appended provider path differs.
                    boundViewModel.authUrl.setValue(System.getProperty("login.url", "https://id.login-service.example") + "/users/auth/google_oauth2");
                    boundViewModel.openAuthUrl.setValue(Boolean.TRUE);
                }
                break;
            case 6:
                boundViewModel = resources.viewModel;
                if (boundViewModel != null) {
                    // Same steps as actions 4 and 5 with a third provider path; setting
                    // openAuthUrl to true again is what signals another open.
                    boundViewModel.authUrl.setValue(System.getProperty("login.url", "https://id.login-service.example") + "/users/auth/microsoft_graph");
                    boundViewModel.openAuthUrl.setValue(Boolean.TRUE);
                }
                break;
            case 7:
                boundViewModel = resources.viewModel;
                if (boundViewModel != null) {
                    AppCompatEditText text = resources.emailInput;
                    if (text != null) {
                        text.getText();
                        if (resources.emailInput.getText() != null) {
                            resources.emailInput.getText().toString();
                            // The email is used as typed; an empty field still starts the reset
                            // call.
                            String email = resources.emailInput.getText().toString();
                            Objects.requireNonNull(boundViewModel);
                            Intrinsics.checkNotNullParameter(email, "email");
                            AuthRepository repository = boundViewModel.repository;
                            Objects.requireNonNull(repository);
                            Intrinsics.checkNotNullParameter(email, "email");
                            // Unlike the login branch, nothing is posted to loginState first; the
                            // flow emits Resource values carrying the response body.
                            Flow<Resource<okhttp3.ResponseBody>> resetFlow = ResetPasswordCallKt.resetPassword(repository, email);
                            ResetPasswordResultAction resultAction = new ResetPasswordResultAction(boundViewModel);
                            // Results of the reset call go to ResetPasswordResultAction through
                            // the same launch as login.
                            FlowKt.launchIn(FlowKt.onEach(resetFlow, (kotlin.jvm.functions.Function2) resultAction), ViewModelKt.getViewModelScope(boundViewModel));
                        }
                    }
                }
                break;
            // Unknown action numbers, including 0, leave the view model untouched.
            default:
                break;
        }
    }

}
