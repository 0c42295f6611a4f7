/*
 * Data class wrapping one OrganizationBean, so equality and hashCode follow that bean.
 */
package app.event

import ak.im.module.OrganizationBean

data class ChooseDepartment(val org: OrganizationBean)
