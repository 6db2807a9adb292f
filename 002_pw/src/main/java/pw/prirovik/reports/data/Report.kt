/*
 * Describes one report as a Room row in the reports table, serializable with
 * kotlinx.serialization; id is the primary key, and omitted image paths, status and admin-read
 * flag take defaults.
 */
package pw.prirovik.reports.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "reports")
data class Report(
    @PrimaryKey val id: String,
    val category: String,
    val targetId: Int,
    val targetType: Int, 
    val description: String,
    val version: String,
    val localImagePaths: List<String> = emptyList(),
    val status: ReportStatus = ReportStatus.SENDING,
    val createdAt: Long,
    val isReadByAdmin: Boolean = false
)
