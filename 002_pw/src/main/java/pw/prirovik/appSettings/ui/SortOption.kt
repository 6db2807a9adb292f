package pw.prirovik.appSettings.ui

/**
 * Each sort key has both directions, with descending listed before ascending.
 */
enum class SortOption {
    DATE_DESC,  // Newest first
    DATE_ASC,   // Oldest first
    SIZE_DESC,  // Largest first
    SIZE_ASC    // Smallest first
}
