package app.event

/**
 * The satellite device connected.
 */
class SatelliteConnectEvent
