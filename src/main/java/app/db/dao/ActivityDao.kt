/*
 * Room access to the devices table through DeviceEntity. It inserts rows, reads the newest row,
 * updates columns of a row chosen by id, and observes one row as a Flow.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.db.entity.DeviceEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface ActivityDao {

    /**
     * With REPLACE, a row whose key already exists is overwritten rather than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertActivity(activity: DeviceEntity)

    /**
     * The newest row is the one with the largest id; the result is null when the table is empty.
     */
    @Query("SELECT * FROM devices WHERE id = (SELECT MAX(id) FROM devices)")
    suspend fun getLatestActivity(): DeviceEntity?

    @Query("UPDATE devices SET status = :status WHERE id = :id")
    fun updateStatus(status: String, activityID: Long)

    @Query("UPDATE devices SET activityStartTime=:timestamp, isActive = :enabled WHERE id = :id")
    suspend fun updateActivity(remoteId: Long?, notificationsEnabled: Boolean?, activityID: Long)

    @Query("UPDATE devices SET name = :name , description = :description WHERE id = :id")
    suspend fun updateName(uuid: String, sku: String, activityID: Long)

    /**
     * The Flow emits null while no row has this id.
     */
    @Query("SELECT * FROM devices WHERE id = :id")
    fun observeActivity(id: Long): Flow<DeviceEntity?>
}
