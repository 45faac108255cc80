/*
 * Reads and holds the news article argument of the details dialog. fromBundle sets the bundle's
 * class loader, then requires the newsArticle key and a non-null NewsUI, and throws
 * IllegalArgumentException if either is missing. Equality and hashing use only the article.
 */
package app.news

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

class NewsDetailsDialogArgs(
    public val newsArticle: NewsUI
) : NavArgs {

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): NewsDetailsDialogArgs {
            // The class loader is set before reading, so a Parcelable stored under newsArticle can
            // be rebuilt with this app's classes.
            bundle.classLoader = NewsDetailsDialogArgs::class.java.classLoader
            return NewsDetailsDialogArgs(
                if (!bundle.containsKey("newsArticle")) {
                    throw IllegalArgumentException("Required argument \"newsArticle\" is missing and does not have an android:defaultValue")
                } else {
                    if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(NewsUI::class.java)
                    ) {
                        // If the key holds null, the elvis throws IllegalArgumentException; a
                        // value of another type makes the cast throw ClassCastException instead.
                        bundle.get("newsArticle") as NewsUI?
                            ?: throw IllegalArgumentException("Argument \"newsArticle\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(NewsUI::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
            )
        }
    }

    override operator fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NewsDetailsDialogArgs

        if (newsArticle != other.newsArticle) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        return newsArticle.hashCode()
    }

    override fun toString(): kotlin.String {
        return "NewsDetailsDialogFragmentArgs(newsArticle=$newsArticle)"
    }
}
