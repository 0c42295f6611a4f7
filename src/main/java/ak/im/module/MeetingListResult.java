/*
 * Models a meeting-list reply: a code, a success flag and a token at the top, and a Data object
 * with a timestamp and a list of MeetingItem entries. All members are plain getters and setters
 * with no validation or conversion; every MeetingItem field, including times and the enable flags,
 * is held as a String, so callers parse values themselves. Data and MeetingItem are non-static
 * inner classes, so each Data belongs to a MeetingListResult and each MeetingItem to a Data.
 */
package ak.im.module;

import java.util.List;

public class MeetingListResult {

    private String code;
    /**
     * Read through getIsSuccess rather than an isSuccess method; it is false until setIsSuccess is
     * called.
     */
    private boolean isSuccess;
    private String token;
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Being an inner class, Data can only be created from an instance of the outer class, as in
     * result.new Data().
     */
    public class Data {

        /**
         * Kept as the text received; nothing here parses it into a number or a date.
         */
        private String timestamp;
        /**
         * The setter stores and the getter returns the same list reference, so changes made
         * through getList() show up in this object; it is null until setList is called.
         */
        private List<MeetingItem> list;

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public List<MeetingItem> getList() {
            return list;
        }

        public void setList(List<MeetingItem> list) {
            this.list = list;
        }

        /**
         * Also non-static, so a MeetingItem needs a Data instance to be created, for example
         * data.new MeetingItem().
         */
        public class MeetingItem {

            /**
             * Every field below starts null and changes only through its own setter.
             */
            private String startType;
            private String ctrlUserId;
            private String recvPwd;
            private String maxTerm;
            private String confName;
            /**
             * audioEnable, permanentEnable and videoEnable are Strings rather than booleans, so
             * any check on them is a string comparison done by the caller.
             */
            private String audioEnable;
            /**
             * endTime and startTime are kept as strings as well; this class never compares them.
             */
            private String endTime;
            private String confId;
            private String chairman;
            private String confType;
            private String startTime;
            /**
             * confPwd, recvPwd and ctrlPwd are stored and returned exactly as given, with no
             * encoding applied here.
             */
            private String confPwd;
            private String permanentEnable;
            private String videoEnable;
            private String ctrlPwd;
            private String thirdUid;
            private String groupId;
            private String nickname;
            private String thirdConfId;

            public String getStartType() {
                return startType;
            }

            public void setStartType(String startType) {
                this.startType = startType;
            }

            public String getCtrlUserId() {
                return ctrlUserId;
            }

            public void setCtrlUserId(String ctrlUserId) {
                this.ctrlUserId = ctrlUserId;
            }

            public String getRecvPwd() {
                return recvPwd;
            }

            public void setRecvPwd(String recvPwd) {
                this.recvPwd = recvPwd;
            }

            public String getMaxTerm() {
                return maxTerm;
            }

            public void setMaxTerm(String maxTerm) {
                this.maxTerm = maxTerm;
            }

            public String getConfName() {
                return confName;
            }

            public void setConfName(String confName) {
                this.confName = confName;
            }

            public String getAudioEnable() {
                return audioEnable;
            }

            public void setAudioEnable(String audioEnable) {
                this.audioEnable = audioEnable;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getConfId() {
                return confId;
            }

            public void setConfId(String confId) {
                this.confId = confId;
            }

            public String getChairman() {
                return chairman;
            }

            public void setChairman(String chairman) {
                this.chairman = chairman;
            }

            public String getConfType() {
                return confType;
            }

            public void setConfType(String confType) {
                this.confType = confType;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getConfPwd() {
                return confPwd;
            }

            public void setConfPwd(String confPwd) {
                this.confPwd = confPwd;
            }

            public String getPermanentEnable() {
                return permanentEnable;
            }

            public void setPermanentEnable(String permanentEnable) {
                this.permanentEnable = permanentEnable;
            }

            public String getVideoEnable() {
                return videoEnable;
            }

            public void setVideoEnable(String videoEnable) {
                this.videoEnable = videoEnable;
            }

            public String getCtrlPwd() {
                return ctrlPwd;
            }

            public void setCtrlPwd(String ctrlPwd) {
                this.ctrlPwd = ctrlPwd;
            }

            public String getThirdUid() {
                return thirdUid;
            }

            public void setThirdUid(String thirdUid) {
                this.thirdUid = thirdUid;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getThirdConfId() {
                return thirdConfId;
            }

            public void setThirdConfId(String thirdConfId) {
                this.thirdConfId = thirdConfId;
            }
        }
    }
}
