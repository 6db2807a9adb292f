import androidx.navigation3.runtime.defaultContentKey

/** Default content key function for navigation entries. */
private val AppEntryDefaultContentKey: (Any) -> Any = { defaultContentKey(it) }
