package ak.im.modules.dlp

/**
 * How the protection settings screen is opened: VIEW_MODE shows the settings of a file already
 * sent.
 */
enum class DLPModeEnum {
    VIEW_MODE
}
