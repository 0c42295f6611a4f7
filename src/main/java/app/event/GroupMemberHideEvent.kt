/*
 * Data class wrapping a single Group with generated equals, hashCode and toString.
 */
package app.event

import ak.im.module.Group

data class GroupMemberHideEvent(val g: Group)
