package pw.prirovik.chat.ui.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import java.time.DateTimeException
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** One run of message text: plain, formatted, or a `<t:seconds[:style]>` timestamp. */
sealed class MarkdownToken {
    data class Text(val text: String) : MarkdownToken()
    data class Format(val text: String, val style: SpanStyle) : MarkdownToken()
    /** [text] is the time as shown, in the device zone. */
    data class DiscordTimestamp(val text: String, val epochSeconds: Long) : MarkdownToken()
}

/** What the annotated text carries besides its characters. */
sealed class HtmlExtra {
    /** A timestamp whose one placeholder character sits at [start]. */
    data class Timestamp(val start: Int, val text: String, val epochSeconds: Long) : HtmlExtra()
}

// Alternatives in order: **bold**, ~~strike~~, `code`, *italic*, _italic_, <t:seconds:style>.
private val InlineMarkdownRegex = Regex("""\*\*(.+?)\*\*|~~(.+?)~~|`([^`]+)`|\*(.+?)\*|_(.+?)_|<t:(-?\d+)(?::([tTdDfFR]))?>""")

private val FormatStyles = listOf(
    SpanStyle(fontWeight = FontWeight.Bold),
    SpanStyle(textDecoration = TextDecoration.LineThrough),
    SpanStyle(fontFamily = FontFamily.Monospace),
    SpanStyle(fontStyle = FontStyle.Italic),
    SpanStyle(fontStyle = FontStyle.Italic),
)

/** Splits text into plain runs, single-level inline formats and timestamps; other text stays as it is. */
fun parseMarkdown(text: String): List<MarkdownToken> {
    val tokens = mutableListOf<MarkdownToken>()
    var last = 0
    for (match in InlineMarkdownRegex.findAll(text)) {
        if (match.range.first > last) tokens += MarkdownToken.Text(text.substring(last, match.range.first))
        val seconds = match.groups[6]?.value?.toLongOrNull()
        val shown = try {
            seconds?.let { formatTimestamp(it, match.groups[7]?.value) }
        } catch (e: DateTimeException) {
            null
        }
        tokens += if (seconds != null && shown != null) {
            MarkdownToken.DiscordTimestamp(shown, seconds)
        } else if (match.groups[6] != null) {
            MarkdownToken.Text(match.value)
        } else {
            val group = (1..5).first { match.groups[it] != null }
            MarkdownToken.Format(match.groups[group]!!.value, FormatStyles[group - 1])
        }
        last = match.range.last + 1
    }
    if (last < text.length) tokens += MarkdownToken.Text(text.substring(last))
    return tokens
}

/** The tokens as styled text, timestamps written out (for quotes, which have no inline content). */
fun annotateMarkdown(tokens: List<MarkdownToken>): AnnotatedString {
    val builder = AnnotatedString.Builder()
    tokens.forEach { token ->
        when (token) {
            is MarkdownToken.Text -> builder.append(token.text)
            is MarkdownToken.Format -> {
                builder.pushStyle(token.style)
                builder.append(token.text)
                builder.pop()
            }
            is MarkdownToken.DiscordTimestamp -> builder.append(token.text)
        }
    }
    return builder.toAnnotatedString()
}

private fun formatTimestamp(epochSeconds: Long, style: String?): String {
    val pattern = when (style) {
        "t" -> "HH:mm"
        "T" -> "HH:mm:ss"
        "d" -> "dd.MM.yyyy"
        else -> "dd.MM.yyyy HH:mm"
    }
    return DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(Instant.ofEpochSecond(epochSeconds))
}
