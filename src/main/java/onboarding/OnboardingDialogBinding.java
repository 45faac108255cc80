/*
 * Inflates the onboarding dialog's layout and exposes its title, message and confirm button. The
 * private constructor makes the static inflate the only way to build a binding.
 */
package onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branelor.reno610.R;

/**
 * View binding of onboarding_dialog: a title, a message and the button that confirms it.
 */
public final class OnboardingDialogBinding implements ViewBinding {
    private final View root;
    public final TextView title;
    public final TextView message;
    public final Button button;

    private OnboardingDialogBinding(View root) {
        this.root = root;
        this.title = root.findViewById(R.id.title);
        this.message = root.findViewById(R.id.message);
        this.button = root.findViewById(R.id.button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static OnboardingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates without attaching, so parent only supplies the layout parameters. The root is
        // added by hand below, and only when attachToRoot is true; in that case parent must not be
        // null.
        View root = inflater.inflate(R.layout.onboarding_dialog, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return new OnboardingDialogBinding(root);
    }
}
