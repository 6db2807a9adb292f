/*
 * Bundles the id, limit and contact into a Triple in argument order.
 */
package pw.prirovik.chat.ui

import pw.prirovik.chat.model.Contact

internal class CombinedMessagesLambda {
    fun combine(id: Int, limit: Int, contact: Contact): Triple<Int, Int, Contact> {
        return Triple(id, limit, contact)
    }
}
