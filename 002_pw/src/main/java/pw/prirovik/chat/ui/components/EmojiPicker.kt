/*
 * Shows a full-height modal bottom sheet of tappable emojis and reports the tapped one through
 * onEmojiSelected. EmojiPicker chooses the sections: a non-empty allow-list replaces everything;
 * otherwise the recent emojis (if any) come first, followed by one titled section per entry of
 * Emojis.categories. Each section is a single lazy item holding an EmojiGrid, which wraps
 * EmojiItem cells in rows. selectedAdminEmojis is passed down unchanged so each cell can highlight
 * itself. Tapping only invokes the callback, and hiding the sheet is left to the caller through
 * onDismiss.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pw.prirovik.chat.model.Emojis
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.cornflowerBlue

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmojiPicker(
    recentEmojis: List<String>,
    allowedEmojis: List<String>? = null,
    selectedAdminEmojis: Set<String> = emptySet(),
    onEmojiSelected: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded = true opens the sheet straight to full height, with no half-expanded
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 8.dp
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 32.dp)
        ) {
            // A non-empty allow-list replaces the recent and category sections
            if (!allowedEmojis.isNullOrEmpty()) {
                // This header slot is empty, so the allow-list grid is shown without a title.
                stickyHeader { }
                item {
                    EmojiGrid(
                        emojis = allowedEmojis,
                        selectedAdminEmojis = selectedAdminEmojis,
                        onEmojiSelected = onEmojiSelected
                    )
                }
            } else {
                if (recentEmojis.isNotEmpty()) {
                    // The recent section also gets an untitled header, and it is skipped entirely
                    // when the list is empty.
                    stickyHeader { }
                    item {
                        EmojiGrid(
                            emojis = recentEmojis,
                            selectedAdminEmojis = selectedAdminEmojis,
                            onEmojiSelected = onEmojiSelected
                        )
                    }
                }

                // Sections follow the order of Emojis.categories. Lazy list keys must be unique,
                // so two equal categories, or a category equal to another category's "_grid" key,
                // would make LazyColumn throw.
                Emojis.categories.forEach { (category, emojis) ->
                    stickyHeader(key = category) {
                        // The title is looked up per category from the current localized strings.
                        CategoryHeader(localStrings.current.emojiCategory(category))
                    }
                    item(key = "${category}_grid") {
                        EmojiGrid(
                            emojis = emojis,
                            selectedAdminEmojis = selectedAdminEmojis,
                            onEmojiSelected = onEmojiSelected
                        )
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun EmojiGrid(
    emojis: List<String>,
    selectedAdminEmojis: Set<String>,
    onEmojiSelected: (String) -> Unit
) {
    // The whole grid is one lazy item, so every emoji in a section is composed at once. FlowRow
    // wraps the cells onto new rows when the width runs out, with 12dp gaps in both directions.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A cell is highlighted when its emoji is in selectedAdminEmojis, so an emoji listed twice
        // gives two highlighted cells.
        emojis.forEach { emoji ->
            EmojiItem(
                emoji = emoji,
                isSelected = selectedAdminEmojis.contains(emoji),
                onClick = onEmojiSelected
            )
        }
    }
}

@Composable
private fun CategoryHeader(title: String) {
    // The surface-coloured Surface gives the sticky header an opaque background, so grid rows
    // scrolling beneath it stay hidden.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surface
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 12.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

@Composable
private fun EmojiItem(
    emoji: String,
    isSelected: Boolean,
    onClick: (String) -> Unit
) {
    // Remembering the interaction source keeps the same instance across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // A selected cell gets a cornflowerBlue fill and a 1dp border of the same colour, while an
    // unselected cell adds nothing.
    val boxModifier = if (isSelected) {
        Modifier
            .background(cornflowerBlue)
            .border(1.dp, cornflowerBlue, RoundedCornerShape(8.dp))
    } else {
        Modifier
    }

    // Modifier order matters here. size fixes a 44dp cell, and the highlight and the click area
    // both cover that whole cell, while the trailing 4dp padding only insets the glyph. The
    // unbounded ripple's 22dp radius is half of 44dp, so the ripple circle spans the cell.
    Text(
        text = emoji,
        modifier = Modifier
            .size(44.dp)
            .then(boxModifier)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = 22.dp),
                onClick = { onClick(emoji) }
            )
            .padding(4.dp),
        fontSize = 30.sp,
        textAlign = TextAlign.Center
    )
}
