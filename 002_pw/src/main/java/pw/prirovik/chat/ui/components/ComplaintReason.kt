/*
 * Declares seven complaint categories, from SPAM to OTHER, in a fixed order.
 */
package pw.prirovik.chat.ui.components

enum class ComplaintReason {
    SPAM,
    VIOLENCE,
    SEXUAL,
    HARASSMENT,
    IMPERSONATION,
    PRIVATE,
    OTHER
}
