package click;

import android.view.View;

/**
 * Forwards view clicks to a ClickCallback with the position it was made for.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final ClickCallback listener;
    public final int position;

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }

    public ViewClickListener(ClickCallback clickCallback, int position) {
        this.listener = clickCallback;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }
}
