/*
 * Login screen binding. It fills the bindings array from the layout and gives each button a
 * LoginClickListener carrying its own number. It also watches the view model's toggleState
 * LiveData to choose between the login form and the reset form. A new view model sets flag 2 and a
 * toggleState change sets flag 1. bind redraws both forms when either flag is set, and
 * re-registers the observer so it follows the current view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.branelor.reno610.R;

import app.login.LoginClickListener;
import app.login.binding.LoginBinding;
import app.login.callbacks.LoginViewModel;

/**
 * Wires the buttons to LoginClickListener's actions and shows the form that toggleState picks.
 */
public class LoginBindingImpl extends LoginBinding implements LoginClickListener.LoginActions {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        int[] ids = {R.id.web_container, R.id.web_view, R.id.web_overlay, R.id.login_container,
                R.id.login_form, R.id.username_input, R.id.password_input, R.id.remember_me,
                R.id.login_button, R.id.forgot_password_button, R.id.facebook_button,
                R.id.google_button, R.id.microsoft_button, R.id.reset_form, R.id.email_input,
                R.id.reset_button, R.id.back_to_login_button};
        // Slots start at 1, so the 17 ids fill slots 1 to 17, and the array needs 18 entries, as
        // passed to mapBindings.
        for (int i = 0; i < ids.length; i++) {
            viewsWithIds.put(ids[i], i + 1);
        }
    }

    public LoginBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 18, null, viewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1, bindings);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Each listener gets a distinct number from 1 to 7, which tells LoginClickListener which
        // button was pressed.
        backToLoginButton.setOnClickListener(new LoginClickListener(this, 1));
        forgotPasswordButton.setOnClickListener(new LoginClickListener(this, 2));
        loginButton.setOnClickListener(new LoginClickListener(this, 3));
        facebookButton.setOnClickListener(new LoginClickListener(this, 4));
        googleButton.setOnClickListener(new LoginClickListener(this, 5));
        microsoftButton.setOnClickListener(new LoginClickListener(this, 6));
        resetButton.setOnClickListener(new LoginClickListener(this, 7));
        // Marks everything dirty so the first bind draws the forms before any change arrives.
        invalidateAll();
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        changed(2);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is toggleState; a new value sets flag 1 so bind redraws the forms. Other
        // ids are ignored.
        if (localFieldId == 0) {
            dirty(1);
            return true;
        }
        return false;
    }

    @Override
    protected void bind(long flags) {
        MutableLiveData<Boolean> toggleState = viewModel == null ? null : viewModel.toggleState;
        // Registering on every bind moves the observer to the current view model's toggleState, or
        // drops it when there is none.
        updateLiveDataRegistration(0, toggleState);
        // 3 tests flag 1 (toggleState changed) and flag 2 (new view model) together.
        if ((flags & 3) != 0) {
            // Only a true value shows the reset form. False, null or no view model shows the login
            // form.
            boolean reset = toggleState != null && Boolean.TRUE.equals(toggleState.getValue());
            loginForm.setVisibility(reset ? View.GONE : View.VISIBLE);
            resetForm.setVisibility(reset ? View.VISIBLE : View.GONE);
        }
    }
}
