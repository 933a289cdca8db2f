/*
 * Lists four editing modes and declares an empty companion object.
 */
package com.torvodor.app.ui.insulinpens

enum class EditInsulinMode {

    PEN_SETUP, PEN_SETTING, EDIT_NOTE, HALF_SHEET;

    companion object
}
