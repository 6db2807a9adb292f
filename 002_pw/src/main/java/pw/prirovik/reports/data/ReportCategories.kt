/*
 * Holds the string keys that can be stored in Report.category: support and bug keys for each
 * platform, plus idea and content-report keys.
 */
package pw.prirovik.reports.data

/**
 * These are plain const Strings rather than an enum, so Report.category can hold any string and
 * nothing here limits it to these keys.
 */
object ReportCategories {
    const val ANDROID_SUPPORT = "ANDROID_SUPPORT"
    const val IOS_SUPPORT = "IOS_SUPPORT"
    const val WINDOWS_SUPPORT = "WINDOWS_SUPPORT"
    const val LINUX_SUPPORT = "LINUX_SUPPORT"
    const val MAC_SUPPORT = "MAC_SUPPORT"
    
    const val ANDROID_BUG = "ANDROID_BUG"
    const val IOS_BUG = "IOS_BUG"
    const val WINDOWS_BUG = "WINDOWS_BUG"
    const val LINUX_BUG = "LINUX_BUG"
    const val MAC_BUG = "MAC_BUG"
    
    const val NEW_IDEA = "NEW_IDEA"
    const val SPAM = "SPAM"
    const val VIOLENCE = "VIOLENCE"
    const val SEXUAL = "SEXUAL"
    const val HARASSMENT = "HARASSMENT"
    const val IMPERSONATION = "IMPERSONATION"
    const val PRIVATE = "PRIVATE"
    const val OTHER = "OTHER"
}
