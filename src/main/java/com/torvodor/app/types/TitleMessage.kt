package com.torvodor.app.types

/**
 * A container for a title and a message.
 * @param title The title text.
 * @param message The message text.
 */
data class TitleMessage(val title: String?, val message: String?)
