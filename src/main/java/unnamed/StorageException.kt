package unnamed

/** Too little free space on the device to store a downloaded agreement. */
class StorageException(message: String) : Exception(message)
