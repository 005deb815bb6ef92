/*
 * Turns a caught exception into an error code and message on a ServiceResult, after logging it
 * with its stack trace. The result's data is left untouched, so a caller that set data before the
 * failure still returns that data alongside the error code.
 */
package kd.ssc.mircoservice.exception;

import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.ssc.mircoservice.result.BaseErrorCode;
import kd.ssc.mircoservice.result.ServiceResult;

public class BizExceptionUtils {
    private static final Log logger = LogFactory.getLog(BizExceptionUtils.class);

    /** A KDException gives its own code and message, any other exception FAILURE and its message. */
    public static void handle(Exception e, ServiceResult<?> res) {
        logger.error(e.getMessage(), e);
        if (e instanceof KDException) {
            res.setCode(((KDException) e).getErrorCode().getCode());
            res.setMessage(((KDException) e).getErrorCode().getMessage());
        } else {
            res.setCode(BaseErrorCode.FAILURE.getCode());
            res.setMessage(e.getMessage());
        }
    }
}
