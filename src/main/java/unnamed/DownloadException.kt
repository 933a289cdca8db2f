package unnamed

/** An agreement version or contents download that failed on both the asked and the default locale. */
class DownloadException(message: String) : Exception(message)
