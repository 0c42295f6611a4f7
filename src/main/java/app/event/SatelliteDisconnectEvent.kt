package app.event

/**
 * The satellite device disconnected.
 */
class SatelliteDisconnectEvent
