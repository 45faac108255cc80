/*
 * Mirrors a checkbox's state into the login view model: every checked change writes the new value
 * to checkboxChecked, so anything observing that value sees each toggle.
 */
package app.login.callbacks;

import android.widget.CompoundButton;

import com.branelor.auth.login.ui.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        public final LoginFragment fragment;

        public CheckedChangeListener(LoginFragment loginFragment) {
            this.fragment = loginFragment;
        }

        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            LoginFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Boolean.valueOf reuses the cached TRUE and FALSE objects.
            fragment.getLoginViewModel().checkboxChecked.setValue(Boolean.valueOf(isChecked));
        }
    }
