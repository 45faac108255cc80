/*
 * On click, passes every item's url, in adapter order, and the bound position to the adapter's
 * onItemClick.
 */
package app.live_feed.ui

import android.view.View

class GalleryItemClickListener(
    private val adapter: GalleryAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClick.onItemChanged(adapter.items.map { it.url }.toTypedArray(), position)
    }
}
