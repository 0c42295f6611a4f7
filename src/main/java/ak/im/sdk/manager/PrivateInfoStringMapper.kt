package ak.im.sdk.manager

import ak.db.QueryExecutor

/**
 * Reads the value of one my_private_info row.
 */
object PrivateInfoStringMapper {
    @JvmField
    val mapper = QueryExecutor.RowMapper<String> { cursor, _ ->
        cursor.getString(cursor.getColumnIndexOrThrow("my_private_info_typevalue"))
    }
}
