package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of forms_v2_fragment: the search, the forms, and the text when none is found.
 */
public class FormsV2FragmentBinding extends SimpleBinding {
    public final EditText search;
    public final TextView emptyView;
    public final RecyclerView forms;

    /**
     * Views are found once by id; a missing id leaves null, and a view of the wrong type throws
     * ClassCastException.
     */
    public FormsV2FragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.search = root.findViewById(R.id.search);
        this.emptyView = root.findViewById(R.id.empty_view);
        this.forms = root.findViewById(R.id.forms);
    }
}
