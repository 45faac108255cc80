/*
 * Declares the binding for a bottom sheet with delete and resend cards. It keeps both card views,
 * while the TextView passed to the constructor is not stored.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class MessageFailedBottomSheetDialogBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialCardView cvDelete;
    public final MaterialCardView cvResend;

    public MessageFailedBottomSheetDialogBinding(Object obj, View view, int i, MaterialCardView materialCardView, MaterialCardView materialCardView2, TextView textView) {
        super(obj, view, i);
        this.cvDelete = materialCardView;
        this.cvResend = materialCardView2;
    }
}
