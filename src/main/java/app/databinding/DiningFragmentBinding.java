/*
 * Finds by id the dining screen's filter row, its menu list, and the disclaimer with its link,
 * once at construction. The screen that uses this binding fills these views; this class binds no
 * data and sets no listeners.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of dining_fragment: the menu filter, the menus by day and the disclaimer.
 */
public class DiningFragmentBinding extends SimpleBinding {
    public final LinearLayout filters;
    public final RecyclerView menus;
    public final TextView disclaimer;
    public final TextView disclaimerLink;

    public DiningFragmentBinding(Object component, View root) {
        super(component, root, 0);
        this.filters = root.findViewById(R.id.filters);
        this.menus = root.findViewById(R.id.menus);
        this.disclaimer = root.findViewById(R.id.disclaimer);
        this.disclaimerLink = root.findViewById(R.id.disclaimer_link);
    }
}
