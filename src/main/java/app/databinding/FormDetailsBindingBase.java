/*
 * Abstract binding for a form-question layout with a dropdown field, an options list and two text
 * views. It holds the question model and the view references that a generated subclass fills in.
 * That subclass's setModel stores the question, and its executeBindings writes it to the text
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.media.forms_v2.details.recyclerview.GradientBlurLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.forms.model.FormQuestion;

public abstract class FormDetailsBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;
    /**
     * Last question given to setModel; it may be null, in which case the subclass clears the bound
     * texts.
     */
    public FormQuestion model;
    public final AutoCompleteTextView dropdownMenu;
    public final TextInputLayout dropdownLayout;
    public final RecyclerView optionsList;
    public final TextView counterText;
    public final TextView titleText;

    public abstract void setModel(FormQuestion formQuestion);

    /**
     * Views are matched by position, so the subclass must pass them in this parameter order.
     */
    public FormDetailsBindingBase(Object obj, View view, int localFieldCount, GradientBlurLayout gradientBlurLayout, LinearLayout linearLayout, AutoCompleteTextView autoCompleteTextView, TextInputLayout textInputLayout, RecyclerView rv, AppCompatTextView appCompatTextView, TextView textView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.dropdownMenu = autoCompleteTextView;
        this.dropdownLayout = textInputLayout;
        this.optionsList = rv;
        this.counterText = textView;
        this.titleText = textView2;
    }
}
