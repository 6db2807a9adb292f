/*
 * Closes the given drawer, suspending until its close animation ends.
 */
package pw.prirovik.chat.ui

import androidx.compose.material3.DrawerState

internal suspend fun closeDrawer(drawerState: DrawerState) {
    drawerState.close()
}
