/*
 * Models a login response for Gson deserialization. The top-level code, success flag and nested
 * data object map to JSON keys through @SerializedName, while the nested class's fields map by
 * their field names.
 */
package ak.im.module;

import com.google.gson.annotations.SerializedName;

public class HjLoginResult {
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

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Only this nested class has setters; the outer result's fields are private and exposed
     * through getters alone.
     */
    public static class data{
        String nickname;
        String suid;
        String token;

        public String getNickname() {
            return nickname;
        }

        public String getSuid() {
            return suid;
        }

        public String getToken() {
            return token;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }



}
