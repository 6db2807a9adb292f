/*
 * Shows one report's details in a Compose screen. A view model built for the report id supplies
 * the report as state, and the screen shows a spinner until that state holds a report. Once it
 * does, a scrolling column shows the category, a status chip, the creation time, the description,
 * any locally stored image attachments, and a retry button that calls the view model's retry when
 * the upload failed. StatusChip turns a status and the admin-read flag into a label with text and
 * background colours.
 */
package pw.prirovik.reports.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import java.io.File
import kotlin.time.Instant
import pw.prirovik.core.utils.TimeFormatter
import pw.prirovik.localization.localStrings
import pw.prirovik.reports.data.ReportStatus
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.back

@Composable
fun ReportDetailScreen(reportId: String, onBack: () -> Unit) {
    // remember has no key here, so the first view model is kept across recompositions; a different
    // reportId passed to the same composition still uses the view model built for the first id.
    val viewModel = remember { ReportDetailViewModel(reportId) }
    // collectAsState subscribes to the view model's report state and recomposes the screen on
    // every new value.
    val report by viewModel.report.collectAsState()
    val strings = localStrings.current

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(strings.reportDetailsTitle) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(ChatImages.back, contentDescription = strings.back)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = brandColor,
                    navigationIconContentColor = Color.White,
                    titleContentColor = Color.White
                )
            )
        }
    ) { padding ->
        val currentReport = report
        // Copying the delegated state into a local val lets this null check smart-cast it. A null
        // report is treated as still loading.
        if (currentReport == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = brandColor)
            }
        } else {
            // The scaffold padding is applied before verticalScroll, so the bars' insets stay
            // outside the scrolling area. The 16dp padding after it is inset inside the scrolled
            // content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        formatCategoryName(currentReport.category, strings),
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.Bold,
                        color = brandColor
                    )
                    // The weighted spacer takes all free width in the row, pushing the status chip
                    // to the right edge after the category name.
                    Spacer(Modifier.weight(1f))
                    StatusChip(currentReport.status, currentReport.isReadByAdmin)
                }

                // createdAt is read as epoch milliseconds, and the localized word for yesterday is
                // handed to TimeFormatter along with the instant.
                Text(
                    TimeFormatter.format(Instant.fromEpochMilliseconds(currentReport.createdAt), strings.yesterday),
                    color = Color.Gray,
                    fontSize = 14.sp
                )

                HorizontalDivider(color = Color(0xFFEEEEEE))

                Text(strings.descriptionLabel, fontWeight = FontWeight.Bold)
                Text(currentReport.description, style = MaterialTheme.typography.bodyLarge, lineHeight = 24.sp)

                HorizontalDivider(color = Color(0xFFEEEEEE))

                // With no stored image paths, the attachments header and row are replaced by a
                // single gray placeholder line.
                if (currentReport.localImagePaths.isNotEmpty()) {
                    Text(strings.attachments, fontWeight = FontWeight.Bold)
                    LazyRow(
                        modifier = Modifier.fillMaxWidth().height(200.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        items(currentReport.localImagePaths) {
                            // Each string path is wrapped in a File for Coil to load. Crop scales
                            // each image to fill its 200dp square, which is clipped to 8dp rounded
                            // corners.
                            AsyncImage(File(it), null, Modifier.size(200.dp).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
                        }
                    }
                } else {
                    Text(strings.noAttachments, color = Color.Gray, fontSize = 14.sp)
                }

                // The retry button appears only for FAILED reports. SENDING and SYNCED reports
                // show no action.
                if (currentReport.status == ReportStatus.FAILED) {
                    // This spacer adds 16dp on top of the column's 16dp spacedBy gap, so the
                    // button sits 32dp below the attachments.
                    Spacer(Modifier.height(16.dp))
                    Button(
                        onClick = { viewModel.retry() },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Red)
                    ) {
                        Text(strings.retryUpload)
                    }
                }
            }
        }
    }
}

@Composable
fun StatusChip(status: ReportStatus, isRead: Boolean) {
    val strings = localStrings.current
    // Used as an expression, this when must cover every ReportStatus. isRead only matters for
    // SYNCED. For example, SYNCED with isRead false gives the sent label, white on gray, while
    // true gives the read label on the brand colour.
    val (label, color, bgColor) = when (status) {
        ReportStatus.SYNCED -> if (isRead) Triple(strings.statusRead, Color.White, brandColor) else Triple(strings.statusSent, Color.White, Color.Gray)
        ReportStatus.SENDING -> Triple(strings.statusSending, Color.DarkGray, Color(0xFFE0E0E0))
        ReportStatus.FAILED -> Triple(strings.statusFailed, Color.White, Color.Red)
    }
    // The chip has a fixed 24dp height, and its width follows the label plus 12dp of horizontal
    // padding on each side.
    Surface(modifier = Modifier.height(24.dp), shape = RoundedCornerShape(16.dp), color = bgColor) {
        Box(modifier = Modifier.padding(horizontal = 12.dp), contentAlignment = Alignment.Center) {
            Text(label, color = color, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
    }
}
