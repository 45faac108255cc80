package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.forms.details.QuestionLabelKt;

import com.branelor.media.forms_v2.details.recyclerview.GradientBlurLayout;
import com.branelor.reno610.R;

import questions.FormQuestion;

public class ListBindingImpl extends ListBindingBase {
    /**
     * Maps view ids to binding slots 3 to 6; the tagged title and subtitle views take slots 1 and
     * 2.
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

    public long idPlaceholder = -1L;

    public ListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 7 slots: 0 to 6.
        this(bindingComponent, view, ViewDataBinding.M(bindingComponent, view, 7, VIEW_IDS));
    }

    private ListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super((Object) bindingComponent, view, 0, (GradientBlurLayout) bindings[6], (ConstraintLayout) bindings[3], (RecyclerView) bindings[5], (AppCompatTextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes the first pass bind even when no model is set.
            this.idPlaceholder = 2;
        }
        R();
    }

    @Override
    public boolean B() {
        synchronized (this) {
            if (this.idPlaceholder != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean O(int fieldIndex, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void setModel(FormQuestion formQuestion) {
        this.model = formQuestion;
        synchronized (this) {
            // Marks the model as changed; the pass is scheduled through R.
            this.idPlaceholder |= 1;
        }
        f(14);
        R();
    }

    @Override
    public void j() {
        long dirtyFlags;
        String label;
        boolean required = false;
        synchronized (this) {
            dirtyFlags = this.idPlaceholder;
            // Reads and clears the dirty bits under the lock, so later changes schedule another
            // pass.
            this.idPlaceholder = 0;
        }
        FormQuestion formQuestion = this.model;
        // The mask 3 covers the model bit and the initial bit.
        long changed = dirtyFlags & 3;
        String options = null;
        // A null model binds null text and required set to false.
        if (changed == 0 || formQuestion == null) {
            label = null;
        } else {
            label = formQuestion.label;
            options = formQuestion.options;
            required = formQuestion.required;
        }
        if (changed != 0) {
            // titleView receives options and subtitleView receives the label, the same slot
            // pattern as the form-details binding.
            r0.c_2.b(this.titleView, options);
            QuestionLabelKt.setQuestionLabel(this.subtitleView, required, label);
        }
    }
}
