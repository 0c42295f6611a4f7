/*
 * Names the database table for stranger users and its column keys, so table creation, queries and
 * ContentValues all use the same strings; every column except the id carries the stg_ prefix.
 */
package ak.im.module;

public class StrangerUserTable {
    public static final String STRANGER_TABLE_NAME = "strangers";
    /**
     * Reuses BaseColumns._ID, so the id column is named _id, which is the name Android's
     * CursorAdapter requires for a row id.
     */
    public static final String STRANGER_ID = android.provider.BaseColumns._ID; //成员id
    public static final String STRANGER_AKEY_ID = "stg_akey_id";//成员的eyeid
    public static final String STRANGER_USER_STATUS = "stg_status";//联系人的状态
    public static final String STRANGER_PUB_KEY = "stg_pub_key";//公钥
    public static final String STRANGER_NAME = "stg_name";//姓名，可能是英文名，也可能是中文名
    public static final String STRANGER_NAME_CODE = "stg_name_code";//姓名编码
    public static final String STRANGER_NAME_PY = "stg_name_py";//姓名的全拼 若有中文 转为拼音 如wangwu
    public static final String STRANGER_NAME_INITIAL = "stg_name_initial";//姓名首字母，英文名------首字母大写如Wangwu
    public static final String STRANGER_NEW_GROUP = "stg_new_group";//新的分组信息
    public static final String STRANGER_GROUP = "stg_group";//旧的分组信息
    public static final String STRANGER_NICK_NAME = "stg_nick_name";//别名
    public static final String STRANGER_REMARK = "stg_remark";//备注
    public static final String STRANGER_GENDER = "stg_gender";//性别
    public static final String STRANGER_DEPARTMENT = "stg_department";//部门名称
    public static final String STRANGER_DUTY = "stg_duty";//成员职务
    public static final String STRANGER_MEMBER_LEVEL = "stg_member_level"; //成员级别
    public static final String STRANGER_LOCATION = "stg_location";
    /**
     * The original avatar and the thumbnail have separate URL columns, so either can be stored or
     * cleared on its own.
     */
    public static final String STRANGER_ORIGINAL_AVATAR_URL = "stg_org_avt_url";
    public static final String STRANGER_THUMB_URL = "stg_thumb_url";
    public static final String STRANGER_SORT_LETTER = "stg_sort_letter"; //排序的首字母
    public static final String STRANGER_SORT_NUMBER = "stg_sort_number";//sort索引
}
