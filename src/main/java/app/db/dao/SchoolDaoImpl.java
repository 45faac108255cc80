/*
 * Implements the school DAO on Room: insert adapters and shared UPDATE and DELETE statements run
 * writes inside explicit transactions on coroutines, while two read methods rebuild a three-level
 * tree of schools, their sections and each section's filters. A read runs the schools query, maps
 * each school id to an empty list in a LongSparseArray, rewinds the cursor and calls
 * loadSectionsForSchools, which repeats the pattern for section ids and calls
 * loadFiltersForSections before filling the lists it was given. Both loaders append into the lists
 * handed to them rather than returning results, so those lists must exist before the call. Key
 * sets above 999 are split into batches that share the caller's list objects.
 */
package app.db.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.entity.Filter;
import app.db.entity.School;
import app.db.entity.SchoolSectionsInput;
import app.db.entity.SchoolWithSections;
import app.db.entity.Section;
import app.db.entity.SectionFiltersInput;
import app.db.entity.SectionWithFilters;
import androidx.collection.LongSparseArray;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SchoolDaoImpl implements OrganizationDao {
    /**
     * Shared by every adapter, statement and callable in this class; each write opens its own
     * transaction on it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<School> schoolInsertionAdapter;
    public final EntityInsertionAdapter<Section> sectionInsertionAdapter;
    public final EntityInsertionAdapter<Filter> filterInsertionAdapter;
    /**
     * This statement sets is_checked to 1 for one id and the next one sets it to 0; deleteSchool
     * uses the first and deleteOrganization the second.
     */
    public final SharedSQLiteStatement checkSchoolStatement;
    public final SharedSQLiteStatement uncheckSchoolStatement;
    /**
     * DeleteAllSchoolsCallable reaches this statement through the public field.
     */
    public final SharedSQLiteStatement deleteAllSchoolsStatement;

    public SchoolDaoImpl(RoomDatabase database) {
        this.database = database;
        this.schoolInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row with an existing id replaces the old one instead
                // of failing; bind fills the seven placeholders in the listed column order.
                return "INSERT OR REPLACE INTO `schools` (`id`,`name`,`organization_alias`,`token`,`is_checked`,`is_home_feed_enabled`,`is_combined_feed_enabled`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                School school = (School) value;
                // Placeholder indexes are 1-based; a null string is bound as SQL NULL rather than
                // skipped so the positions stay aligned.
                statement.bindLong(1, school.id);
                String name = school.name;
                if (name == null) statement.bindNull(2); else statement.bindString(2, name);
                String alias = school.organizationAlias;
                if (alias == null) statement.bindNull(3); else statement.bindString(3, alias);
                String token = school.token;
                if (token == null) statement.bindNull(4); else statement.bindString(4, token);
                // Booleans are stored as 1 and 0, matching the getInt(...) != 0 reads in the query
                // methods.
                statement.bindLong(5, school.isChecked ? 1 : 0);
                statement.bindLong(6, school.isHomeFeedEnabled ? 1 : 0);
                statement.bindLong(7, school.isCombinedFeedEnabled ? 1 : 0);
            }
        };
        this.sectionInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // Same replace-on-conflict rule as schools; schoolId in position 7 is the column
                // loadSectionsForSchools groups sections by.
                return "INSERT OR REPLACE INTO `section` (`id`,`name`,`iconName`,`links`,`type`,`features`,`schoolId`,`position`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                Section section = (Section) value;
                statement.bindLong(1, section.id);
                String name = section.name;
                if (name == null) statement.bindNull(2); else statement.bindString(2, name);
                String iconName = section.iconName;
                if (iconName == null) statement.bindNull(3); else statement.bindString(3, iconName);
                String links = section.links;
                if (links == null) statement.bindNull(4); else statement.bindString(4, links);
                statement.bindLong(5, section.type);
                String features = section.features;
                if (features == null) statement.bindNull(6); else statement.bindString(6, features);
                statement.bindLong(7, section.schoolId);
                statement.bindLong(8, section.position);
            }
        };
        this.filterInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // sectionId links each filter to a section and is the column
                // loadFiltersForSections groups by.
                return "INSERT OR REPLACE INTO `filters` (`id`,`name`,`position`,`sectionId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                Filter filter = (Filter) value;
                statement.bindLong(1, filter.id);
                String name = filter.name;
                if (name == null) statement.bindNull(2); else statement.bindString(2, name);
                statement.bindLong(3, filter.position);
                statement.bindLong(4, filter.sectionId);
            }
        };
        // Shared statements are compiled once and handed out by acquire; each caller binds the id,
        // executes, then releases in a finally block so the next caller can reuse it.
        this.checkSchoolStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE schools SET is_checked = 1 WHERE id = ?";
            }
        };
        this.uncheckSchoolStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE schools SET is_checked = 0 WHERE id = ?";
            }
        };
        this.deleteAllSchoolsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM schools";
            }
        };
    }

    /**
     * Hands the interface's default insertSchools logic to withTransaction, so the work it does
     * runs inside one Room transaction; the lambda receives the continuation that withTransaction
     * supplies.
     */
    @Override
    public Object insertSchools(List<SchoolSectionsInput> list, Continuation<? super List<Long>> continuation) {
        return RoomDatabaseKt.withTransaction(
                this.database,
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        return OrganizationDao.DefaultImpls.insertSchools(SchoolDaoImpl.this, list, (Continuation) o);
                    }
                }, continuation);
    }

    @Override
    public Flow<List<SchoolWithSections>> observeOrganizations() {
        // Acquired once and reused for every emission of the flow, which is why it is released in
        // finalize instead of after each call.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from schools", 0);
        // The flow reruns the callable whenever filters, section or schools changes, so edits to
        // sections or filters also emit a fresh tree; false means the read is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(
                database, false, new String[]{"filters", "section", "schools"},
                new Callable() {
                    @Override
                    public Object call() {
                        Cursor cursor = DBUtil.query(database, query, true, null);
                        try {
                            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "organization_alias");
                            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "token");
                            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "is_checked");
                            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "is_home_feed_enabled");
                            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "is_combined_feed_enabled");
                            // First pass maps each school id to an empty section list; a repeated
                            // id keeps its first list, so rows sharing an id would share one list.
                            LongSparseArray longSparseArray = new LongSparseArray(10);
                            while (cursor.moveToNext()) {
                                long key = cursor.getLong(columnIndexOrThrow);
                                if (((ArrayList) longSparseArray.get(key)) == null) {
                                    longSparseArray.put(key, new ArrayList());
                                }
                            }
                            // Rewinds to before the first row so the second loop visits every row
                            // again.
                            cursor.moveToPosition(-1);
                            // Fills the lists in place and must run before the second pass, so
                            // each SchoolWithSections wraps an already populated list.
                            loadSectionsForSchools(longSparseArray);
                            // Sized to the row count because every row adds exactly one
                            // SchoolWithSections.
                            ArrayList arrayList = new ArrayList(cursor.getCount());
                            while (cursor.moveToNext()) {
                                School school = null;
                                // The school stays null only when all seven columns are NULL;
                                // otherwise NULL strings stay null and each flag is true when its
                                // integer is non-zero.
                                if (!cursor.isNull(columnIndexOrThrow) || !cursor.isNull(columnIndexOrThrow2) || !cursor.isNull(columnIndexOrThrow3) || !cursor.isNull(columnIndexOrThrow4) || !cursor.isNull(columnIndexOrThrow5) || !cursor.isNull(columnIndexOrThrow6) || !cursor.isNull(columnIndexOrThrow7)) {
                                    school = new School(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5) != 0, cursor.getInt(columnIndexOrThrow6) != 0, cursor.getInt(columnIndexOrThrow7) != 0);
                                }
                                // Falls back to a fresh empty list when the id has no entry, so no
                                // SchoolWithSections gets a null section list.
                                ArrayList arrayList2 = (ArrayList) longSparseArray.get(cursor.getLong(columnIndexOrThrow));
                                if (arrayList2 == null) {
                                    arrayList2 = new ArrayList();
                                }
                                arrayList.add(new SchoolWithSections(school, arrayList2));
                            }
                            return arrayList;
                        } finally {
                            cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        query.release();
                    }
                });
    }

    /**
     * Builds the same tree as observeOrganizations but once, inside a transaction, so the schools,
     * sections and filters queries read one consistent state; the CancellationSignal lets a
     * cancelled coroutine interrupt the running query.
     */
    @Override
    public Object getOrganizations(Continuation<? super List<SchoolWithSections>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from schools", 0);
        return CoroutinesRoom.execute(
                database, true, new CancellationSignal(),
                new Callable() {
                    @Override
                    public Object call() {
                        // Room's check that no suspending transaction is active on this thread
                        // before a blocking one begins.
                        database.assertNotSuspendingTransaction();
                        database.beginTransaction();
                        try {
                            Cursor cursor = DBUtil.query(database, query, true, null);
                            try {
                                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "organization_alias");
                                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "token");
                                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "is_checked");
                                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "is_home_feed_enabled");
                                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "is_combined_feed_enabled");
                                LongSparseArray longSparseArray = new LongSparseArray(10);
                                while (cursor.moveToNext()) {
                                    long key = cursor.getLong(columnIndexOrThrow);
                                    if (((ArrayList) longSparseArray.get(key)) == null) {
                                        longSparseArray.put(key, new ArrayList());
                                    }
                                }
                                cursor.moveToPosition(-1);
                                loadSectionsForSchools(longSparseArray);
                                ArrayList arrayList = new ArrayList(cursor.getCount());
                                while (cursor.moveToNext()) {
                                    School school = null;
                                    if (!cursor.isNull(columnIndexOrThrow) || !cursor.isNull(columnIndexOrThrow2) || !cursor.isNull(columnIndexOrThrow3) || !cursor.isNull(columnIndexOrThrow4) || !cursor.isNull(columnIndexOrThrow5) || !cursor.isNull(columnIndexOrThrow6) || !cursor.isNull(columnIndexOrThrow7)) {
                                        school = new School(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5) != 0, cursor.getInt(columnIndexOrThrow6) != 0, cursor.getInt(columnIndexOrThrow7) != 0);
                                    }
                                    ArrayList arrayList2 = (ArrayList) longSparseArray.get(cursor.getLong(columnIndexOrThrow));
                                    if (arrayList2 == null) {
                                        arrayList2 = new ArrayList();
                                    }
                                    arrayList.add(new SchoolWithSections(school, arrayList2));
                                }
                                // Marked successful only after the whole tree is built; an
                                // exception in either loader skips this and endTransaction then
                                // rolls back.
                                database.setTransactionSuccessful();
                                return arrayList;
                            } finally {
                                cursor.close();
                                // Unlike the flow version, this query runs once, so it is released
                                // right after the cursor closes.
                                query.release();
                            }
                        } finally {
                            database.endTransaction();
                        }
                    }
                }, continuation);
    }

    /**
     * Appends SectionWithFilters entries to the lists held as values in the map, keyed by school
     * id, reading only sections whose schoolId is a key; the values must be non-null lists because
     * results are added to them and nothing is returned.
     */
    public final void loadSectionsForSchools(LongSparseArray<ArrayList<SectionWithFilters>> longSparseArray) {
        int counter;
        // No ids means nothing to look up, so no query is built.
        if (longSparseArray.size() == 0) {
            return;
        }
        // Large key sets are loaded in batches of 999
        if (longSparseArray.size() > 999) {
            // Splits the keys into chunks of at most 999, keeping each IN list under SQLite's
            // classic default limit on bound parameters; chunks hold the same list objects, so
            // filling a chunk fills the caller's map. Example: 2500 keys give recursive calls with
            // 999, 999 and 502 keys.
            LongSparseArray longSparseArray2 = new LongSparseArray(999);
            int size = longSparseArray.size();
            int index = 0;
            counter = 0;
            while (index < size) {
                longSparseArray2.put(longSparseArray.keyAt(index), longSparseArray.valueAt(index));
                index++;
                counter++;
                // A full chunk is loaded and replaced, and the counter resets so the next chunk
                // starts empty.
                if (counter == 999) {
                    loadSectionsForSchools(longSparseArray2);
                    longSparseArray2 = new LongSparseArray(999);
                    counter = 0;
                }
            }
            // Flushes the last partial chunk; with an exact multiple such as 1998 keys the counter
            // is 0 here and no extra call is made.
            if (counter > 0) {
                loadSectionsForSchools(longSparseArray2);
                return;
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`name`,`iconName`,`links`,`type`,`features`,`schoolId`,`position` FROM `section` WHERE `schoolId` IN (");
        int inputSize = longSparseArray.size();
        StringUtil.appendPlaceholders(builder, inputSize);
        builder.append(")");
        // inputSize equals the number of placeholders appendPlaceholders wrote; for 3 keys the
        // clause reads IN (?,?,?) and the loop binds the three ids in key order from index 1.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(builder.toString(), inputSize + 0);
        counter = 1;
        for (int i = 0; i < longSparseArray.size(); i++) {
            acquire.bindLong(counter, longSparseArray.keyAt(i));
            counter++;
        }
        Cursor query = DBUtil.query(this.database, acquire, true, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "schoolId");
            // Without a schoolId column no row could be matched to a school, so the lists are left
            // unchanged; the cursor still closes in finally.
            if (columnIndex == -1) {
                return;
            }
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "iconName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "links");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "features");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "schoolId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "position");
            // First pass collects every section id with an empty filter list, mirroring how the
            // read methods collect school ids.
            LongSparseArray longSparseArray3 = new LongSparseArray(10);
            while (query.moveToNext()) {
                long key = query.getLong(columnIndexOrThrow);
                if (((ArrayList) longSparseArray3.get(key)) == null) {
                    longSparseArray3.put(key, new ArrayList());
                }
            }
            // Rewinds so the second pass reads every row again.
            query.moveToPosition(-1);
            // Runs before the second pass so each SectionWithFilters receives an already filled
            // list.
            loadFiltersForSections(longSparseArray3);
            while (query.moveToNext()) {
                // Finds the owning school's list by schoolId; rows whose school is not a key are
                // skipped.
                ArrayList arrayList = (ArrayList) longSparseArray.get(query.getLong(columnIndex));
                if (arrayList != null) {
                    Section section = null;
                    // The section stays null only when all eight columns are NULL; type and
                    // position are read as ints and schoolId as a long.
                    if (!query.isNull(columnIndexOrThrow) || !query.isNull(columnIndexOrThrow2) || !query.isNull(columnIndexOrThrow3) || !query.isNull(columnIndexOrThrow4) || !query.isNull(columnIndexOrThrow5) || !query.isNull(columnIndexOrThrow6) || !query.isNull(columnIndexOrThrow7) || !query.isNull(columnIndexOrThrow8)) {
                        section = new Section(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8));
                    }
                    // Falls back to an empty list so a section without filters still gets a
                    // non-null list.
                    ArrayList arrayList2 = (ArrayList) longSparseArray3.get(query.getLong(columnIndexOrThrow));
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                    }
                    arrayList.add(new SectionWithFilters(section, arrayList2));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Sets is_checked to 0 for the school whose id is j through the shared uncheck statement; the
     * row itself stays in the table.
     */
    @Override
    public Object deleteOrganization(final long j, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                this.database, true,
                new Callable() {
                    @Override
                    public Object call() {
                        final SupportSQLiteStatement statement = uncheckSchoolStatement.acquire();
                        // The id is bound before the transaction opens, and the statement is
                        // released in finally even if the update throws.
                        statement.bindLong(1, j);
                        database.assertNotSuspendingTransaction();
                        database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                            uncheckSchoolStatement.release(statement);
                        }
                    }
                }, continuation);
    }

    /**
     * Runs DeleteAllSchoolsCallable through Room's coroutine executor; the statement clears the
     * whole schools table.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteAllSchoolsCallable(this), continuation);
    }

    /**
     * Inserts or replaces one Section row in its own transaction and returns the row id the
     * adapter reports.
     */
    @Override
    public Object insertPeriod(final Section section, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    long insertAndReturnId = sectionInsertionAdapter.insertAndReturnId(section);
                    database.setTransactionSuccessful();
                    return insertAndReturnId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same pattern as insertSchools: the interface's default insertSections runs inside one
     * withTransaction.
     */
    @Override
    public Object insertSections(List<SectionFiltersInput> list, Continuation<? super List<Long>> continuation) {
        return RoomDatabaseKt.withTransaction(
                this.database,
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        return OrganizationDao.DefaultImpls.insertSections(SchoolDaoImpl.this, list, (Continuation) o);
                    }
                }, continuation);
    }

    /**
     * Inserts or replaces a single School and returns its row id, using the same begin, mark
     * successful, end pattern as the other writes.
     */
    @Override
    public Object insertOrganization(final School school, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(
                this.database, true,
                new Callable() {
                    @Override
                    public Object call() {
                        database.assertNotSuspendingTransaction();
                        database.beginTransaction();
                        try {
                            long insertAndReturnId = schoolInsertionAdapter.insertAndReturnId(school);
                            database.setTransactionSuccessful();
                            return insertAndReturnId;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                continuation);
    }

    /**
     * Sets is_checked to 1 for the school whose id is j through the shared check statement; no row
     * is deleted.
     */
    @Override
    public Object deleteSchool(final long j, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                this.database, true,
                new Callable() {
                    @Override
                    public Object call() {
                        // Bound before the transaction and released after endTransaction in
                        // finally, so the statement is returned on failure too.
                        final SupportSQLiteStatement acquire = checkSchoolStatement.acquire();
                        acquire.bindLong(1, j);
                        database.assertNotSuspendingTransaction();
                        database.beginTransaction();
                        try {
                            acquire.executeUpdateDelete();
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                            checkSchoolStatement.release(acquire);
                        }
                    }
                }, continuation);
    }

    /**
     * Inserts or replaces one Filter row in its own transaction and returns its row id.
     */
    @Override
    public Object insertCalendar(final Filter filter, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    long insertAndReturnId = filterInsertionAdapter.insertAndReturnId(filter);
                    database.setTransactionSuccessful();
                    return insertAndReturnId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Appends Filter rows to the lists held as values in the map, keyed by section id, with the
     * same early exits and batching as loadSectionsForSchools but no deeper level to load.
     */
    public final void loadFiltersForSections(LongSparseArray<ArrayList<Filter>> longSparseArray) {
        if (longSparseArray.size() == 0) {
            return;
        }
        // Large key sets are loaded in batches of 999
        if (longSparseArray.size() > 999) {
            // Chunks share the caller's list objects, so results land in the original map.
            // Example: 1000 keys give a call with 999 keys followed by a final call with 1.
            LongSparseArray<ArrayList<Filter>> longSparseArray2 = new LongSparseArray<>(999);
            int size = longSparseArray.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                longSparseArray2.put(longSparseArray.keyAt(index), longSparseArray.valueAt(index));
                index++;
                batchCount++;
                if (batchCount == 999) {
                    loadFiltersForSections(longSparseArray2);
                    longSparseArray2 = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                loadFiltersForSections(longSparseArray2);
                return;
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`name`,`position`,`sectionId` FROM `filters` WHERE `sectionId` IN (");
        int inputSize = longSparseArray.size();
        StringUtil.appendPlaceholders(builder, inputSize);
        builder.append(")");
        // One placeholder per key, bound in key order starting at index 1.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(builder.toString(), inputSize + 0);
        int argIndex = 1;
        for (int i = 0; i < longSparseArray.size(); i++) {
            acquire.bindLong(argIndex, longSparseArray.keyAt(i));
            argIndex++;
        }
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "sectionId");
            // Without a sectionId column no filter can be matched, so the lists stay as they were.
            if (columnIndex == -1) {
                return;
            }
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "position");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "sectionId");
            while (query.moveToNext()) {
                // Filters whose sectionId is not a key are ignored; order within a list follows
                // the cursor's row order, as the query has no ORDER BY.
                ArrayList<Filter> filters = longSparseArray.get(query.getLong(columnIndex));
                if (filters != null) {
                    // A NULL name becomes null; position is read as an int and sectionId as a
                    // long.
                    filters.add(new Filter(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4)));
                }
            }
        } finally {
            query.close();
        }
    }
}
