/*
 * Holds the class info screen's views as public final fields, each set once in the constructor,
 * plus a protected view model field for a subclass's setViewModel to fill. Screens reach the list,
 * scroll view, toolbar, titles, progress view and web view through these fields. Because
 * setVariable returns false for every id, the view model can be handed in only through
 * setViewModel, never by a generic variable id.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import classinfo.ClassInfoViewModel;

/**
 * Binding of class_info_fragment: the class's name over its description and teachers.
 */
public abstract class ClassInfoFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final AppBarLayout toolbar;
    public final MaterialTextView headerTitle;
    public final MaterialTextView tvTitle;
    public final WaitListProgress progressView;
    public final WebView webView;
    /**
     * Stays null until a subclass's setViewModel stores one; nothing in this class assigns or
     * reads it.
     */
    protected ClassInfoViewModel mViewModel;

    protected ClassInfoFragmentBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView,
                                       NestedScrollView scrollView, AppBarLayout toolbar, MaterialTextView headerTitle,
                                       MaterialTextView tvTitle, WaitListProgress progressView, WebView webView) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.headerTitle = headerTitle;
        this.tvTitle = tvTitle;
        this.progressView = progressView;
        this.webView = webView;
    }

    public abstract void setViewModel(ClassInfoViewModel viewModel);

    /**
     * Returning false tells data binding the id is unknown here, so setting any variable by id
     * does nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
