package app.im.ui.activity

/**
 * Holds the certificate screen for the consumers of its SXCA calls (ResultConsumer,
 * DismissDialogErrorHandler).
 */
class ActivityDelegate(val activity: CertManageActivity)
