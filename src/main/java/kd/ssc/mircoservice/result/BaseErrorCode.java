/*
 * Result codes as strings: SUCCESS is the ServiceResult default, and FAILURE marks exceptions
 * other than KDException.
 */
package kd.ssc.mircoservice.result;

public enum BaseErrorCode {
    SUCCESS("200"),
    FAILURE("500");

    private final String code;

    BaseErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
