/*
 * Builds a WorkflowData from a Gson JSON tree. Top-level status values are read first, with
 * defaults for missing keys. Each entry of "workflowdefinelist" becomes a BaseWorkflow. Its
 * "fields" array is turned into typed BaseField subclasses, chosen by each field's "type" string.
 * The whole input object is also kept on the result as text.
 */
package ak.im.module

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashMap

open class WorkflowDeserializer : JsonDeserializer<WorkflowData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WorkflowData {
        val jsonObj = json?.asJsonObject
        // A missing return_code becomes 1, result_md5 becomes an empty string and is_same becomes
        // false, while description stays null when absent.
        val returnCode = jsonObj?.get("return_code")?.asInt ?: 1
        val result = jsonObj?.get("result_md5")?.asString ?: ""
        val isSame = jsonObj?.get("is_same")?.asBoolean ?: false
        val description = jsonObj?.get("description")?.asString

        val workflowDefineList = jsonObj?.get("workflowdefinelist")?.asJsonArray
        val workflowList = ArrayList<BaseWorkflow>()
        workflowDefineList?.forEach {
            // Each list entry must be a JSON object, since asJsonObject throws for any other
            // element kind.
            val wfJsonObj = it!!.asJsonObject
            val id = wfJsonObj?.get("id")?.asString
            val name = wfJsonObj?.get("name")?.asString
            val iconUrl = wfJsonObj?.get("iconurl")?.asString

            val fieldsArray = wfJsonObj?.get("fields")?.asJsonArray
            val approveType = wfJsonObj?.get("approvetype")?.asString
            val templateType = wfJsonObj?.get("templatetype")?.asString
            // LinkedHashMap keeps fields in array order under their ids. A repeated id replaces
            // the earlier field but keeps its original position.
            val fields = LinkedHashMap<String, BaseField>()
            fieldsArray?.forEach {
                val fieldJson = it.asJsonObject
                // Unlike required and inlist, which default to false, id, name and type have no
                // fallback, so a field without them fails the whole deserialization.
                val fieldId = fieldJson.get("id").asString
                val fieldName = fieldJson.get("name").asString
                val fieldType = fieldJson.get("type").asString
                val required = fieldJson.get("required")?.asBoolean ?: false
                val inList = fieldJson.get("inlist")?.asBoolean ?: false

                // The type string picks the subclass. An unrecognised type such as "number" still
                // yields a plain BaseField, so that field stays in the map with only the common
                // attributes.
                val field = when (fieldType) {
                    "input" -> {
                        (InputField(fieldId, fieldName, fieldType)).apply {
                            // For input fields the rules object and both length limits are
                            // optional, and each limit is set only when its key is present.
                            fieldJson.get("rules")?.asJsonObject?.let {
                                it.get("minlength")?.let {
                                    this.minLen = it.asInt
                                }
                                it.get("maxlength")?.let {
                                    this.maxLen = it.asInt
                                }
                            }
                            this.hint = fieldJson.get("hint")?.asString
                        }
                    }
                    "attachment" -> {
                        AttachField(fieldId, fieldName, fieldType).apply {
                            fieldJson.get("multiple")?.let {
                                this.isMultiple = it.asBoolean
                            }
                            fieldJson.get("rules")?.asJsonObject?.let {
                                // Once an attachment has a rules object, maxcount must be present,
                                // while maxsize is optional and read as a Long.
                                this.maxCount = it.get("maxcount").asInt
                                it.get("maxsize")?.let {
                                    this.maxSize = it.asLong
                                }
                            }
                        }
                    }
                    "datetime" -> {
                        (DateTimeField(fieldId, fieldName, fieldType))
                    }
                    "select" -> {
                        SelectField(fieldId, fieldName, fieldType).apply {
                            // Starting from a fresh empty list means a select with no
                            // "selectvalue" ends up with zero options.
                            values = ArrayList()
                            fieldJson.get("selectvalue")?.asJsonArray?.let {
                                it.forEach {
                                    values.add(it.asString)
                                }
                            }
                        }
                    }
                    "textarea" -> {
                        TextAreaField(fieldId, fieldName, fieldType).apply {
                            fieldJson.get("rules")?.asJsonObject?.let {
                                // Unlike input, a textarea rules object must carry both minlength
                                // and maxlength.
                                this.minLen = it.get("minlength").asInt
                                this.maxLen = it.get("maxlength").asInt
                            }
                            this.hint = fieldJson.get("hint")?.asString
                        }
                    }
                    "user" -> {
                        UserField(fieldId, fieldName, fieldType).apply {
                            fieldJson.get("multiple")?.let {
                                this.isMultiple = it.asBoolean
                            }
                            fieldJson.get("rules")?.asJsonObject?.let {
                                it.get("maxcount")?.let {
                                    maxCount = it.asInt
                                }
                            }
                        }
                    }
                    "department" -> {
                        DepartmentField(fieldId, fieldName, fieldType)
                    }
                    else -> {
                        BaseField(fieldId, fieldName, fieldType)
                    }

                }.apply {
                    // This runs after the per-type setup, so every field kind, including the
                    // fallback, gets the shared required and inlist flags.
                    this.isRequired = required
                    this.isInList = inList
                }
                fields[fieldId] = field
            }
            workflowList.add(BaseWorkflow().apply {
                this.id = id
                this.name = name
                this.iconUrl = iconUrl
                this.fields = fields
                // A missing approvetype becomes "serial" and a missing templatetype becomes
                // "normal", while id, name and iconUrl may stay null.
                this.approveType = approveType ?: "serial"
                this.templateType = templateType ?: "normal"
            })
        }

        return WorkflowData().apply {
            this.returnCode = returnCode
            this.description = description
            this.resultMd5 = result
            this.isSame = isSame
            // The full input object is re-serialized here, so jsonData holds the complete response
            // text alongside the parsed workflow list.
            this.jsonData = jsonObj!!.toString()
            this.workflowList = workflowList
        }
    }
}
