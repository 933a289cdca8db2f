package com.torvodor.app.ui.insulinpens.notifications.bottomsheet

import unnamed.BottomSheetItem

/** A row of the pen-scan bottom sheet, under the name the sheet's click handlers use. */
typealias IPBottomSheetItem = BottomSheetItem
