/*
 * Serves credit board data: the request parameter map goes to
 * CreditServiceHelper.queryCreditBoardData, and the resulting CreditBoardDataResult is returned
 * serialized as a JSON string.
 */
package kd.ssc.task.service;

import java.util.Map;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.ssc.task.business.board.credit.pojo.CreditBoardDataResult;
import kd.ssc.task.business.helper.CreditServiceHelper;

public class CreditServiceImpl implements ICreditService {

    @Override
    public String getCreditBoardData(Map<String, Object> params) {
        CreditBoardDataResult dataResult = CreditServiceHelper.queryCreditBoardData(params);
        return SerializationUtils.toJsonString(dataResult);
    }
}
