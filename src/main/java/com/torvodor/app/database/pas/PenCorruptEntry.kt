/*
 * Defines an unchecked exception that carries only a message and offers no cause constructor.
 */
package com.torvodor.app.database.pas

class PenCorruptEntry(message: String) : RuntimeException(message)
