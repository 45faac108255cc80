/*
 * Binds one FormQuestion to the form-question layout: its question text and required flag go to
 * the title view, and its counter string goes to the counter view. setModel stores the question,
 * sets dirty bit 0 and requests a rebind; invalidateAll and the constructor set bit 1 instead.
 * executeBindings later takes and clears the bits under the lock and writes the views when either
 * bit was set. The dropdown, options list and other mapped views are located for the base class,
 * but this class writes nothing to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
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
import com.google.android.material.textfield.TextInputLayout;

import app.forms.model.FormQuestion;

public class FormDetailsBindingImpl extends FormDetailsBindingBase {
    /**
     * Maps layout view ids to slots in the array mapBindings returns; slot 0 is the root and slots
     * 1 and 2 come from binding tags.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.content, 3);
        sparseIntArray.put(R.id.questionsCounter, 4);
        sparseIntArray.put(R.id.menu, 5);
        sparseIntArray.put(R.id.dropdown_menu, 6);
        sparseIntArray.put(R.id.options, 7);
        sparseIntArray.put(R.id.blurLayout, 8);
    }

    public long pendingDirtyFlags = -1L;

    public FormDetailsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Nine slots: the root, two tagged text views and the six ids in VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, VIEW_IDS));
    }

    private FormDetailsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super((Object) bindingComponent, view, 0, (GradientBlurLayout) bindings[8], (LinearLayout) bindings[3], (AutoCompleteTextView) bindings[6], (TextInputLayout) bindings[5], (RecyclerView) bindings[7], (AppCompatTextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.counterText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Bit 1 forces the first pass to write the views even before any model is set.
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
            // Marks the model as changed; 14 is the field id notified, and requestRebind schedules a
            // rebind.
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
            dirtyFlags = this.pendingDirtyFlags;
            this.pendingDirtyFlags = 0;
        }
        FormQuestion formQuestion = this.model;
        // Bits 0 and 1 are the only bits this class sets; either one means both texts must be
        // rewritten.
        long changed = dirtyFlags & 3;
        String options = null;
        // Example: right after construction the flags are 2, so changed is 2; with no model the
        // counter is set to null and the label gets required false and a null question.
        if (changed == 0 || formQuestion == null) {
            label = null;
        } else {
            label = formQuestion.getQuestion();
            options = formQuestion.counter;
            required = formQuestion.isRequired();
        }
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.counterText, options);
            QuestionLabelKt.setQuestionLabel(this.titleText, required, label);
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
