/*
 * Holds state shared by the staff screens: a pending Intent exposed read-only through intent, the
 * selected member and position, and the contacts map that StaffContactAdapter copies when it is
 * built.
 */
package app.staff.ui

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI

class StaffViewModel : ViewModel() {

    val mutableIntent = MutableLiveData<Intent?>()
    val intent: LiveData<Intent?> = mutableIntent
    val selectedStaffMember = MutableLiveData<StaffMemberUI>()
    val selectedPosition = MutableLiveData<Int>()
    val contactsMap = MutableLiveData<HashMap<Int, String>>()

    fun clearIntent(intent: Intent? = null) {
        mutableIntent.value = null
    }
}
