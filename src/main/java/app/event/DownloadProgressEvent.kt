package app.event

/**
 * Progress of the app upgrade download.
 */
class DownloadProgressEvent
