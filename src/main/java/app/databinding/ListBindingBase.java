/*
 * Abstract binding for a question layout built around a RecyclerView and two text views, keeping
 * the question model and those three view references for a generated subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.media.forms_v2.details.recyclerview.GradientBlurLayout;

import app.forms.model.FormQuestion;

public abstract class ListBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;
    /**
     * Set by the subclass's setModel and read on the next binding pass; may be null.
     */
    public FormQuestion model;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;

    public abstract void setModel(FormQuestion formQuestion);

    public ListBindingBase(Object obj, View view, int localFieldCount, GradientBlurLayout gradientBlurLayout, ConstraintLayout constraintLayout, RecyclerView rv, AppCompatTextView appCompatTextView, TextView textView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.recyclerView = rv;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
