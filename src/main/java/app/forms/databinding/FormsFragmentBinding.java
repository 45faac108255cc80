/*
 * Looks up the forms screen's views by id under the root in the constructor and stores them in
 * public final fields, so callers reach each view without searching again. findViewById gives null
 * for an id the root lacks, and that field then stays null. The component passes straight to
 * SimpleBinding along with 0. The root must already contain the inflated layout when the
 * constructor runs.
 */
package app.forms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of forms_fragment: the header in the form's colour, the fields, and the submit button
 * with the state of the submission.
 */
public class FormsFragmentBinding extends SimpleBinding {
    public final LinearLayout formsContainer;
    public final ImageView logo;
    public final TextView title;
    public final TextView description;
    public final LinearLayout fields;
    public final TextView footer;
    public final Button submit;
    public final ProgressBar progress;
    public final TextView status;

    public FormsFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.formsContainer = root.findViewById(R.id.forms_container);
        this.logo = root.findViewById(R.id.logo);
        this.title = root.findViewById(R.id.title);
        this.description = root.findViewById(R.id.description);
        this.fields = root.findViewById(R.id.fields);
        this.footer = root.findViewById(R.id.footer);
        this.submit = root.findViewById(R.id.submit);
        this.progress = root.findViewById(R.id.progress);
        this.status = root.findViewById(R.id.status);
    }
}
