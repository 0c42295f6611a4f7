package app.event

/**
 * A file upload failed.
 */
class UploadFailedEvent
