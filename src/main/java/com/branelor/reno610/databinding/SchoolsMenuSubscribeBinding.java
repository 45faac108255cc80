/*
 * A plain ViewBinding with no data binding. inflate inflates the layout with no parent and leaves
 * it unattached, and the private constructor looks up the schools list and the subscribe button by
 * id once.
 */
package com.branelor.reno610.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branelor.reno610.R;

/**
 * View binding of schools_menu_subscribe: the schools to choose and the subscribe button.
 */
public final class SchoolsMenuSubscribeBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;
    public final Button subscribeButton;

    private SchoolsMenuSubscribeBinding(View root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.subscribeButton = root.findViewById(R.id.subscribe_button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static SchoolsMenuSubscribeBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not applied, and the caller has to
        // add the root to a view itself.
        return new SchoolsMenuSubscribeBinding(inflater.inflate(R.layout.schools_menu_subscribe, null, false));
    }
}
