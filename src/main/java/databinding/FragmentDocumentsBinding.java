/*
 * Gives typed access to the documents screen's toolbar, folder tabs, empty view and document list,
 * looked up by id when built. It has no inflate and no bind, and nothing here toggles the empty
 * view or fills the list.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.reno610.R;
import com.google.android.material.tabs.TabLayout;

import app.ui.SimpleBinding;

/**
 * Binding of fragment_documents: the search bar, a tab a folder open, and the folder's content.
 */
public class FragmentDocumentsBinding extends SimpleBinding {
    public final Toolbar toolbar;
    public final TabLayout documentsTabs;
    public final TextView emptyView;
    public final RecyclerView documentsList;

    public FragmentDocumentsBinding(Object component, View root) {
        super(component, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.documentsTabs = root.findViewById(R.id.documents_tabs);
        this.emptyView = root.findViewById(R.id.empty_view);
        this.documentsList = root.findViewById(R.id.documents_list);
    }
}
