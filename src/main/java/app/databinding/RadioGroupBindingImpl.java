/*
 * Builds the radio group question's binding from the views Data Binding maps by id, and writes the
 * question's counter and label into the title and subtitle. Changes are kept as dirty bits in
 * pendingDirtyFlags: bit 1 marks a new model and bit 2 a full invalidation. setModel and
 * invalidateAll set these bits and request a rebind. executeBindings takes the bits and clears
 * them under the same lock before it writes the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.forms.details.QuestionLabelKt;
import app.forms.model.FormQuestion;

import com.branelor.media.forms_v2.details.recyclerview.GradientBlurLayout;
import com.branelor.reno610.R;

/** Binding of form_question_radio_group: the question over its options in a radio group. */
public class RadioGroupBindingImpl extends RadioGroupBindingBase {
    /**
     * Maps view ids to slots of the array that mapBindings fills. Slots 0 to 2 hold the root and
     * the two text views found by tag, so seven slots are asked for.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.content, 3);
        VIEW_IDS.put(R.id.questionsCounter, 4);
        VIEW_IDS.put(R.id.radioGroup, 5);
        VIEW_IDS.put(R.id.blurLayout, 6);
    }

    /**
     * Starts with every bit set, so a binding is pending from creation on. The constructor's
     * invalidateAll then narrows the flags to 2.
     */
    public long pendingDirtyFlags = -1L;

    public RadioGroupBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEW_IDS));
    }

    private RadioGroupBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (GradientBlurLayout) bindings[6], (ConstraintLayout) bindings[3], (AppCompatTextView) bindings[4], (RadioGroup) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Tagging the root with this binding lets the data binding library find the binding again
        // from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that setModel and executeBindings take.
        synchronized (this) {
            return this.pendingDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int fieldIndex, Object obj, int fieldId) {
        // No observable fields are bound, so no field change asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables set by id are refused; the model comes in only through setModel.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than ORing them in. Bit 2 alone is enough, because
            // executeBindings redraws on either bit 1 or bit 2.
            this.pendingDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setModel(FormQuestion formQuestion) {
        this.model = formQuestion;
        synchronized (this) {
            this.pendingDirtyFlags |= 1;
        }
        // Property listeners hear that the model changed before the rebind is requested.
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingDirtyFlags;
            // The flags are read and zeroed in one locked step. A change made while the views are
            // being written sets new bits, and those are drawn on the next pass.
            this.pendingDirtyFlags = 0;
        }
        FormQuestion formQuestion = this.model;
        // The mask 3 covers both bits. After invalidateAll and then setModel the flags are 3;
        // after invalidateAll alone they are 2; either way the views are written.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, formQuestion == null ? null : formQuestion.counter);
            // A null model gives a null counter, and a label built from not required and a null
            // question.
            QuestionLabelKt.setQuestionLabel(this.subtitleView, formQuestion != null && formQuestion.isRequired(), formQuestion == null ? null : formQuestion.getQuestion());
        }
    }
}
