/*
 * Holds the login layout's views as final fields, cast from the views array passed to the
 * constructor, along with a view model that subclasses set. The web page views, the sign-in form
 * with its provider buttons, and the reset form are all reached through these fields.
 */
package app.login.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import app.ui.SimpleBinding;

import androidx.appcompat.widget.AppCompatEditText;

import app.login.callbacks.LoginViewModel;

/**
 * Binding of login_fragment: the sign-in form, the reset form and the provider's web page.
 */
public abstract class LoginBinding extends SimpleBinding {
    public final View webContainer;
    public final WebView webView;
    public final View webOverlay;
    public final View loginContainer;
    public final View loginForm;
    public final AppCompatEditText usernameInput;
    public final AppCompatEditText passwordInput;
    public final CheckBox rememberMe;
    public final Button loginButton;
    public final Button forgotPasswordButton;
    public final Button facebookButton;
    public final Button googleButton;
    public final Button microsoftButton;
    public final View resetForm;
    public final AppCompatEditText emailInput;
    public final Button resetButton;
    public final Button backToLoginButton;
    public LoginViewModel viewModel;

    /**
     * Entries 1 to 17 of views are read in order, and entry 0 is not read here. If an entry has a
     * different view type, its cast throws.
     */
    protected LoginBinding(Object component, View root, int localFieldCount, Object[] views) {
        super(component, root, localFieldCount);
        this.webContainer = (View) views[1];
        this.webView = (WebView) views[2];
        this.webOverlay = (View) views[3];
        this.loginContainer = (View) views[4];
        this.loginForm = (View) views[5];
        this.usernameInput = (AppCompatEditText) views[6];
        this.passwordInput = (AppCompatEditText) views[7];
        this.rememberMe = (CheckBox) views[8];
        this.loginButton = (Button) views[9];
        this.forgotPasswordButton = (Button) views[10];
        this.facebookButton = (Button) views[11];
        this.googleButton = (Button) views[12];
        this.microsoftButton = (Button) views[13];
        this.resetForm = (View) views[14];
        this.emailInput = (AppCompatEditText) views[15];
        this.resetButton = (Button) views[16];
        this.backToLoginButton = (Button) views[17];
    }

    /**
     * Subclasses store the view model and connect it to the layout.
     */
    public abstract void setViewModel(LoginViewModel viewModel);
}
