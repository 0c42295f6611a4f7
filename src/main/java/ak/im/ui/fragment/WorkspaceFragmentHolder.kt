package ak.im.ui.fragment

/**
 * The workspace page an app click came from.
 */
class WorkspaceFragmentHolder(val fragment: WorkspaceFragment)
