/*
 * Declares six filter constants, whose ordinals follow this declaration order.
 */
package pw.prirovik.chat.ui

enum class ChatFilter { ALL, CONTACTS, GROUPS, CHANNELS, OTHERS, BLACKLIST }
