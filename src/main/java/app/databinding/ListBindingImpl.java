/*
 * Binds one FormQuestion to the list layout: the counter string is written to titleView, and the
 * question text with its required flag goes to subtitleView. setModel, invalidateAll and the
 * constructor only set dirty bits and request a rebind. executeBindings then snapshots and clears
 * the bits under the lock and writes both views when bit 0 or 1 was set. The RecyclerView and the
 * other mapped views are located for the base class but not written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.forms.details.QuestionLabelKt;

import com.branelor.media.forms_v2.details.recyclerview.GradientBlurLayout;
import com.branelor.reno610.R;

import app.forms.model.FormQuestion;

public class ListBindingImpl extends ListBindingBase {
    /**
     * Mapped ids take slots 3 to 6; slot 0 is the root and slots 1 and 2 are the two tagged text
     * views.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.content, 3);
        sparseIntArray.put(R.id.questionsCounter, 4);
        sparseIntArray.put(R.id.options, 5);
        sparseIntArray.put(R.id.blurLayout, 6);
    }

    public long pendingDirtyFlags = -1L;

    public ListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Seven slots in all, one more than the highest index the constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEW_IDS));
    }

    private ListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super((Object) bindingComponent, view, 0, (GradientBlurLayout) bindings[6], (ConstraintLayout) bindings[3], (RecyclerView) bindings[5], (AppCompatTextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Value 2 is bit 1, the same mark invalidateAll uses, so the first pass writes the views
        // even with no model.
        synchronized (this) {
            this.pendingDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int fieldIndex, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void setModel(FormQuestion formQuestion) {
        this.model = formQuestion;
        synchronized (this) {
            // Marks the model as changed; the pass is scheduled through requestRebind().
            this.pendingDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String label;
        boolean required = false;
        synchronized (this) {
            // Reading and clearing inside one lock means a setModel call made during the pass sets
            // a fresh bit and schedules its own pass.
            dirtyFlags = this.pendingDirtyFlags;
            this.pendingDirtyFlags = 0;
        }
        FormQuestion formQuestion = this.model;
        long changed = dirtyFlags & 3;
        String options = null;
        // When a bit is set, a null model still writes the views: the title is cleared and the
        // label is given required false and a null question.
        if (changed == 0 || formQuestion == null) {
            label = null;
        } else {
            label = formQuestion.getQuestion();
            options = formQuestion.counter;
            required = formQuestion.isRequired();
        }
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.titleView, options);
            QuestionLabelKt.setQuestionLabel(this.subtitleView, required, label);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingDirtyFlags = 2;
        }
        requestRebind();
    }
}
