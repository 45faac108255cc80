package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.model.DeviceEntity

import qn.c_2

@Dao
interface ActivityDao {

    /**
     * A row with an existing id is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertActivity(activity: DeviceEntity)

    /**
     * Returns the row with the highest id, or null when the table is empty.
     */
    @Query("SELECT * FROM devices WHERE id = (SELECT MAX(id) FROM devices)")
    suspend fun getLatestActivity(): DeviceEntity?

    @Query("UPDATE devices SET status = :status WHERE id = :id")
    fun updateStatus(status: String, id: Long)

    /**
     * Both values are nullable, so passing null writes null to those columns.
     */
    @Query("UPDATE devices SET activityStartTime=:timestamp, isActive = :enabled WHERE id = :id")
    suspend fun updateActivity(timestamp: Long?, enabled: Boolean?, id: Long)

    @Query("UPDATE devices SET name = :name , description = :description WHERE id = :id")
    suspend fun updateName(name: String, description: String, id: Long)

    @Query("SELECT * FROM devices WHERE id = :id")
    fun observeActivity(id: Long): c_2<DeviceEntity>
}
