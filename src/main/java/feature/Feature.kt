/*
 * Maps a section's keyword to its icon drawable. One entry can answer to several keywords, as NEWS
 * does to three and FORMS to two, while DEFAULT lists none.
 */
package feature

import androidx.annotation.DrawableRes
import com.branelor.reno610.R

/**
 * The icon of a section, picked by the section's icon keyword.
 */
enum class Feature(@DrawableRes val iconRes: Int, vararg keywords: String) {
    NEWS(R.drawable.ic_news, "news", "live_feed", "feed"),
    EVENTS(R.drawable.ic_events, "events"),
    ATHLETICS(R.drawable.ic_athletics, "athletics"),
    STAFF(R.drawable.ic_staff, "staff"),
    DINING(R.drawable.ic_dining, "dining"),
    NOTIFICATIONS(R.drawable.ic_notifications, "notifications"),
    DOCUMENTS(R.drawable.ic_documents, "documents"),
    PAGES(R.drawable.ic_pages, "pages"),
    FORMS(R.drawable.ic_forms, "forms", "forms_v2"),
    HOME(R.drawable.ic_home, "home"),
    DEFAULT(R.drawable.ic_section);

    /**
     * Copies the vararg array into a list.
     */
    val keywords: List<String> = keywords.toList()
}
