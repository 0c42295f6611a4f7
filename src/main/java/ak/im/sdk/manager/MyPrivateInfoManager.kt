/*
 * Keeps the signed-in user's private settings as key/value rows in the my_private_info table,
 * keyed by my_private_info_type, with each value stored as text in my_private_info_typevalue. Most
 * setters follow one pattern: check whether the key's row exists, update or insert it, then mirror
 * the value into AppConfigManager so the rest of the app can read it from memory. privacyConfig
 * reads every row in one cursor pass into a PrivacyConfig and also refreshes the face-check and
 * level fields held on this object; loadPrivacyFromServer overwrites the rows with the server's
 * copy and then runs that read. Signature info travels as a Base64-encoded protobuf:
 * updateSignatureInfo stores it, and checkSignatureData decodes it and downloads any stamp image
 * not yet on disk. The database helper is shared through the companion object and fetched lazily;
 * without one, the insert, update and existence helpers return 0 or false.
 */
package ak.im.sdk.manager

import app.comm.Base64Utils as Base64
import ak.db.DataBaseHelper
import ak.im.module.IQException
import ak.im.module.PrivacyConfig
import ak.smack.AKeyQueryIQ
import app.im.utils.ActivityNavigator
import app.im.utils.BitmapUtils
import app.im.utils.HttpClientUtils
import app.im.utils.Logger
import app.im.utils.PathUtils

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils

import com.asim.protobuf.Akeychat

import io.reactivex.Flowable

import java.io.IOException

class MyPrivateInfoManager {
    companion object {
        private var TAG = "MyPrivateInfoManager"
        /**
         * Renaming the property getter keeps it from clashing on the JVM with the explicit
         * getInstance() below, since both would otherwise compile to a method named getInstance.
         */
        @get:JvmName("instanceValue")
        val instance: MyPrivateInfoManager
            get() = Loader.INSTANCE
        fun getInstance(): MyPrivateInfoManager = Loader.INSTANCE
        /**
         * Shared by every caller through the companion; stays null until initDbhelper sets it or
         * the lazy getter below finds one.
         */
        private var dbHelper: DataBaseHelper? = null
    }


    /**
     * The helper is looked up on first use and cached; if the lookup returns null, it is tried
     * again on the next access.
     */
    private val dataBaseHelper: DataBaseHelper?
        get() {
            if (dbHelper == null) {
                dbHelper = DataBaseHelper.getDataBaseHelper()
            }
            return dbHelper
        }

    // 获取APP-LOCK启用模式
    val lockMode: Int
        get() {
            val result: String?
            result = dataBaseHelper?.queryForObject(PrivateInfoStringMapper.mapper, "select * from my_private_info where my_private_info_type=?", arrayOf("appLock")) as String?
            Logger.i(TAG, "result :$result")
            // Any text that is not an integer, including null for a missing row, falls back to 3;
            // for example "2" gives 2, while null or "abc" gives 3.
            try {
               return Integer.parseInt(result)
            } catch (e: Exception) {
                return 3
            }

        }

    // 设置APP-LOCK启用模式
    fun setLockMode(mode: Int) {
        val cv = ContentValues()
        cv.put("my_private_info_type", "appLock")
        cv.put("my_private_info_typevalue", mode)
        // The update-or-insert step keeps at most one row per key, which the single-row
        // queryForObject reads rely on.
        if (isExitsByName("appLock")) {
            update("my_private_info", cv, "my_private_info_type=?", arrayOf("appLock"))
        } else {
            insert("my_private_info", cv)
        }
        AppConfigManager.getInstance().setLockMode(mode)
    }


