/*
 * A Room DAO for ChatEntity rows in the items table. Inserts replace any row with the same key.
 * updateItem is also a replacing insert, so it adds rows that are missing. Items are deleted and
 * paged by classId.
 */
package app.storage.convert

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.chat2.ChatEntity

@Dao
interface ItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(items: List<ChatEntity>): List<Long>

    @Query("SELECT * FROM items WHERE id = :id")
    fun getItemById(id: String): ChatEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateItem(item: ChatEntity)

    @Query("DELETE FROM items WHERE classId = :id")
    fun deleteClassItems(id: String)

    /**
     * Pages newest first, by the time of each thread's last message.
     */
    @Query("SELECT * FROM items WHERE classId = :classId  ORDER BY sentAt DESC")
    fun itemsPagingSource(classId: String): DataSource.Factory<Int, ChatEntity>
}
