package pw.prirovik.reports.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import pw.prirovik.core.database.Converters

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ReportDao_Impl(
  __db: RoomDatabase,
) : ReportDao {
  private val __db: RoomDatabase

  private val __converters: Converters = Converters()

  private val __insertAdapterOfReport: EntityInsertAdapter<Report>
  init {
    this.__db = __db
    this.__insertAdapterOfReport = object : EntityInsertAdapter<Report>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `reports` (`id`,`category`,`targetId`,`targetType`,`description`,`version`,`localImagePaths`,`status`,`createdAt`,`isReadByAdmin`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Report) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.category)
        statement.bindLong(3, entity.targetId.toLong())
        statement.bindLong(4, entity.targetType.toLong())
        statement.bindText(5, entity.description)
        statement.bindText(6, entity.version)
        val _tmp: String = __converters.fromStringList(entity.localImagePaths)
        statement.bindText(7, _tmp)
        val _tmp_1: Int = __converters.fromReportStatus(entity.status)
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindLong(9, entity.createdAt)
        val _tmp_2: Int = if (entity.isReadByAdmin) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
      }
    }
  }

  public override suspend fun insert(report: Report): Unit = performSuspending(__db, false, true)
      { _connection ->
    __insertAdapterOfReport.insert(_connection, report)
  }

  public override suspend fun insertAll(reports: List<Report>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfReport.insert(_connection, reports)
  }

  public override fun getAllReportsFlow(): Flow<List<Report>> {
    val _sql: String = "SELECT * FROM reports ORDER BY createdAt DESC"
    return createFlow(__db, false, arrayOf("reports")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(_stmt, "targetId")
        val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(_stmt, "targetType")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLocalImagePaths: Int = getColumnIndexOrThrow(_stmt, "localImagePaths")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfIsReadByAdmin: Int = getColumnIndexOrThrow(_stmt, "isReadByAdmin")
        val _result: MutableList<Report> = mutableListOf()
        while (_stmt.step()) {
          val _item: Report
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpTargetId: Int
          _tmpTargetId = _stmt.getLong(_columnIndexOfTargetId).toInt()
          val _tmpTargetType: Int
          _tmpTargetType = _stmt.getLong(_columnIndexOfTargetType).toInt()
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpVersion: String
          _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          val _tmpLocalImagePaths: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfLocalImagePaths)
          _tmpLocalImagePaths = __converters.toStringList(_tmp)
          val _tmpStatus: ReportStatus
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfStatus).toInt()
          _tmpStatus = __converters.toReportStatus(_tmp_1)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpIsReadByAdmin: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsReadByAdmin).toInt()
          _tmpIsReadByAdmin = _tmp_2 != 0
          _item = Report(_tmpId,_tmpCategory,_tmpTargetId,_tmpTargetType,_tmpDescription,_tmpVersion,_tmpLocalImagePaths,_tmpStatus,_tmpCreatedAt,_tmpIsReadByAdmin)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getReportById(id: String): Report? {
    val _sql: String = "SELECT * FROM reports WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(_stmt, "targetId")
        val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(_stmt, "targetType")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLocalImagePaths: Int = getColumnIndexOrThrow(_stmt, "localImagePaths")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfIsReadByAdmin: Int = getColumnIndexOrThrow(_stmt, "isReadByAdmin")
        val _result: Report?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpTargetId: Int
          _tmpTargetId = _stmt.getLong(_columnIndexOfTargetId).toInt()
          val _tmpTargetType: Int
          _tmpTargetType = _stmt.getLong(_columnIndexOfTargetType).toInt()
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpVersion: String
          _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          val _tmpLocalImagePaths: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfLocalImagePaths)
          _tmpLocalImagePaths = __converters.toStringList(_tmp)
          val _tmpStatus: ReportStatus
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfStatus).toInt()
          _tmpStatus = __converters.toReportStatus(_tmp_1)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpIsReadByAdmin: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsReadByAdmin).toInt()
          _tmpIsReadByAdmin = _tmp_2 != 0
          _result = Report(_tmpId,_tmpCategory,_tmpTargetId,_tmpTargetType,_tmpDescription,_tmpVersion,_tmpLocalImagePaths,_tmpStatus,_tmpCreatedAt,_tmpIsReadByAdmin)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getFailedReports(): List<Report> {
    val _sql: String = "SELECT * FROM reports WHERE status = 2"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(_stmt, "targetId")
        val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(_stmt, "targetType")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLocalImagePaths: Int = getColumnIndexOrThrow(_stmt, "localImagePaths")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfIsReadByAdmin: Int = getColumnIndexOrThrow(_stmt, "isReadByAdmin")
        val _result: MutableList<Report> = mutableListOf()
        while (_stmt.step()) {
          val _item: Report
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpTargetId: Int
          _tmpTargetId = _stmt.getLong(_columnIndexOfTargetId).toInt()
          val _tmpTargetType: Int
          _tmpTargetType = _stmt.getLong(_columnIndexOfTargetType).toInt()
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpVersion: String
          _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          val _tmpLocalImagePaths: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfLocalImagePaths)
          _tmpLocalImagePaths = __converters.toStringList(_tmp)
          val _tmpStatus: ReportStatus
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfStatus).toInt()
          _tmpStatus = __converters.toReportStatus(_tmp_1)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpIsReadByAdmin: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsReadByAdmin).toInt()
          _tmpIsReadByAdmin = _tmp_2 != 0
          _item = Report(_tmpId,_tmpCategory,_tmpTargetId,_tmpTargetType,_tmpDescription,_tmpVersion,_tmpLocalImagePaths,_tmpStatus,_tmpCreatedAt,_tmpIsReadByAdmin)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateStatus(id: String, status: ReportStatus): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE reports SET status = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = __converters.fromReportStatus(status)
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  public override suspend fun updateReadStatus(id: String, isRead: Boolean): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE reports SET isReadByAdmin = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (isRead) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  public override suspend fun clearAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM reports"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
