package com.branelor.rooms.message_thread.provider.repository.local

import androidx.room.RoomDatabase
import chat.storage.MessageDao

/**
 * The message threads' store: messages, their senders and the threads' members.
 * MessageThreadDB_Impl is written as Room's compiler writes it.
 */
abstract class MessageThreadDB : RoomDatabase() {
    abstract fun getMessageDao(): MessageDao

    /**
     * Empties the three tables in one transaction. A failure part way leaves every table as it
     * was. Room throws if this is called on the main thread.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `MessageEntity`")
            db.execSQL("DELETE FROM `chatMembers`")
            db.execSQL("DELETE FROM `ParticipantEntity`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }
}
