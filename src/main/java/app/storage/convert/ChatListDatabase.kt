package app.storage.convert

import androidx.room.RoomDatabase

/**
 * The inbox's store: the class's chat threads (the `items` table). ChatListDatabase_Impl is written as Room's compiler writes it.
 */
abstract class ChatListDatabase : RoomDatabase() {
    abstract fun itemDao(): ItemDao

    override fun clearAllTables() {
        // Throws on the main thread. The delete runs in one transaction, so a failure leaves every
        // row in place.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `items`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }
}
