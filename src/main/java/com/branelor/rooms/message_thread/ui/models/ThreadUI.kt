/*
 * Parcelable model of a message thread: an id and its participants, with a display name built from
 * their full names. writeToParcel writes the id, then the participant count, then each
 * participant. createFromParcel must read them back in that same order.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.ui.model.ParticipantUI

@Keep
data class ThreadUI(
    val id: String,
    val participants: List<ParticipantUI>
) : Parcelable {

    val isGroupChat: Boolean
        get() = participants.isNotEmpty()

    /**
     * Sorting by fullName before joining with the default ", " separator makes the name
     * independent of participant order.
     */
    fun threadName() = participants
        .sortedWith(ParticipantComparator)
        .joinToString(transform = ParticipantNameSelector)

    private object ParticipantNameSelector : (ParticipantUI) -> CharSequence {
        override fun invoke(p: ParticipantUI): CharSequence {
            return p.fullName
        }
    }

    private object ParticipantComparator : Comparator<ParticipantUI> {
        override fun compare(o1: ParticipantUI, o2: ParticipantUI): Int {
            return compareValues(o1.fullName, o2.fullName)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(participants.size)

        participants.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ThreadUI> {
        override fun createFromParcel(parcel: Parcel): ThreadUI {
            // The !! throws if the parcel holds a null id.
            val id = parcel.readString()!!
            // The count written by writeToParcel says how many participant records follow.
            val participantsSize = parcel.readInt()
            val participants = ArrayList<ParticipantUI>(participantsSize)

            for (i in 0 until participantsSize) {
                participants.add(ParticipantUI.CREATOR.createFromParcel(parcel))
            }

            return ThreadUI(id, participants)
        }

        override fun newArray(size: Int): Array<ThreadUI?> {
            return arrayOfNulls(size)
        }
    }
}
