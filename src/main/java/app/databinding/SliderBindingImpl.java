/*
 * Binds one ScaleQuestion to the slider layout: its options string goes to toolTipView, and its
 * question text with the required flag goes to questionsView. setModel and invalidateAll mark
 * dirty bits and request a rebind. executeBindings later consumes the bits under the lock and
 * writes both views if bit 0 or 1 was set. The Slider and the value text views are located for the
 * base class but not written by this class.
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

import app.forms.details.QuestionLabelKt;

import com.branelor.media.forms_v2.details.recyclerview.GradientBlurLayout;
import com.branelor.reno610.R;
import com.google.android.material.slider.Slider;

import app.forms.model.FormQuestion;

public class SliderBindingImpl extends SliderBindingBase {
    /**
     * Ids fill slots 3 to 9; slot 0 is the root, and slots 1 and 2 are questionsView and
     * toolTipView, whose binding tags are cleared in the constructor.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.content, 3);
        sparseIntArray.put(R.id.questionsCounter, 4);
        sparseIntArray.put(R.id.valueFrom, 5);
        sparseIntArray.put(R.id.toolTip, 6);
        sparseIntArray.put(R.id.valueTo, 7);
        sparseIntArray.put(R.id.slider, 8);
        sparseIntArray.put(R.id.blurLayout, 9);
    }

    public long pendingDirtyFlags = -1L;

    public SliderBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Ten slots: the root, two tagged views and the seven mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, VIEW_IDS));
    }

    private SliderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super((Object) bindingComponent, view, 0, (GradientBlurLayout) bindings[9], (ConstraintLayout) bindings[3], (AppCompatTextView) bindings[4], (Slider) bindings[8], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.toolTipView.setTag((Object) null);
        this.questionsView.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 makes the first scheduled pass write both views even before a model is set.
            this.pendingDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
    public void setModel(FormQuestion.ScaleQuestion sliderQuestion) {
        this.model = sliderQuestion;
        synchronized (this) {
            // OR rather than assignment, so a pending bit 1 from invalidation is kept alongside
            // the model bit.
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
        FormQuestion.ScaleQuestion sliderQuestion = this.model;
        // Mask 3 keeps bits 0 and 1; with flags 0, as after a pass with no new change, nothing is
        // written.
        long changed = dirtyFlags & 3;
        String options = null;
        // When a bit is set, a null model still writes: the tooltip text becomes null and the
        // label gets required false.
        if (changed == 0 || sliderQuestion == null) {
            label = null;
        } else {
            label = sliderQuestion.getQuestion();
            options = sliderQuestion.options;
            required = sliderQuestion.isRequired();
        }
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.toolTipView, options);
            QuestionLabelKt.setQuestionLabel(this.questionsView, required, label);
        }
    }
}
