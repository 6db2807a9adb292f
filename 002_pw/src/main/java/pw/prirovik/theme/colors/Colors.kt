package pw.prirovik.theme.colors

import androidx.compose.ui.graphics.Color

/** The orange of the logo: buttons, selected chips, accents and tints. White text stays readable on it. */
val brandColor = Color(0xFFFF5500)

/** Links, selected rows (at 10 % alpha), file and audio accents. */
val cornflowerBlue = Color(0xFF6495ED)

/** Light background of the filter bar and the chat list search field. */
val softWhite = Color(0xFFF5F5F5)

/** Secondary text and status ticks on light bubbles. */
val mediumGray = Color(0xFF808080)

/** Member-level badge colour. */
val maroon = Color(0xFF800000)
