/*
 * Closes the drawer before app settings open, suspending until it is closed.
 */
package pw.prirovik.chat.ui

import androidx.compose.material3.DrawerState

internal suspend fun closeDrawerForAppSettings(drawerState: DrawerState) {
    drawerState.close()
}
