/*
 * After a 20 ms delay, selects the fragment's last document tab unless it is the first tab or
 * already selected; for example, with three tabs, index 2 is selected.
 */
package app.documents.ui

import com.branelor.app.documents.ui.DocumentsFragment
import kotlinx.coroutines.delay

class SelectLastTabTask(private val fragment: DocumentsFragment) {
    suspend fun run() {
        delay(20)
        (fragment.binding.documentsTabs.tabCount - 1)
            .takeIf { it > 0 }
            ?.let { fragment.binding.documentsTabs.getTabAt(it)?.takeIf { tab -> !tab.isSelected }?.select() }
    }
}
