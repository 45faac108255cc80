package sections

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.reno610.R

class SectionsMenuFragmentDirections private constructor() {
    companion object {
        fun sectionsMenuToMenu(): NavDirections = ActionOnlyNavDirections(R.id.sections_menu_to_menu)
    }
}
