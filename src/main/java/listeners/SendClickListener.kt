package listeners

import android.view.View
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox

/** The sender box's send button: hands the send to the box's listener, if one is set. */
class SendClickListener(private val senderBox: SenderCenterBox) : View.OnClickListener {
    /**
     * Looked up on each click, not captured when this is built.
     */
    override fun onClick(view: View) {
        senderBox.listener?.onSendClicked()
    }
}
