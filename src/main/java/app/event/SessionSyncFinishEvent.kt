package app.event

/**
 * The sessions finished syncing with the server.
 */
class SessionSyncFinishEvent
