/*
 * Describes a form field by an optional id, name and type. The companion gathers string keys and
 * type values for field definitions and attachment entries, and the class is open so subclasses
 * can extend it.
 */
package ak.im.module

open class BaseField(
    var id:String?,
    var name:String?,
    var type:String?
) {
    companion object{
        const val ID_KEY = "id"
        const val MAX_COUNT_KEY = "maxcount"
        const val FILED_SPECIAL_CC = "cc"//抄送同事值为cc
        const val TYPE_KEY = "type"
        const val MAX_SIZE_KEY = "maxsize"
        const val ATTACHS_KEY = "attachments"
        const val MAX_LEN_KEY = "maxlength"
        const val MIN_LEN_KEY = "minlength"
        const val RULES_KEY = "rules"
        const val HINT_KEY = "hint"
        const val ID_START_TIME = "starttime"
        const val ID_END_TIME = "endtime"
        const val APPROVERS_KEY = "approvers"
        const val APPROVER_KEY = "approver"
        const val SELECT_VALUE_KEY = "selectvalue"
        const val IS_IN_LIST_KEY = "inlist"
        const val NAME_KEY = "name"
        const val MULTIPLE_KEY = "multiple"
        const val IS_REQUIRED_KEY = "required"


        const val TYPE_TEXT_AREA = "textarea"
        const val TYPE_USER = "user"
        const val TYPE_SELECT = "select"
        const val TYPE_ATTACH = "attachment"
        const val TYPE_DATE_TIME = "datetime"
        const val TYPE_DEP = "department"
        const val TYPE_INPUT = "input"


        /**
         * Keys for one attachment entry. ATTACH_NAME_KEY has the same value, "name", as NAME_KEY,
         * so the two cannot be told apart by value.
         */
        const val ATTACH_FILE_KEY_KEY = "filekey"
        const val ATTACH_NAME_KEY = "name"
        const val ATTACH_SIZE_KEY = "size"
        const val ATTACH_THUMB_KEY_KEY = "thumbkey"
    }
    /**
     * Both flags are outside the constructor and start false, so a new field is neither in list
     * nor required until they are set.
     */
    var isInList = false
    var isRequired = false
}
