/*
 * Finds each view of the form details layout once, in the constructor, by its id under the given
 * root, and keeps it in a public final field for callers. A field stays null if its id is absent
 * from that root, since findViewById returns null then. The component goes unchanged to
 * SimpleBinding, with 0 as its third argument. Nothing is looked up again later, so the root must
 * already hold the inflated layout.
 */
package app.forms.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of form_v2_details_fragment: the form's name and count of required questions, the
 * questions, the missing-answer label, continue and submit, and the privacy policy.
 */
public class FormDetailsBinding extends SimpleBinding {
    public final View headerLayout;
    public final TextView title;
    public final TextView counter;
    public final RecyclerView questionsRecyclerView;
    public final TextView requiredPendingLabel;
    public final Button continueButton;
    public final Button submitButton;
    public final TextView privacyPolicy;

    public FormDetailsBinding(Object component, View root) {
        super(component, root, 0);
        this.headerLayout = root.findViewById(R.id.header_layout);
        this.title = root.findViewById(R.id.title);
        this.counter = root.findViewById(R.id.counter);
        this.questionsRecyclerView = root.findViewById(R.id.questions_recycler_view);
        this.requiredPendingLabel = root.findViewById(R.id.required_pending_label);
        this.continueButton = root.findViewById(R.id.continue_button);
        this.submitButton = root.findViewById(R.id.submit_button);
        this.privacyPolicy = root.findViewById(R.id.privacy_policy);
    }
}
