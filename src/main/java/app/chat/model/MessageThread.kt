/*
 * Holds a message thread's id and name, both defaulting to empty strings.
 */
package app.chat.model

data class MessageThread(val id: String = "", val name: String = "")
