// Stand-in for RxHttp's rxhttp.wrapper.exception.ParseException (com.github.liujingxing.rxhttp): a response whose
// envelope reports failure; errorCode is the envelope's code, the message its msg.
package rxhttp.wrapper.exception;

import java.io.IOException;

public class ParseException extends IOException {
    private final String errorCode;

    public ParseException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
