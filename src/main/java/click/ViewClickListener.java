package click;

import android.view.View;

/**
 * Forwards view clicks to a ClickCallback, always passing position 1.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final ClickCallback listener;

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }

    // the position argument is ignored; clicks always report 1
    public ViewClickListener(ClickCallback clickCallback, int position) {
        this.listener = clickCallback;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.listener.onItemClick(1, view);
    }
}
