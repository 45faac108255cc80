/*
 * Clears the dining menu filter by handing null to the fragment view model's filter selector.
 */
package app.dining.ui

import com.branelor.media.dining.ui.DiningFragment
import kotlin.jvm.functions.Function0

internal class DiningClearCallback(private val fragment: DiningFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.vm.selectMenuFilter(null)
    }

}
