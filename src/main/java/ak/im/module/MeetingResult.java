/*
 * Gson-mapped reply for a single meeting call: a code, a success flag and a data object holding
 * confId and thirdConfId.
 */
package ak.im.module;

import com.google.gson.annotations.SerializedName;

public class MeetingResult {

    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private data data;
    @SerializedName("isSuccess")
    private boolean isSuccess;

    public String getCode() {
        return code;
    }

    public data getData() {
        return data;
    }

    public boolean isSuccess(){
        return isSuccess;
    }

    /**
     * The type is named data like the field that holds it; it has no SerializedName keys, so Gson
     * matches its fields by their names.
     */
    public static class data{
        String confId;
        String thirdConfId;

        public String getConfId() {
            return confId;
        }

        public String getThirdConfId(){
            return  thirdConfId;
        }


        public void setConfId(String confId) {
            this.confId = confId;
        }

        public void setThirdConfId(String thirdConfId) {
            this.thirdConfId = thirdConfId;
        }

    }
}
