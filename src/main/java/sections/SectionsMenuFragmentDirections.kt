/*
 * Builds navigation directions out of the sections menu: one to the menu, and one for each handled
 * section type. Each is an action-only direction with no arguments. The private constructor leaves
 * the companion's functions as the only entry point, and a type with no case returns null, so
 * callers must check before they navigate.
 */
package sections

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.organization.model.NotificationType
import com.branelor.reno610.R

class SectionsMenuFragmentDirections private constructor() {
    companion object {
        /**
         * Carries no arguments, so the menu screen opens with its defaults.
         */
        fun sectionsMenuToMenu(): NavDirections = ActionOnlyNavDirections(R.id.sections_menu_to_menu)

        /** The screen of a section's type; null while that type has none. */
        fun sectionsMenuToSection(type: NotificationType): NavDirections? = when (type) {
            // Each listed type has its own action id. FORMSV2 and FORMS go to separate screens,
            // and every other type falls to null.
            NotificationType.NOTIFICATIONS -> ActionOnlyNavDirections(R.id.to_notifications)
            NotificationType.HOME -> ActionOnlyNavDirections(R.id.to_home)
            NotificationType.PAGES -> ActionOnlyNavDirections(R.id.to_pages)
            NotificationType.DINING -> ActionOnlyNavDirections(R.id.to_dining)
            NotificationType.EVENTS -> ActionOnlyNavDirections(R.id.to_events)
            NotificationType.ATHLETICS -> ActionOnlyNavDirections(R.id.to_athletics)
            NotificationType.STAFF -> ActionOnlyNavDirections(R.id.to_staff)
            NotificationType.DOCUMENTS -> ActionOnlyNavDirections(R.id.to_documents)
            NotificationType.NEWS -> ActionOnlyNavDirections(R.id.to_news)
            NotificationType.COMBINED_FEED -> ActionOnlyNavDirections(R.id.to_combined_feed)
            NotificationType.LIVE_FEED -> ActionOnlyNavDirections(R.id.to_live_feed)
            NotificationType.FORMSV2 -> ActionOnlyNavDirections(R.id.to_forms_v2)
            NotificationType.FORMS -> ActionOnlyNavDirections(R.id.to_forms)
            else -> null
        }
    }
}
