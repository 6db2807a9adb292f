/*
 * Opens the given drawer, suspending until its open animation ends.
 */
package pw.prirovik.chat.ui

import androidx.compose.material3.DrawerState

internal suspend fun openDrawer(drawerState: DrawerState) {
    drawerState.open()
}
