/*
 * Shared touch listener that, when the touched view contains the answer input field, lets that
 * field's parent intercept touch events again.
 */
package app.forms.details;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.branelor.reno610.R;
import com.google.android.material.textfield.TextInputEditText;

public final class AnswerTouchListener implements View.OnTouchListener {

        public static final AnswerTouchListener instance = new AnswerTouchListener();

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            TextInputEditText textInputEditText = view.findViewById(R.id.et_answer_response);
            if (textInputEditText != null) {
                ViewParent parent = textInputEditText.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false never consumes the touch, so the view's normal handling still runs.
            return false;
        }
    }
