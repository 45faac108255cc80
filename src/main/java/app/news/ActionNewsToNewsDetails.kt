/*
 * Carries one news article as the argument of the navigation action from the news list to its
 * details screen. getArguments stores the article in a Bundle under the key newsArticle, as
 * Parcelable or Serializable depending on NewsUI's type, and getActionId names the action;
 * equality and hashing depend only on the article.
 */
package app.news

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.reno610.R
import java.io.Serializable

public class ActionNewsToNewsDetails(
    public val newsArticle: NewsUI
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the instance, so every call takes the same
        // branch; if NewsUI is neither type, every call throws.
        if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
            result.putParcelable("newsArticle", this.newsArticle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
            result.putSerializable("newsArticle", this.newsArticle as Serializable)
        } else {
            throw UnsupportedOperationException(NewsUI::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun getActionId(): Int = R.id.action_newsFragment_to_newsDetailsFragment

    override operator fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActionNewsToNewsDetails

        if (newsArticle != other.newsArticle) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        return newsArticle.hashCode()
    }

    override fun toString(): kotlin.String {
        return "ActionNewsFragmentToNewsDetailsFragment(newsArticle=$newsArticle)"
    }
}
