package app.storage.convert

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.chat2.ChatEntity

@Dao
interface ItemDao {
    /**
     * Rows with a matching primary key are replaced; the returned list holds one row id per item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(items: List<ChatEntity>): List<Long>

    /**
     * Filters by class id, so when several rows match, only one of them is returned.
     */
    @Query("SELECT * FROM items WHERE classId = :classId")
    fun getItemById(classId: String): ChatEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateItem(item: ChatEntity)

    /**
     * Removes every row for the class, not just one.
     */
    @Query("DELETE FROM items WHERE classId = :classId")
    fun deleteItemById(classId: String)

    /**
     * Pages newest first, taking higher ids as newer.
     */
    @Query("SELECT * FROM items WHERE classId = :classId  ORDER BY id DESC")
    fun itemsPagingSource(classId: String): DataSource.Factory<Int, ChatEntity>
}
