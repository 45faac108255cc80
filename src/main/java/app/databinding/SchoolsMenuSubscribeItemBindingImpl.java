/*
 * Binds a subscribe row. setSchool stores the school and marks flag 1, and bind writes the
 * school's name and subscribed state onto the check box. A tap on the box launches
 * SubscribeSchoolCoroutine with the view model and the school, in the view model's scope. The job
 * therefore lasts as long as the view model, not the row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.ViewModelKt;

import com.branelor.reno610.R;

import app.organization.model.OrganizationInfo;
import app.schools.SchoolsMenuViewModel;
import app.schools.SubscribeSchoolCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public class SchoolsMenuSubscribeItemBindingImpl extends SchoolsMenuSubscribeItemBinding {
    /**
     * Slot 1 is the check box. Slot 0 is the root, so two slots are asked for.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.subscribed, 1);
    }

    public SchoolsMenuSubscribeItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, null, viewsWithIds));
    }

    private SchoolsMenuSubscribeItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (CheckBox) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // A tap subscribes to the school, or unsubscribes from it.
        subscribed.setOnClickListener(view -> {
            // Nothing is launched until both the view model and the school are set.
            if (mViewModel != null && mSchool != null) {
                // The school is captured at tap time, so a later setSchool on a reused row does
                // not change the job already started.
                SubscribeSchoolCoroutine subscribe = new SubscribeSchoolCoroutine(mViewModel, mSchool);
                // BuildersKt.launch is Kotlin's launch called from Java. EmptyCoroutineContext
                // adds nothing to the scope's own context, and DEFAULT schedules the job at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(mViewModel), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (scope, continuation) -> subscribe.invoke(scope, continuation));
            }
        });
        invalidateAll();
    }

    @Override
    public void setSchool(OrganizationInfo school) {
        this.mSchool = school;
        changed(1);
    }

    @Override
    public void setViewModel(SchoolsMenuViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void bind(long flags) {
        // A null school leaves the box as it was. After a tap, the box shows its own toggled state
        // until setSchool is called again and bind rewrites it.
        if ((flags & 1) != 0 && mSchool != null) {
            subscribed.setText(mSchool.getName());
            subscribed.setChecked(mSchool.isSubscribed());
        }
    }
}
