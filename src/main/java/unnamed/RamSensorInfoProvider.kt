package unnamed

/** The sensor information the app holds in memory; the delete-account screen takes it from the component. */
class RamSensorInfoProvider
