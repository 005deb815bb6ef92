/*
 * Generic service response that starts as success, with code 200 and message "success". Error
 * handling such as BizExceptionUtils overwrites the code and message.
 */
package kd.ssc.mircoservice.result;

import com.alibaba.fastjson.JSON;

public class ServiceResult<T> {
    private String code = BaseErrorCode.SUCCESS.getCode();
    private String message = "success";
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * fastjson serialises through the getters, so the JSON holds code, message and data.
     */
    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}
