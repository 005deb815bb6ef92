/*
 * Business exception carrying a platform ErrorCode; the validators throw it with code 400001.
 */
package kd.ssc.mircoservice.exception;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;

public class FISSCBizException extends KDBizException {
    public FISSCBizException(ErrorCode errorCode) {
        super(errorCode);
    }
}
