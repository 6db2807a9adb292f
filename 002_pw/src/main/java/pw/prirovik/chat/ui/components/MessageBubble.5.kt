package pw.prirovik.chat.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import pw.prirovik.localization.AppStrings

// Small composables that each show one localized action label for a message bubble.

@Composable private fun reactLabel(strings: AppStrings)  { Text(strings.react) }
/**
 * Each label reads its text from the AppStrings passed in, so the shown language follows the
 * caller's strings object; being private, these are callable only within this file.
 */
@Composable private fun replyLabel(strings: AppStrings)  { Text(strings.reply) }
@Composable private fun forwardLabel(strings: AppStrings) { Text(strings.forward) }
@Composable private fun editLabel(strings: AppStrings)   { Text(strings.edit) }
@Composable private fun deleteLabel(strings: AppStrings) { Text(strings.delete) }
@Composable private fun copyLabel(strings: AppStrings)   { Text(strings.copy) }
@Composable private fun selectLabel(strings: AppStrings) { Text(strings.select) }
@Composable private fun pinLabel(strings: AppStrings)    { Text(strings.pinMessage) }
@Composable private fun unpinLabel(strings: AppStrings)  { Text(strings.unpinMessage) }
