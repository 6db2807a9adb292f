/*
 * Holds a user's id, first name, image and username; each has a default, so any may be omitted.
 */
package pw.prirovik.chat.ui

data class UserProfile(
  val id: Int = 0,
  val firstName: String = "",
  val image: String = "",
  val username: String = "",
)
