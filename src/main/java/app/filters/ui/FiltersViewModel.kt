/*
 * Holds three LiveData streams for the filters dialog, each exposed read-only over a public
 * mutable field that writers set directly.
 */
package app.filters.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FiltersViewModel : ViewModel() {

    val mutableFilterId = MutableLiveData<Long>()
    val filterId: LiveData<Long> = mutableFilterId

    val mutableSelectedItem = MutableLiveData<Long>()
    val selectedItem: LiveData<Long> = mutableSelectedItem

    val mutableEvent = MutableLiveData<Any>()
    val event: LiveData<Any> = mutableEvent

}
