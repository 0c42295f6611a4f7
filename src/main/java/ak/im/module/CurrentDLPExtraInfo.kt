package ak.im.module

import ak.im.modules.dlp.DLPInfo

/**
 * The file whose data-leak-protection settings are being viewed, with those settings.
 */
class CurrentDLPExtraInfo(val path: String?, val dlpInfo: DLPInfo?)
