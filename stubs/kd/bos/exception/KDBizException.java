// Stand-in for the platform.
package kd.bos.exception;

public class KDBizException extends KDException {
    public KDBizException(String message) {
        this(new ErrorCode("bos.bizException", message));
    }

    public KDBizException(ErrorCode errorCode) {
        super(errorCode);
    }
}
