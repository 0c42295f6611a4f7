package app.event

/**
 * The QR code image is ready.
 */
class QRCodeEvent
