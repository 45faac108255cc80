package app.click;

import android.view.View;

/**
 * Click listener that forwards clicks to an {@link IndexClickCallback}.
 */
public final class IndexClickListener implements View.OnClickListener {

    public interface IndexClickCallback {

        /**
         * Produce an action when clicking on an item on the UI.
         * @param viewId source id
         * @param view view
         */
        void onIndexClick(int viewId, View view);

    }

    public final IndexClickCallback listener;

    /**
     * Processes the click event on the view click listener.
     * @param listener callback
     * @param action unused
     */
    public IndexClickListener(IndexClickCallback listener, int action) {
        // action is not stored, so every instance behaves the same.
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Always reports id 1, whichever view was clicked and whatever action was given.
        listener.onIndexClick(1, view);
    }

}
