/*
 * Destination carrying one report identifier; as a data class, compares by value.
 */
package pw.prirovik.core.navigation

data class ReportDetail(val reportId: String) : Screen
