/*
 * Abstract binding for a question layout with a RadioGroup and two text views, holding the
 * question model and those view references for a generated subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.forms_v2.details.recyclerview.GradientBlurLayout;

import app.forms.model.FormQuestion;

public abstract class RadioGroupBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;
    /**
     * Set through the subclass's setModel; may be null until then.
     */
    public FormQuestion model;
    public final RadioGroup radioGroup;
    public final TextView titleView;
    public final TextView subtitleView;

    public abstract void setModel(FormQuestion formQuestion);

    /**
     * The first TextView argument becomes titleView and the second becomes subtitleView.
     */
    public RadioGroupBindingBase(Object obj, View view, int localFieldCount, GradientBlurLayout gradientBlurLayout, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, RadioGroup radioGroup, TextView textView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.radioGroup = radioGroup;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
