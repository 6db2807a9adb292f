package pw.prirovik.chat.ui.components

/**
 * Shared default per-item function. Returns null for every item.
 */
internal val DefaultItemKey: (Any?) -> Any? = { null }
