package app.chat.model2

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A chat thread, as the messages' and members' foreign keys name it. */
@Entity
data class ChatThreadEntity(@PrimaryKey val id: String = "")
