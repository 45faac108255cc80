/*
 * Room access that stores schools, their sections and each section's filters, and reads sections
 * back as SchoolWithSections. insertSchools drives the writes: it clears the schools table, then
 * writes each school and passes that school's sections to insertSections. insertSections writes
 * each section followed by its filters. Reads and deletes by id go through the sections table.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import app.db.entity.Filter
import app.db.entity.School
import app.db.entity.SchoolSectionsInput
import app.db.entity.SchoolWithSections
import app.db.entity.Section
import app.db.entity.SectionFiltersInput

import kotlinx.coroutines.flow.Flow

@Dao
interface OrganizationDao {

    /**
     * REPLACE overwrites a school with the same key and returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrganization(school: School): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPeriod(section: Section): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCalendar(filters: Filter): Long

    @Transaction
    @Query("SELECT * FROM sections")
    fun observeOrganizations(): Flow<List<SchoolWithSections>>

    @Transaction
    @Query("SELECT * FROM sections")
    suspend fun getOrganizations(): List<SchoolWithSections>

    @Transaction
    @Query("DELETE FROM sections WHERE id=:id")
    suspend fun deleteOrganization(id: Long)

    @Transaction
    @Query("DELETE FROM sections WHERE id=:id")
    suspend fun deleteSchool(id: Long)

    @Query("DELETE FROM schools")
    suspend fun deleteAll()

    // Clears the stored schools, then inserts each school followed by its sections.
    suspend fun insertSchools(schools: List<SchoolSectionsInput>): List<Long> {
        // This runs even for an empty list, so an empty input leaves the schools table cleared and
        // returns an empty list.
        deleteAll()
        return schools.map { school ->
            insertOrganization(school.school).also {
                // The section ids are dropped, so the result keeps only one school id per input.
                // For example, two schools with three sections each return two ids.
                insertSections(school.sections)
            }
        }
    }

    /**
     * Room runs this whole method as one transaction. The result holds section ids in input order,
     * and the filter ids are discarded.
     */
    @Transaction
    suspend fun insertSections(sections: List<SectionFiltersInput>): List<Long> = sections.map { section ->
        insertPeriod(section.section).also {
            section.filters.map { filter -> insertCalendar(filter) }
        }
    }
}
