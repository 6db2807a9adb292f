/*
 * Closes the drawer before reports open, suspending until it is closed.
 */
package pw.prirovik.chat.ui

import androidx.compose.material3.DrawerState

internal suspend fun closeDrawerForReports(drawerState: DrawerState) {
    drawerState.close()
}
