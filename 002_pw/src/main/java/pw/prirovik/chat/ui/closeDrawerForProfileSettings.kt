/*
 * Closes the drawer before profile settings open, suspending until it is closed.
 */
package pw.prirovik.chat.ui

import androidx.compose.material3.DrawerState

internal suspend fun closeDrawerForProfileSettings(drawerState: DrawerState) {
    drawerState.close()
}
