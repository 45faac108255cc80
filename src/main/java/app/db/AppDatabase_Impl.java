/*
 * Gives Room the schema of the app's five tables and the DAO objects that work on them.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates or drops the tables and takes
 * the opened database. createInvalidationTracker names the same tables, so observers hear of
 * writes to them. clearAllTables empties every table in one transaction, and each DAO getter
 * builds its implementation once on first use and shares it after that.
 */
package app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.ActivityDao;
import app.db.dao.DeviceDaoImpl;
import app.db.dao.NotificationGroupDaoImpl;
import app.db.dao.OrganizationDao;
import app.db.dao.SchoolDaoImpl;
import app.db.dao.NotificationGroupDao;

/**
 * The tables of AppDatabase, with the columns its DAO implementations read and write.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, together with the double check in the getters, so a DAO built on one thread is
     * seen fully built by other threads.
     */
    private volatile OrganizationDao organizationDao;

    private volatile ActivityDao activityDao;

    private volatile NotificationGroupDao notificationGroupDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version. RoomOpenHelper compares it with the stored version to decide
        // whether to create, migrate or just open the database.
        final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These column names are the ones the DAO implementations' SQL uses, so a renamed
                // column needs both places changed. IF NOT EXISTS keeps a repeated create from
                // failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `schools` (`id` INTEGER NOT NULL, `name` TEXT, `organization_alias` TEXT, `token` TEXT, `is_checked` INTEGER NOT NULL, `is_home_feed_enabled` INTEGER NOT NULL, `is_combined_feed_enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `section` (`id` INTEGER NOT NULL, `name` TEXT, `iconName` TEXT, `links` TEXT, `type` INTEGER NOT NULL, `features` TEXT, `schoolId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`id` INTEGER NOT NULL, `name` TEXT, `position` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `receive_notifications` INTEGER NOT NULL, `phone_uuid` TEXT, `sku` TEXT, `fcm_token` TEXT, `sync_server` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationGroupEntity` (`id` INTEGER NOT NULL, `name` TEXT, `isChecked` INTEGER NOT NULL, `org_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used when Room rebuilds the database; the next createAllTables makes the tables
                // again, empty.
                db.execSQL("DROP TABLE IF EXISTS `schools`");
                db.execSQL("DROP TABLE IF EXISTS `section`");
                db.execSQL("DROP TABLE IF EXISTS `filters`");
                db.execSQL("DROP TABLE IF EXISTS `device`");
                db.execSQL("DROP TABLE IF EXISTS `NotificationGroupEntity`");
            }

            // Nothing beyond the tables is set up when the database is first created.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room runs its queries through mDatabase, so it is set before the invalidation
                // tracker is started on the same database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Every stored schema is accepted as valid, whatever columns it has.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The helper opens the file named in the configuration. RoomOpenHelper, passed as its
        // callback, runs the version checks and this delegate when the file is opened.
        final SupportSQLiteOpenHelper.Configuration helperConfig =
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name)
                        .callback(new RoomOpenHelper(configuration, delegate, "reno610-1"))
                        .build();
        // The factory in the configuration decides which SQLite implementation opens the file.
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The names must match the CREATE statements, or writes to an unlisted table notify no
        // observer.
        return new InvalidationTracker(this, "schools", "section", "filters", "device", "NotificationGroupEntity");
    }

    @Override
    public void clearAllTables() {
        // Room refuses this call on the main thread, since the deletes block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so a failure midway rolls every table back.
            // endTransaction in finally ends the transaction either way, and it commits only after
            // setTransactionSuccessful.
            super.beginTransaction();
            db.execSQL("DELETE FROM `schools`");
            db.execSQL("DELETE FROM `section`");
            db.execSQL("DELETE FROM `filters`");
            db.execSQL("DELETE FROM `device`");
            db.execSQL("DELETE FROM `NotificationGroupEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public OrganizationDao organizationDao() {
        // The first check skips the lock once the DAO exists. The second check, under the lock,
        // stops two threads from each building one.
        if (organizationDao == null) {
            synchronized (this) {
                if (organizationDao == null) {
                    organizationDao = new SchoolDaoImpl(this);
                }
            }
        }
        return organizationDao;
    }

    @Override
    public ActivityDao activityDao() {
        // Same double check as organizationDao, building a DeviceDaoImpl.
        if (activityDao == null) {
            synchronized (this) {
                if (activityDao == null) {
                    activityDao = new DeviceDaoImpl(this);
                }
            }
        }
        return activityDao;
    }

    @Override
    public NotificationGroupDao notificationGroupDao() {
        // Same double check as organizationDao, building a NotificationGroupDaoImpl.
        if (notificationGroupDao == null) {
            synchronized (this) {
                if (notificationGroupDao == null) {
                    notificationGroupDao = new NotificationGroupDaoImpl(this);
                }
            }
        }
        return notificationGroupDao;
    }
}
