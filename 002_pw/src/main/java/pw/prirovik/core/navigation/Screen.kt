package pw.prirovik.core.navigation

/**
 * Application screen destinations.
 */
sealed interface Screen
