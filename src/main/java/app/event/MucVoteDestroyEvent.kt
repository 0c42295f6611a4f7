package app.event

/**
 * A group vote was destroyed remotely.
 */
class MucVoteDestroyEvent(val voteId: String)
