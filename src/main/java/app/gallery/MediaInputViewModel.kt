/*
 * Live data for the title the dialog sets and rereads after results.
 */
package app.gallery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The picker's title. */
class MediaInputViewModel : ViewModel() {
    @JvmField
    val title = MutableLiveData<String>()
}
