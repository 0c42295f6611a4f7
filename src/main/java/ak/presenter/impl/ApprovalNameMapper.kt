package ak.presenter.impl

import ak.im.module.User
import io.reactivex.functions.Function

/**
 * The approver to add at the end of a level-chained approval: the first of the users found, or
 * "" when there is none.
 */
object ApprovalNameMapper : Function<List<User>, String> {
    override fun apply(users: List<User>): String {
        return if (users.isEmpty()) "" else users[0].name
    }
}
