/*
 * Abstract binding for a form-question layout with a dropdown field, a RadioGroup and two text
 * views. It stores the question model and the view references a generated subclass supplies, and
 * declares setModel for that subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.forms_v2.details.recyclerview.GradientBlurLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.forms.model.FormQuestion;

public abstract class RadioFormBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;
    /**
     * Written by the subclass's setModel before it requests a rebind; executeBindings reads it, so
     * it may be null.
     */
    public FormQuestion model;
    public final AutoCompleteTextView dropdownMenu;
    public final TextInputLayout dropdownLayout;
    public final RadioGroup radioGroup;
    public final TextView counterText;
    public final TextView titleText;

    public abstract void setModel(FormQuestion formQuestion);

    /**
     * Views are assigned by position: the first TextView becomes counterText and the second
     * becomes titleText.
     */
    public RadioFormBindingBase(Object obj, View view, int localFieldCount, GradientBlurLayout gradientBlurLayout, ConstraintLayout constraintLayout, AutoCompleteTextView autoCompleteTextView, TextInputLayout textInputLayout, AppCompatTextView appCompatTextView, RadioGroup radioGroup, TextView textView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.dropdownMenu = autoCompleteTextView;
        this.dropdownLayout = textInputLayout;
        this.radioGroup = radioGroup;
        this.counterText = textView;
        this.titleText = textView2;
    }
}
