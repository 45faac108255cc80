/*
 * Fills one news row from a NewsUI: it sets the binding's article and click listener, then loads
 * the author avatar as a circle, with a default avatar on error. The cover is shown only when the
 * article has one. Holders are reused, so both cover branches reset what an earlier item may have
 * left.
 */
package app.news

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.ContextThemeColors
import app.ui.ListenerHolder
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.reno610.R
import com.branelor.reno610.databinding.NewsListItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class NewsViewHolder(var binding: NewsListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(newsUi: NewsUI?, onClick: (NewsUI) -> Unit) {
        binding.news = newsUi

        // A new ListenerHolder on each bind passes this call's onClick to the layout.
        binding.listener = ListenerHolder<NewsUI>().let {
            it.onItemSelected = onClick
            it
        }

        Glide.with(binding.root.context)
            .load(newsUi?.author_avatar)
            .apply(RequestOptions.circleCropTransform())
            .error(R.drawable.ic_default_avatar).into(binding.avatar)

        // The cover is shown only when the article has a non-blank image address.
        if (newsUi?.cover_image.isNullOrBlank().not()) {
            binding.cover.visibility = View.VISIBLE
            Glide.with(binding.root.context)
                .load(newsUi?.cover_image)
                .transform(
                    CenterCrop(),
                    RoundedCorners(
                        ContextThemeColors.dpToPx(
                            4
                        )
                    )
                )
                .into(binding.cover)
        } else {
            // Clearing cancels any cover load still running for the reused holder, so an earlier
            // article's image cannot appear later.
            Glide.with(binding.root.context).clear(binding.cover)
            binding.cover.visibility = View.GONE
        }

        // Applies the binding changes now instead of on the next frame, so the row is laid out
        // with the new content.
        binding.executePendingBindings()
    }
}
