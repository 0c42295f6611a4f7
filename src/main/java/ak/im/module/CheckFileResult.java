package ak.im.module;

import java.util.List;

/**
 * Answer of the sensitive-data check server for a file: code "0" means ok. The first answer
 * carries the id of the file being checked, later ones the check results.
 */
public class CheckFileResult {
    private String code;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String fileID;
        private List<CheckFileResultData> resultList;

        public String getFileID() {
            return fileID;
        }

        public void setFileID(String fileID) {
            this.fileID = fileID;
        }

        public List<CheckFileResultData> getResultList() {
            return resultList;
        }

        public void setResultList(List<CheckFileResultData> resultList) {
            this.resultList = resultList;
        }
    }
}
