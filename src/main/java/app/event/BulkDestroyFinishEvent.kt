package app.event

import org.json.JSONArray

/**
 * Messages destroyed in bulk, by their unique ids.
 */
class BulkDestroyFinishEvent(@JvmField val uids: JSONArray?)
