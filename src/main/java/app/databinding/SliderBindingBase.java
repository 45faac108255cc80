/*
 * Abstract binding for a scale question shown with a Material Slider and five text views, holding
 * the model and the view references that a generated subclass fills in and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.forms_v2.details.recyclerview.GradientBlurLayout;
import com.google.android.material.slider.Slider;

import app.forms.model.FormQuestion;

/**
 * Slider-question binding base; its model is the narrower ScaleQuestion type.
 */
public abstract class SliderBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;
    public FormQuestion.ScaleQuestion model;
    public final TextView counterView;
    public final Slider slider;
    public final TextView toolTipView;
    public final TextView questionsView;
    public final TextView valueFromView;
    public final TextView valueToView;

    /**
     * Takes only ScaleQuestion, so a caller holding a general FormQuestion must narrow it first.
     */
    public abstract void setModel(FormQuestion.ScaleQuestion sliderQuestion);

    /**
     * The five TextView arguments are stored by position as valueFromView, toolTipView,
     * questionsView, valueToView and then counterView, so the subclass must pass them in that
     * order.
     */
    public SliderBindingBase(Object obj, View view, int localFieldCount, GradientBlurLayout gradientBlurLayout, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, Slider slider, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, localFieldCount);
        this.slider = slider;
        this.valueFromView = textView;
        this.toolTipView = textView2;
        this.questionsView = textView3;
        this.valueToView = textView4;
        this.counterView = textView5;
    }
}
