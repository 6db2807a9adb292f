/*
 * Operating system kinds, each mapped to a fixed Short id; UNKNOWN uses zero.
 */
package pw.prirovik.auth.model

enum class OsType(val id: Short) {
	UNKNOWN(0),
	ANDROID(1),
	IOS(2),
	WINDOWS(3),
	MACOS(4),
	LINUX(5)
}
