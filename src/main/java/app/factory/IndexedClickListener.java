/*
 * Binds a fixed index to a Handler so one handler can serve many views; each click passes the
 * index stored at construction along with the clicked view.
 */
package app.factory;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

    public final Handler handler;

    public final int index;

    public IndexedClickListener(IndexedClickListener.Handler handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        handler.handleClick(index, view);
    }

    public interface Handler {

        void handleClick(int position, View view);
    }
}
