/*
 * Displays paged live feed posts, each bound through data binding to a row with a media pager.
 * DiffUtil treats posts with equal ids as the same post and uses equality to decide whether
 * contents changed. Binding a row installs a ListenerHolder whose callback asks the view model to
 * navigate to the gallery with the tapped image list and index, and sizes the pager from the first
 * media's proportions.
 */
package app.live_feed.ui

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import app.databinding.LiveFeedListItemBinding
import app.live_feed.model.LiveFeedItem
import app.ui.ContextThemeColors
import app.ui.ListenerHolder
import com.branelor.gallery.GalleryActivity
import com.branelor.reno610.R

/**
 * 列表适配器
 */
class LiveFeedAdapter(private val viewModel: LiveFeedViewModel) :
    PagedListAdapter<LiveFeedItem, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so the cast holds; a null item leaves the
        // row unbound.
        val item = holder as LiveFeedItemViewHolder
        getItem(position)?.let {
            item.bind(it) { galleryImages, imagePosition ->
                viewModel.navigate(GalleryActivity.directions(R.id.action_liveFeedFragment_to_liveFeedGalleryActivity, galleryImages, imagePosition))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LiveFeedItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.live_feed_list_item,
                parent,
                false
            )
        )
    }

    class LiveFeedItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding: LiveFeedListItemBinding = LiveFeedListItemBinding.bind(view)

        /**
         * The page margin is set once per holder, not again on each bind.
         */
        init {
            binding.mediaPager.setPageTransformer(
                MarginPageTransformer(
                    ContextThemeColors.dpToPx(12)))
        }

        fun bind(
            item: LiveFeedItem,
            onItemChanged: (Array<String>, position: Int) -> Unit
        ) {
            binding.setItem(item)
            val listenerHolder = ListenerHolder<Array<String>>()
            listenerHolder.onItemChanged = onItemChanged
            binding.setListener(listenerHolder)

            // With no media, the pager keeps whatever height an earlier bind gave this recycled
            // row.
            if (item.media.isNotEmpty()) {
                val firstMedia = item.media.first()

                // 随后的就是处理显示的宽高作用
                val newHeight = ((Resources.getSystem().displayMetrics.widthPixels / firstMedia.width) *
                        firstMedia.height).toInt()

                // The height scales the full screen width by the first image's proportions, then
                // is clamped between dpToPx(160) and dpToPx(400); e.g. a 1080-pixel screen and a
                // 540×720 image give 1080/540×720 = 1440, which is cut to dpToPx(400) if larger.
                // Width -1 is MATCH_PARENT.
                binding.mediaPager.layoutParams = ConstraintLayout.LayoutParams(-1, when {
                        /**假如超过 *ContextThemeColors.dpToPx(400)*/
                    newHeight > ContextThemeColors.dpToPx(400) -> ContextThemeColors.dpToPx(400)
                    /**低于 *ContextThemeColors.dpToPx(160)*/
                    newHeight < ContextThemeColors.dpToPx(160) -> ContextThemeColors.dpToPx(160)
                    /**符合条件 *newHeight*/
                    else -> newHeight
                })
            }
        }
    }

    companion object {
        /**
         * Equal ids tell DiffUtil a post is the same one, so it is moved or updated in place;
         * areContentsTheSame uses == to decide whether it needs rebinding.
         */
        val diffCallback = object : DiffUtil.ItemCallback<LiveFeedItem>() {
            override fun areContentsTheSame(
                oldItem: LiveFeedItem,
                newItem: LiveFeedItem
            ): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(
                oldItem: LiveFeedItem,
                newItem: LiveFeedItem
            ): Boolean = oldItem.id == newItem.id
        }
    }
}
