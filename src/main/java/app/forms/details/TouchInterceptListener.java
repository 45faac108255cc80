/*
 * Shared touch listener that stops the touched view's parent from intercepting touch events, so
 * the view keeps the gesture; the event itself is never consumed.
 */
package app.forms.details;

import android.view.MotionEvent;
import android.view.View;

public final class TouchInterceptListener implements View.OnTouchListener {

        public static final TouchInterceptListener instance = new TouchInterceptListener();

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    }
