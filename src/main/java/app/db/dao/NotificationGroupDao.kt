/*
 * Room access that reads and writes NotificationGroupRow values stored in the sections table. It
 * can bulk insert, observe or fetch all rows, fetch one row, and delete one row or every row.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.db.entity.NotificationGroupRow
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationGroupDao {

    /**
     * Returns one row id per input, in input order; rows with an existing key are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(periods: List<@JvmWildcard NotificationGroupRow>): List<Long>

    /**
     * Runs the same statement as deleteSection.
     */
    @Query("DELETE FROM sections WHERE id=:id")
    suspend fun removeSection(id: Long)

    /**
     * Rows from the sections table are mapped to NotificationGroupRow, not Section.
     */
    @Query("SELECT * FROM sections")
    fun observeSections(): Flow<List<NotificationGroupRow>>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM sections WHERE id=:id")
    suspend fun getSection(id: Long): NotificationGroupRow?

    @Query("SELECT * FROM sections")
    suspend fun getAllSections(): List<NotificationGroupRow>

    @Query("DELETE FROM sections")
    suspend fun deleteAll()

    @Query("DELETE FROM sections WHERE id=:id")
    suspend fun deleteSection(id: Long)
}
