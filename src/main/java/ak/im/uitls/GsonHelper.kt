package ak.im.uitls

import ak.im.module.WorkflowData
import ak.im.module.WorkflowDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSerializer

/**
 * The one Gson the app uses for its JSON beans. WorkflowData is kept as the server's JSON it came
 * from (jsonData) and read back through WorkflowDeserializer, so its fields keep their kinds.
 */
object GsonHelper {
    private val gson = GsonBuilder()
        .registerTypeAdapter(WorkflowData::class.java, WorkflowDeserializer())
        .registerTypeAdapter(WorkflowData::class.java, JsonSerializer<WorkflowData> { src, _, _ -> JsonParser.parseString(src.jsonData) })
        .create()

    @JvmStatic
    fun akGson(): Gson = gson
}
