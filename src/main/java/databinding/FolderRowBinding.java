/*
 * The folder row's layout is a lone TextView, and the constructor casts the root to it, so name is
 * the root itself. A layout with any other root fails with ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of folder_row: a folder's name.
 */
public class FolderRowBinding extends SimpleBinding {
    public final TextView name;

    public FolderRowBinding(Object component, View root) {
        super(component, root, 0);
        this.name = (TextView) root;
    }

    public static FolderRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.folder_row, parent, attachToParent);
    }
}
