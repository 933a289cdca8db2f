/*
 * Pure aliases: each name is the same generated binding class, not a new type.
 */
package unnamed

/** The account option pages' bindings under the names the pages use. */
typealias AccountOptionsBinding = FragmentAccountOptionsBinding
typealias DeleteAccountInfoBinding = FragmentDeleteAccountInfoBinding
