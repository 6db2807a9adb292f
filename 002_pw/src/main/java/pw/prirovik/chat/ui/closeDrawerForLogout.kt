/*
 * Closes the drawer during logout, suspending until it is closed.
 */
package pw.prirovik.chat.ui

import androidx.compose.material3.DrawerState

internal suspend fun closeDrawerForLogout(drawerState: DrawerState) {
    drawerState.close()
}
