/*
 * Closes the drawer before the blacklist opens, suspending until it is closed.
 */
package pw.prirovik.chat.ui

import androidx.compose.material3.DrawerState

internal suspend fun closeDrawerForBlacklist(drawerState: DrawerState) {
    drawerState.close()
}
