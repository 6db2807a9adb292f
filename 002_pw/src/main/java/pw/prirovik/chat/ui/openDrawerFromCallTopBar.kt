/*
 * Opens the drawer from the call top bar, suspending until it is fully open.
 */
package pw.prirovik.chat.ui

import androidx.compose.material3.DrawerState

internal suspend fun openDrawerFromCallTopBar(drawerState: DrawerState) {
    drawerState.open()
}
