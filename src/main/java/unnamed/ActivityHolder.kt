package unnamed

import com.torvodor.app.types.PassingObjects

/** What the battery optimization dialog's listener takes its activity from. */
typealias ActivityHolder = PassingObjects.LocationPermissions
