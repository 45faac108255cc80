package app.messagethread

import androidx.lifecycle.Observer
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel
import java.util.Locale

/**
 * Kind 0 reacts to a new member list by starting to follow the search query;
 * any other kind filters the members by the query it receives.
 */
internal class ThreadObserver(
    private val screen: MessagesThreadViewModel,
    private val kind: Int
) : Observer<Any> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Search filtering starts only after members has emitted; a screen shown again
            // replaces the filter that its earlier view added.
            0 -> with(screen) {
                membersResult.removeSource(searchQuery)
                membersResult.addSource(searchQuery, ThreadObserver(this, 1))
            }
            else -> with(screen) {
                // Queries shorter than 3 characters after trimming show all members; for example,
                // "  Al " becomes "al" and is ignored. Matching is a case-insensitive substring
                // check on fullName.
                membersResult.value = (value as String)
                    .lowercase(Locale.getDefault())
                    .trim()
                    .takeIf { it.length >= 3 }
                    ?.let { newQuery ->
                        members.value?.filter { item ->
                            item.fullName.lowercase(Locale.getDefault()).contains(newQuery)
                        } ?: emptyList()
                    }
                    ?: members.value
            }
        }
    }
}
