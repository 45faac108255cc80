package app.db

import androidx.room.RoomDatabase
import app.db.dao.ActivityDao
import app.db.dao.OrganizationDao
import app.db.dao.NotificationGroupDao

/**
 * The app's database: schools with their sections and filters, and this device's registration.
 * AppDatabase_Impl is written as Room's compiler writes it.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * In AppDatabase_Impl, organizationDao is backed by SchoolDaoImpl and activityDao by
     * DeviceDaoImpl.
     */
    abstract fun organizationDao(): OrganizationDao

    abstract fun activityDao(): ActivityDao

    abstract fun notificationGroupDao(): NotificationGroupDao
}
