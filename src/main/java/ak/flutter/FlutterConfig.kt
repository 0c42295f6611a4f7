package ak.flutter

/**
 * The "flutter://" routes of workspace apps that this build can open. The app carries no Flutter
 * module, so none is supported: such an app shows the "unsupported" toast instead.
 */
object FlutterConfig {
    val WORK_SPACE_SUPPOT_FLUTTER: Collection<String> = emptySet()
}
