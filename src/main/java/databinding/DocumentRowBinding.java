/*
 * Gives typed access to a document row's name, size and share button, looked up by id when built.
 * It holds no document and sets no text, so the caller fills the row and wires the share button.
 * inflate goes through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.branelor.reno610.R;

import app.ui.SimpleBinding;

/**
 * Binding of document_row: a file's name and size, and its share button.
 */
public class DocumentRowBinding extends SimpleBinding {
    public final TextView name;
    public final TextView size;
    public final Button share;

    public DocumentRowBinding(Object component, View root) {
        super(component, root, 0);
        this.name = root.findViewById(R.id.name);
        this.size = root.findViewById(R.id.size);
        this.share = root.findViewById(R.id.share);
    }

    public static DocumentRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.document_row, parent, attachToParent);
    }
}
