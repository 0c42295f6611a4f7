package app.event

/**
 * The friend list finished syncing with the server.
 */
class FriendSyncFinishEvent
