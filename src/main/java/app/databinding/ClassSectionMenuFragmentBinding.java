/*
 * Finds by id the class section screen's name text and tab list for ClassSectionMenuFragment to
 * fill. It binds no data, and a missing id leaves its field null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of class_section_menu_fragment: the class's name over its tabs.
 */
public class ClassSectionMenuFragmentBinding extends SimpleBinding {
    public final TextView className;
    public final RecyclerView tabs;

    public ClassSectionMenuFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.className = root.findViewById(R.id.class_name);
        this.tabs = root.findViewById(R.id.tabs);
    }
}