    val privacyConfig: PrivacyConfig
        get() {
            val privacyConfig = PrivacyConfig()
            // Records whether the row exists at all, because a missing public_switch row gets the
            // default true after the loop.
            var isPublicSwitchExists = false
            val helper = dataBaseHelper
            val db = helper?.readableDatabase
            // Reads every row without a filter; if a key appeared twice, the later row would
            // overwrite the earlier value.
            val c = db?.query("my_private_info", null, null, null, null, null, null)
            try {
            while (c != null && c.moveToNext()) {
                val type = c.getString(c.getColumnIndex("my_private_info_type"))
                val value = c.getString(c.getColumnIndex("my_private_info_typevalue"))
                if ("sendDestroyReceipts" == type) {
                    // An empty or null value leaves the PrivacyConfig default in place;
                    // parseBoolean yields true only for "true" (case ignored), so any other text
                    // means false.
                    if (!TextUtils.isEmpty(value)) {
                        privacyConfig.destroyReceipts = java.lang.Boolean.parseBoolean(value)
                    }
                } else if ("sendRecvReadReceipts" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        privacyConfig.recvAndReadReceipts = java.lang.Boolean.parseBoolean(value)
                    }
                } else if ("showReceiptsLabel" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        privacyConfig.showReceipts = java.lang.Boolean.parseBoolean(value)
                    }
                } else if ("pushsoundswitch" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        privacyConfig.messageNoticeVoice = java.lang.Boolean.parseBoolean(value)
                    }
                } else if ("akeyidsearch" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        privacyConfig.searchAsimIds = java.lang.Boolean.parseBoolean(value)
                    }
                } else if ("phonesearch" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        privacyConfig.searchPhoneNums = java.lang.Boolean.parseBoolean(value)
                    }
                } else if ("public_switch" == type) {
                    isPublicSwitchExists = true
                    if (!TextUtils.isEmpty(value)) {
                        privacyConfig.isPublicSwitch = java.lang.Boolean.parseBoolean(value)
                    }
                } else if ("touch_id" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        privacyConfig.isTouchId = (java.lang.Boolean.parseBoolean(value))
                    }
                } else if ("no_shot_count" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        // parseLong throws NumberFormatException on text that is not a number; the
                        // exception leaves the getter, and the finally block still closes the
                        // cursor.
                        privacyConfig.noShotCount = (java.lang.Long.parseLong(value))
                    }
                } else if ("remoute_destroy_count" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        privacyConfig.remoteDestroyCount = (java.lang.Long.parseLong(value))
                    }
                } else if ("unstable_count" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        privacyConfig.unstableCount = (java.lang.Long.parseLong(value))
                    }
                } else if ("sip_count" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        privacyConfig.sipCount = (java.lang.Long.parseLong(value))
                    }
                } else if ("id_no" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        privacyConfig.idNO = (value)
                    }
                } else if ("pri_info_user_dlp" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        privacyConfig.userDLPLevel = value
                    }
                } else if ("pri_info_user_level" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        // The level and face fields live on this manager, not on the returned
                        // PrivacyConfig, so reading privacyConfig also refreshes them as a side
                        // effect.
                        level61Suo = (value)
                    }
                } else if ("face_need_check" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        needFaceCheck = (java.lang.Boolean.parseBoolean(value))
                    }
                } else if ("face_need_register" == type) {
                    if (!TextUtils.isEmpty(value)) {
                        needRegisterFace = (java.lang.Boolean.parseBoolean(value))
                    }
                } else if ("face_register_data" == type) {
                    // Unlike the other keys, this value is assigned without the empty check.
                    registerFaceData = value
                }
            }
            } finally {
                // The cursor is closed even when a parse above throws.
                c?.close()
            }
            // A missing row means true, while a row with an empty value keeps whatever default
            // PrivacyConfig has.
            if (!isPublicSwitchExists) {
                privacyConfig.isPublicSwitch = true
            }
            return privacyConfig
        }


    /**
     * At login: the user's private settings as the server keeps them (the privacy query) replace
     * the stored ones, a switch sent as "open" or "close" stored as true or false; then all are
     * read back (the face check among them) and the switches mirrored into AppConfigManager.
     */
    fun loadPrivacyFromServer() {
        try {
            // Items with no name are skipped by continue. Values are mapped as "open" to "true",
            // "close" to "false", null to "", and any other text unchanged. If the request fails
            // with an IQException, it is only logged, and the code below still reads the values
            // already stored.
            for (item in AKeyQueryIQ("privacy", "query").request().items) {
                val value = item["value"]
                updatePrivacyToDB(item["name"] ?: continue, if ("open" == value) "true" else if ("close" == value) "false" else value ?: "")
            }
        } catch (e: IQException) {
            Logger.w(TAG, "load privacy failed:" + e.message)
        }
        // This read also refreshes needFaceCheck and the other manager fields, so the log line
        // below shows the stored face-check flag.
        val config = privacyConfig
        val app = AppConfigManager.getInstance()
        // Only these four switches are mirrored here; the search switches and the counters are
        // stored but not pushed to AppConfigManager by this method.
        app.privacyRecvAndReadSwitch = config.recvAndReadReceipts
        app.privacyDestroySwitch = config.destroyReceipts
        app.privacyShowSwitch = config.showReceipts
        app.setPrivacyMessageNoticeVoice(config.messageNoticeVoice)
        Logger.i(TAG, "privacy loaded, face check:$needFaceCheck")
    }

    /**
     * These three are filled by the privacyConfig getter from the face_need_check,
     * face_need_register and face_register_data rows.
     */
    var needFaceCheck = false
    var needRegisterFace = false
    var registerFaceData = ""

    /**
     * Holds the enum constant's name as a plain string until a non-empty pri_info_user_level row
     * is read.
     */
    var level61Suo: String = Akeychat.Level.NO_OFFICIAL_POST.name
    /**
     * Base64 text of a serialized SignatureInfos message; empty means there is no signature data.
     */
    var signatureInfo = ""
    internal var hadLoadSignatureFromDB = false


    // with setPrivacySwitch: a missing row's default is not written over a switch set meanwhile
    @Synchronized
    fun getPrivacySwitch(typeValue: String): Boolean {
        val result: String?
        result = dataBaseHelper?.queryForObject(PrivateInfoStringMapper.mapper, "select * from my_private_info where my_private_info_type=?", arrayOf(typeValue)) as String?
        Logger.d(TAG, "result :$result")
        // Only the exact lowercase strings "true" and "false" count as set; any other stored text,
        // or a missing row, is treated as unset and gets a default written.
        if ("true" == result) {
            return true
        } else if ("false" == result) {
            return false
        } else {
            // autoScanABKey and touch_id default to false and every other key to true. The default
            // is both stored and mirrored through setPrivacySwitch; that nested call re-enters the
            // same instance lock, which Kotlin's @Synchronized allows.
            if ("autoScanABKey" == typeValue
                    || "touch_id" == typeValue) {
                setPrivacySwitch(false, typeValue)
                return false;
            }
            setPrivacySwitch(true, typeValue)
            return true
        }
    }

    /**
     * Synchronized on the same instance as getPrivacySwitch, so a default written there cannot
     * interleave with a switch set here from another thread.
     */
    @Synchronized
    fun setPrivacySwitch(isChecked: Boolean, typeValue: String) {
        val cv = ContentValues()
        cv.put("my_private_info_type", typeValue)
        // Stored as "true" or "false" text, the only two strings getPrivacySwitch reads back as
        // set.
        cv.put("my_private_info_typevalue", "" + isChecked.toString())
        if (isExitsByName(typeValue)) {
            update("my_private_info", cv, "my_private_info_type=?", arrayOf(typeValue))
        } else {
            insert("my_private_info", cv)
        }
        // Keys without a branch here, such as touch_id or autoScanABKey, are only written to the
        // table.
        if ("sendRecvReadReceipts" == typeValue) {
            AppConfigManager.getInstance().privacyRecvAndReadSwitch = isChecked
            Logger.d(TAG, "PrivacyRecvAndReadSwitch :" + AppConfigManager.getInstance().privacyRecvAndReadSwitch)
        } else if ("sendDestroyReceipts" == typeValue) {
            AppConfigManager.getInstance().privacyDestroySwitch = isChecked
            Logger.d(TAG, "PrivacyDestroySwitch :" + AppConfigManager.getInstance().privacyDestroySwitch)
        } else if ("showReceiptsLabel" == typeValue) {
            AppConfigManager.getInstance().privacyShowSwitch = isChecked
            Logger.d(TAG, "PrivacyShowSwitch :" + AppConfigManager.getInstance().privacyShowSwitch)
        } else if ("phonesearch" == typeValue) {
            AppConfigManager.getInstance().setPrivacySearchPhoneNum(isChecked)
            Logger.d(TAG, "PrivacySearchPhoneNum :" + AppConfigManager.getInstance().searchPhoneNum)
        } else if ("akeyidsearch" == typeValue) {
            AppConfigManager.getInstance().setPrivacySearchAsimId(isChecked)
            Logger.d(TAG, "PrivacySearchAsimId :" + AppConfigManager.getInstance().searchAsimId)
        } else if ("pushsoundswitch" == typeValue) {
            AppConfigManager.getInstance().setPrivacyMessageNoticeVoice(isChecked)
            Logger.d(TAG, "PrivacyMessageNoticeVoice :" + AppConfigManager.getInstance().privacyMessageNoticeVoiceSwitch)
        } else if ("securityModeAutoClose" == typeValue) {
            AppConfigManager.getInstance().isSecurityAutoClose = isChecked
            Logger.d(TAG, "SecurityAutoClose :" + AppConfigManager.getInstance().isSecurityAutoClose)
        } else if ("public_switch" == typeValue) {
            AppConfigManager.getInstance().setPublicSwitch(isChecked)
        }
    }

    /**
     * Stores arbitrary text under a key; among these keys, only id_no is also mirrored into
     * AppConfigManager.
     */
    fun setOtherPrivacy(value: String, typeValue: String) {
        val cv = ContentValues()
        cv.put("my_private_info_type", typeValue)
        cv.put("my_private_info_typevalue", value)
        if (isExitsByName(typeValue)) {
            update("my_private_info", cv, "my_private_info_type=?", arrayOf(typeValue))
        } else {
            insert("my_private_info", cv)
        }
        if ("id_no" == typeValue) {
            AppConfigManager.getInstance().setIDNO(value)
        }
    }

    fun setOtherPrivacy(value: Long, typeValue: String) {
        // The value is stored as decimal text first (5 becomes "5"), which privacyConfig later
        // reads back with parseLong; then the known counters are mirrored.
        setOtherPrivacy("" + value.toString(), typeValue)
        if ("no_shot_count" == typeValue) {
            AppConfigManager.getInstance().setNoShotCount(value)
        } else if ("remoute_destroy_count" == typeValue) {
            AppConfigManager.getInstance().setRemoteDestroyCount(value)
        } else if ("unstable_count" == typeValue) {
            AppConfigManager.getInstance().setUnstableCount(value)
        } else if ("sip_count" == typeValue) {
            AppConfigManager.getInstance().setSipCount(value)
        }
    }

    // 设置是否隐藏安全模式开关
    fun setSecModeSwitchHidden(mode: Boolean) {
        val cv = ContentValues()
        // Stored as "true" or "false" text, the same format the boolean switches use.
        cv.put("my_private_info_typevalue", "" + mode.toString())
        cv.put("my_private_info_type", "secModeSwitchHidden")
        if (isExitsByName("secModeSwitchHidden")) {
            update("my_private_info", cv, "my_private_info_type=?", arrayOf("secModeSwitchHidden"))
        } else {
            insert("my_private_info", cv)
        }
        AppConfigManager.getInstance().setSecModeSwitchHide(mode)
    }


    // 获取移动解锁自定义密码
    val patternUnlockCode: String?
        get() {
            val patternUnlockCode: String?
            patternUnlockCode = dataBaseHelper?.queryForObject(PrivateInfoStringMapper.mapper, "select * from my_private_info where my_private_info_type=?", arrayOf("appLockPattern")) as String?
            Logger.d(TAG, "result :" + (if (patternUnlockCode == null) "null" else "***"))
            return patternUnlockCode
        }


    fun setPatternUnlockCode(value: String?) {
        val cv = ContentValues()
        cv.put("my_private_info_type", "appLockPattern")
        cv.put("my_private_info_typevalue", value)
        if (isExitsByName("appLockPattern")) {
            update("my_private_info", cv, "my_private_info_type=?", arrayOf("appLockPattern"))
        } else {
            insert("my_private_info", cv)
        }
        AppConfigManager.getInstance().setPatternUnlockCode(value)
    }

    /**
     * Replaces the shared helper for every caller, including one cached earlier by the lazy
     * getter.
     */
    fun initDbhelper(databaseHelper: DataBaseHelper) {
        dbHelper = databaseHelper

    }

    //工具类的方法
    fun isExitsByName(name: String): Boolean {
        // With no helper this returns false, so the setters fall through to insert, which then
        // also returns 0.
        return if (dataBaseHelper == null) {
            false
        } else dataBaseHelper!!.isExistsByField("my_private_info", "my_private_info_type", name)
    }

    /**
     * Returns the helper's insert result unchanged, or 0 when there is no helper.
     */
    fun insert(table: String, content: ContentValues): Long {
        return if (dataBaseHelper == null) {
            0
        } else dataBaseHelper!!.insert(table, content)
    }

    /**
     * Returns the helper's update result unchanged, or 0 when there is no helper.
     */
    fun update(table: String, values: ContentValues, whereClause: String, whereArgs: Array<String>): Int {
        return if (dataBaseHelper == null) {
            0
        } else dataBaseHelper!!.update(table, values, whereClause, whereArgs)
    }

    /**
     * The just-emitted string only triggers the map step; the loading is done by
     * SignatureInfoMapper when a subscriber subscribes, on whatever thread that subscription runs.
     */
    fun loadSignatureInfo(): Flowable<String> {
       return Flowable.just("start-load singnature")
               .map(SignatureInfoMapper(this))
    }

    fun updateSignatureInfo(dbStore: Boolean, infos: Akeychat.SignatureInfos?) {
        // Null clears the in-memory signature; otherwise the message is serialized with
        // toByteArray and Base64-encoded.
        if (infos == null) {
            signatureInfo = ""
        } else {
            val signInfos = Base64.encodeBytes(infos.toByteArray())
            signatureInfo = signInfos
        }
        // With dbStore false, only the in-memory copy changes and the stored row keeps its old
        // value.
        if (dbStore) {
            updatePrivacyToDB("8F4B1BA73EF2DE06", signatureInfo)
        }
    }

    /**
     * 保存隐私信息到数据库
     */
    fun updatePrivacyToDB(key: String, value: String) {
        // A plain update-or-insert with no mirroring into AppConfigManager; loadPrivacyFromServer
        // and updateSignatureInfo write through it.
        val cv = ContentValues()
        cv.put("my_private_info_type", key)
        cv.put("my_private_info_typevalue", value)
        if (isExitsByName(key)) {
            update("my_private_info", cv, "my_private_info_type=?", arrayOf(key))
        } else {
            insert("my_private_info", cv)
        }
    }

    /**
     * Reads a single key's stored value, or returns null when no helper is available.
     */
    internal fun loadPrivacyInfoFromDB(typeValue: String): String? {
        return if (dataBaseHelper == null) {
            null
        } else dataBaseHelper!!.queryForObject(PrivateInfoStringMapper.mapper, "SELECT * FROM my_private_info WHERE my_private_info_type=?", arrayOf(typeValue)) as String?
    }


    /**
     * 检查签名数据，下载符合的图片
     */
    @Throws(IOException::class)
    fun checkSignatureData(context: Context) {
        // Nothing to decode or download when no signature data is held.
        if (TextUtils.isEmpty(signatureInfo)) {
            Logger.w(TAG, "empty signature")
            return
        }
        // A malformed protobuf makes parseFrom throw InvalidProtocolBufferException, which is an
        // IOException and so leaves through the declared throws.
        val decBytes = Base64.decode(signatureInfo)
        val list = Akeychat.SignatureInfos.parseFrom(decBytes).signatureInfoList
        for (signInfo in list) {
            val key = signInfo.key
            val fileInSDCard = PathUtils.getStampPath(context, key)
            // Only stamps whose local path is not valid are fetched; existing files are kept as
            // they are.
            if (!PathUtils.checkPathValid(fileInSDCard)) {//to download
                val downloadUrl = ActivityNavigator.getDownloadUrl(signInfo.key)
                val token = AppConfigManager.getInstance().accessToken
                // Each download runs synchronously in turn with the current access token, so this
                // loop blocks its caller until every missing image is saved.
                val imgData = HttpClientUtils.getBytesFromHttpsUrl(downloadUrl, 600000, token)
                BitmapUtils.saveFile(imgData, fileInSDCard)
            }
        }
    }
    /**
     * Returns null when there is no helper or no stored row.
     */
    var securityPhone: String?
        get() {
            var securityphoneId: String? = null
            if (dataBaseHelper != null) {
                securityphoneId = dataBaseHelper!!.queryForObject(PrivateInfoStringMapper.mapper, "select * from my_private_info where my_private_info_type=?", arrayOf("securityphone")) as String?
            }
            return securityphoneId
        }
        set(securityPhone) {
            val cv = ContentValues()
            cv.put("my_private_info_type", "securityphone")
            cv.put("my_private_info_typevalue", securityPhone)
            if (isExitsByName("securityphone")) {
                val ret = update("my_private_info", cv, "my_private_info_type=?", arrayOf("securityphone"))
                Logger.i(TAG, "update security phone:" + securityPhone + ",ret:" + ret)
            } else {
                val ret = insert("my_private_info", cv)
                Logger.i(TAG, "insert security phone:" + securityPhone + ",ret:" + ret)
            }
            // Besides the table, the new number is also set on UserManager's current user.
            UserManager.getInstance().userMe.setSecurityPhone(securityPhone)

        }

    /**
     * The singleton is created when Loader is first accessed; JVM class initialization makes that
     * creation happen only once, even across threads.
     */
    object Loader {
        val INSTANCE = MyPrivateInfoManager()
    }

}
