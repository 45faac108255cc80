package app.documents.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** The toolbar's back arrow: up from the screen. */
class NavigationClick(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // findNavController throws if the fragment sits outside a NavHostFragment.
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
