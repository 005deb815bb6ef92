/*
 * Parses and checks request JSON for customer-service calls and turns it into a
 * SmartcsCustomerServiceVO. It also provides the shared blank check and the 400001 exception that
 * SmartGetGroupValidator reuses. Every failure throws rather than returning null.
 */
package kd.ssc.mircoservice.validator;

import java.util.HashSet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.ErrorCode;
import kd.ssc.mircoservice.exception.FISSCBizException;
import kd.ssc.mircoservice.pojo.SmartcsCustomerServiceVO;

public class SmartCustomerServiceValidator {
    /** Blank json or empty staffIds throw FISSCBizException 400001. */
    public static SmartcsCustomerServiceVO validateAndTransferCallDTO(String jsonString) {
        JSONObject input = JSON.parseObject(notBlank(jsonString));
        JSONArray staffIds = input.getJSONArray("staffIds");
        // A missing key and an empty array are both rejected, so the VO always has at least one
        // entry.
        if (staffIds == null || staffIds.isEmpty()) {
            throw badRequest();
        }
        // Duplicate ids collapse in the HashSet, so [7, 7, 9] becomes {7, 9}; name is null when
        // the key is absent.
        return new SmartcsCustomerServiceVO(input.getString("name"), new HashSet<>(staffIds.toJavaList(Long.class)));
    }

    static String notBlank(String jsonString) {
        if (StringUtils.isBlank(jsonString)) {
            throw badRequest();
        }
        return jsonString;
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw badRequest() and each
     * branch visibly ends there.
     */
    static FISSCBizException badRequest() {
        return new FISSCBizException(new ErrorCode("400001",
                ResManager.loadKDString("请求参数不正确。", "SmartcsServiceErrorHint_5", "ssc-task-mservice")));
    }
}
