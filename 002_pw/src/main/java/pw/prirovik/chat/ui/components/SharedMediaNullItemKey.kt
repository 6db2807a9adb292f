/*
 * A key function that returns null for any argument it is given.
 */
package pw.prirovik.chat.ui.components

internal val SharedMediaNullItemKey: (Any) -> Any? = { it -> null }
