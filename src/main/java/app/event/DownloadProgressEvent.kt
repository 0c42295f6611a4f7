package app.event

/**
 * Progress of the app upgrade download: percent done (0-100; -1 when it failed) and, once done,
 * the downloaded package's path.
 */
class DownloadProgressEvent(@JvmField val progress: Int, @JvmField val path: String?)
