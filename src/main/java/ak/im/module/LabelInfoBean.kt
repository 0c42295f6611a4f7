package ak.im.module

/**
 * A label shown in a label list, with its position.
 */
class LabelInfoBean(val label: String?, val position: Int)
