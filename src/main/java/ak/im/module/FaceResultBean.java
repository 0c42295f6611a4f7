/*
 * Maps the face check reply onto two plain beans, an outer message and a nested Result that
 * carries the code and its own message, which a caller reads as getResult().getCode().
 */
package ak.im.module;

/**
 * Answer of the face check server; result code "0000" means the face matched.
 */
public class FaceResultBean {
    private String message;
    /**
     * Null until set, so a caller must check getResult() before comparing its code.
     */
    private Result result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
