/*
 * Function object that narrows the fragment's view model events to the ids in each list it
 * receives.
 */
package app.athletics.ui

import model.IdName
import com.branelor.media.athletics.ui.AthleticsFragment

class AthleticsListObserver(
    private val fragment: AthleticsFragment
) : (List<IdName>) -> Unit {

    override fun invoke(it: List<IdName>) {
        fragment.getViewModel().filterByIds(it)
    }

}
