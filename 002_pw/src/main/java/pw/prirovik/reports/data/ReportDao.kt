/*
 * Room access to the reports table: a Flow of reports newest first, lookup by id, upserting
 * inserts, status and read-flag updates, a full wipe, and a status query.
 */
package pw.prirovik.reports.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ReportDao {
    @Query("SELECT * FROM reports ORDER BY createdAt DESC")
    fun getAllReportsFlow(): Flow<List<Report>>

    @Query("SELECT * FROM reports WHERE id = :id LIMIT 1")
    suspend fun getReportById(id: String): Report?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(report: Report)

    /**
     * REPLACE makes this an upsert, so a report whose id already exists is replaced by the new
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(reports: List<Report>)

    @Query("UPDATE reports SET status = :status WHERE id = :id")
    suspend fun updateStatus(id: String, status: ReportStatus)

    @Query("UPDATE reports SET isReadByAdmin = :isRead WHERE id = :id")
    suspend fun updateReadStatus(id: String, isRead: Boolean)

    @Query("DELETE FROM reports")
    suspend fun clearAll()
    
    /**
     * Compares the stored column with the literal 2, so the result depends on how ReportStatus
     * values are converted for storage.
     */
    @Query("SELECT * FROM reports WHERE status = 2")
    suspend fun getFailedReports(): List<Report>
}
