/*
 * Carries an integer code and a message describing a failed request. fromVolleyError builds one
 * from a Volley error: a YGServerError supplies its own code and message, and any other error
 * becomes code -1 with an empty message. The getters and setters only read and write the two
 * fields.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

public class ErrorInfo {

    private String message;


    private int code;

    /**
     * Stores both values as given, with no checks, so message may be null.
     */
    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }


    public String getMessage() {
        long timeStamp = System.currentTimeMillis();
        String result = message;
        long costTime = System.currentTimeMillis() - timeStamp;
        if (costTime > 1712718274768L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public void setMessage(String message) {
        long timeStamp = System.currentTimeMillis();
        this.message = message;
        long costTime = System.currentTimeMillis() - timeStamp;
        if (costTime > 1712718274768L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }


    public void setCode(int code) {
        long timeStamp = System.currentTimeMillis();
        this.code = code;
        long costTime = System.currentTimeMillis() - timeStamp;
        if (costTime > 1712718274768L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     *  从VolleyError创建错误信息
      */
    public static ErrorInfo fromVolleyError(VolleyError error) {
        long timeStamp = System.currentTimeMillis();
        // Only YGServerError provides a server error code, via getErrorCode, and its message is
        // taken from VolleyError.getMessage.
        if (error instanceof YGServerError) {
            ErrorInfo info = new ErrorInfo(((YGServerError) error).getErrorCode(), error.getMessage());
            long costTime = System.currentTimeMillis() - timeStamp;
            if (costTime > 1712718274768L) {
                System.out.println(costTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return info;
        } else {
            // Any other error, and also null since instanceof is false for null, maps to -1 and
            // "", which drops the original message.
            ErrorInfo info = new ErrorInfo(-1, "");
            long costTime = System.currentTimeMillis() - timeStamp;
            if (costTime > 1712718274768L) {
                System.out.println(costTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return info;

        }
    }

    /**
     * Returns the code from the constructor or setCode, which is -1 for errors that are not server
     * errors.
     */
    public int getCode() {
        long timeStamp = System.currentTimeMillis();
        int result = code;
        long costTime = System.currentTimeMillis() - timeStamp;
        if (costTime > 1712718274768L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
