/*
 * Called with a filter id, it asks the fragment's view model to select that menu filter.
 */
package app.dining.ui

import com.branelor.media.dining.ui.DiningFragment
import kotlin.jvm.functions.Function1

internal class DiningIdCallback(private val fragment: DiningFragment) : Function1<Long, Unit> {

    override fun invoke(id: Long) {
        fragment.vm.selectMenuFilter(id)
    }

}
