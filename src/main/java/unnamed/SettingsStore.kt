package unnamed

/** The setup settings the app component lists (its alarmCoordinatorTwo): the stored value of each setup step. */
typealias SettingsStore = List<*>
