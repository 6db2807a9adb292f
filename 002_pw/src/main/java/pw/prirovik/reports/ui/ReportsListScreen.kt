/*
 * Shows the user's support reports and turns each report's raw data into list rows.
 * ReportsListScreen gets a ReportsViewModel and collects its reports as Compose state. It then
 * shows either a centered empty message or a lazy list keyed by report id, with a refresh action
 * and a new-ticket button. ReportItem maps a report's category to a leading icon and its status to
 * a trailing icon, and failed reports offer a retry. formatCategoryName turns raw category codes
 * into display labels, using localized strings where it can.
 */
package pw.prirovik.reports.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.time.Instant
import pw.prirovik.core.utils.TimeFormatter
import pw.prirovik.localization.AppStrings
import pw.prirovik.localization.localStrings
import pw.prirovik.reports.data.Report
import pw.prirovik.reports.data.ReportStatus
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.answer
import pw.prirovik.theme.images.chat.back
import pw.prirovik.theme.images.chat.check
import pw.prirovik.theme.images.chat.clock
import pw.prirovik.theme.images.chat.close
import pw.prirovik.theme.images.chat.doubleCheck
import pw.prirovik.theme.images.chat.edit
import pw.prirovik.theme.images.chat.flag
import pw.prirovik.theme.images.chat.reset
import pw.prirovik.theme.images.chat.smileyMelt

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportsListScreen(onBack: () -> Unit, onNewTicket: () -> Unit, onReportClick: (String) -> Unit) {
    // The viewModel factory lambda runs only when the current ViewModelStoreOwner has no
    // ReportsViewModel yet, so the same instance and its list survive recomposition.
    val viewModel: ReportsViewModel = viewModel { ReportsViewModel() }
    // Each new emission of reports triggers recomposition, which switches between the empty
    // message and the list.
    val reports by viewModel.reports.collectAsState()
    val strings = localStrings.current

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(strings.supportTitle) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(ChatImages.back, strings.back) } },
                actions = {
                    IconButton(onClick = { viewModel.refresh(false) }) {
                        // The tint is set here because the topAppBarColors call below sets only
                        // the title and navigation icon colors, not the action icon color.
                        Icon(ChatImages.reset, strings.refresh, tint = Color.White)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = brandColor,
                    titleContentColor = Color.White,
                    navigationIconContentColor = Color.White,
                ),
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = onNewTicket,
                containerColor = brandColor,
                contentColor = Color.White,
            ) { Icon(ChatImages.edit, strings.newTicket, Modifier.size(30.dp)) }
        },
    ) { padding ->
        if (reports.isEmpty()) {
            // The scaffold padding keeps the empty message from sitting under the top bar.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = androidx.compose.ui.Alignment.Center) {
                Text(strings.noReports, color = Color.Gray)
            }
        } else {
            // The 80dp bottom content padding lets the last row scroll clear of the floating
            // action button.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(bottom = 80.dp),
            ) {
                // Keying by id keeps each row's composition state tied to its report when the list
                // changes. LazyColumn throws if two reports share an id.
                items(reports, key = { it.id }) { report -> ReportItemContent(report, viewModel, onReportClick) }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportItem(report: Report, onRetry: () -> Unit, onClick: () -> Unit) {
    val strings = localStrings.current
    // Only the eight platform bug and support codes get specific icons. Every other code, such as
    // SPAM or NEW_IDEA, gets the flag icon.
    val categoryIcon = when (report.category) {
        "ANDROID_BUG", "IOS_BUG", "WINDOWS_BUG", "LINUX_BUG" -> ChatImages.smileyMelt
        "ANDROID_SUPPORT", "IOS_SUPPORT", "WINDOWS_SUPPORT", "LINUX_SUPPORT" -> ChatImages.answer
        else -> ChatImages.flag
    }

    // This when is used as a value over the enum, so it must stay exhaustive: adding a
    // ReportStatus value forces a choice here.
    val (statusIcon, statusColor) = when (report.status) {
        ReportStatus.SENDING -> ChatImages.clock to Color.Gray
        ReportStatus.SYNCED -> {
            // The brand-colored double check appears only when the report is synced and the admin
            // has read it. A synced but unread report shows a gray single check.
            if (report.isReadByAdmin) ChatImages.doubleCheck to brandColor
            else ChatImages.check to Color.Gray
        }
        ReportStatus.FAILED -> ChatImages.close to Color.Red
    }

    ListItem(
        headlineContent = {
            Text(
                text = formatCategoryName(report.category, strings),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
            )
        },
        supportingContent = {
            Column {
                Text(
                    report.description,
                    color = Color.Gray,
                    fontSize = 14.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.height(4.dp))
                // createdAt is read as epoch milliseconds, and the localized yesterday label is
                // passed through to the formatter.
                Text(
                    TimeFormatter.format(Instant.fromEpochMilliseconds(report.createdAt), strings.yesterday),
                    color = Color.LightGray,
                    fontSize = 12.sp,
                )
            }
        },
        leadingContent = {
            Icon(categoryIcon, null, Modifier.size(24.dp), tint = Color.DarkGray)
        },
        trailingContent = {
            Column(horizontalAlignment = Alignment.End) {
                // For a failed report, the trailing slot shows a red retry button instead of the
                // status icon.
                if (report.status == ReportStatus.FAILED) {
                    IconButton(onClick = onRetry) {
                        Icon(ChatImages.reset, strings.retry, tint = Color.Red)
                    }
                } else {
                    Icon(statusIcon, null, Modifier.size(20.dp), tint = statusColor)
                }
            }
        },
        // Tapping a failed report retries sending instead of opening it
        modifier = Modifier.clickable {
            if (report.status == ReportStatus.FAILED) onRetry() else onClick()
        },
    )
}

fun formatCategoryName(
    raw: String,
    strings: AppStrings
): String {
    // Known reason and idea codes map straight to localized strings. Matching is exact and
    // case-sensitive, so "spam" falls through to the else branch.
    return when (raw) {
        "VIOLENCE" -> strings.reportReasonViolence
        "SEXUAL" -> strings.reportReasonSexual
        "HARASSMENT" -> strings.reportReasonHarassment
        "IMPERSONATION" -> strings.reportReasonImpersonation
        "SPAM" -> strings.reportReasonSpam
        "OTHER" -> strings.reportReasonOther
        "PRIVATE" -> strings.reportReasonPrivate
        "NEW_IDEA" -> strings.reportTypeIdea
        else -> {
            // For example, "WINDOWS_BUG" splits into ["WINDOWS", "BUG"] and becomes "Windows: "
            // plus the localized bug label. A code with more than one underscore does not match,
            // because it yields more than two parts.
            val parts = raw.split("_")
            if (parts.size == 2 && (parts[1] == "BUG" || parts[1] == "SUPPORT")) {
                // Lowercasing first and then capitalizing only the first character gives "Ios" for
                // "IOS" and "Android" for "ANDROID".
                val os = parts[0].lowercase().replaceFirstChar { it.uppercase() }
                val type = if (parts[1] == "BUG") strings.reportListTypeBug else strings.reportListTypeSupport
                "$os: $type"
            } else {
                // Any other code is made readable: "ACCOUNT_ISSUE" becomes "Account issue", and
                // "MAC_OS_BUG" becomes "Mac os bug".
                raw.replace("_", " ")
                    .lowercase()
                    .replaceFirstChar { it.uppercase() }
            }
        }
    }
}
