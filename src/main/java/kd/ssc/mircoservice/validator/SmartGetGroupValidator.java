/*
 * Checks group-lookup request JSON and maps it onto SmartcsGetGroupsVO, reusing the blank check
 * and error from SmartCustomerServiceValidator.
 */
package kd.ssc.mircoservice.validator;

import com.alibaba.fastjson.JSON;

import kd.ssc.mircoservice.pojo.SmartcsGetGroupsVO;

public class SmartGetGroupValidator {
    /** Blank json or a missing cosmicOrg throw FISSCBizException 400001. */
    public static SmartcsGetGroupsVO validateAndTransferCallDTO(String jsonString) {
        SmartcsGetGroupsVO input = JSON.parseObject(SmartCustomerServiceValidator.notBlank(jsonString), SmartcsGetGroupsVO.class);
        // A body that parses but has no cosmicOrg, such as {}, is rejected with 400001.
        if (input.getCosmicOrg() == null) {
            throw SmartCustomerServiceValidator.badRequest();
        }
        return input;
    }
}
