package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.model.FormsSchool
import app.model.Section

import qn.c_2

@Dao
interface SectionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(periods: List<Section>)

    /**
     * Same statement as deleteSection, so either removes one row by id.
     */
    @Query("DELETE FROM sections WHERE id=:id")
    suspend fun removeSection(id: Long)

    /**
     * Rows from the sections table are mapped to FormsSchool, not Section.
     */
    @Query("SELECT * FROM sections")
    fun observeSections(): c_2<List<FormsSchool>>

    @Query("SELECT * FROM sections WHERE id=:id")
    suspend fun getSection(id: Long): FormsSchool?

    @Query("SELECT * FROM sections")
    suspend fun getAllSections(): List<FormsSchool>

    /**
     * Removes every section; schools stay.
     */
    @Query("DELETE FROM sections")
    suspend fun deleteAll()

    @Query("DELETE FROM sections WHERE id=:id")
    suspend fun deleteSection(id: Long)
}
