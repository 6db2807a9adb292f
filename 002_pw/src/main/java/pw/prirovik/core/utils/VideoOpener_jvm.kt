/*
 * Provides a JvmVideoOpener kept across recompositions by remember.
 */
package pw.prirovik.core.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberVideoOpener(): VideoOpener = remember { JvmVideoOpener() }
