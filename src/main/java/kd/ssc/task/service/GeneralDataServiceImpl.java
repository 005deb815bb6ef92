/*
 * Exposes general data lookups by passing each call straight on to a helper.
 * SmartcsUserAccessPermHelper gives a user's permitted centers and roles, TaskWfTimeServiceImpl
 * gives workflow time statistics by node or by user for a date range, and TaskFacadeHelper gives a
 * bill's approval record. No state is kept between calls.
 */
package kd.ssc.task.service;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.ssc.smartcs.util.SmartcsUserAccessPermHelper;
import kd.ssc.task.ierp.TaskFacadeHelper;
import kd.ssc.task.service.wf.impl.TaskWfTimeServiceImpl;

public class GeneralDataServiceImpl implements GeneralDataService {
    private static final Log log = LogFactory.getLog(GeneralDataServiceImpl.class);

    @Override
    public Map<String, Object> getPermSSCAndRoleByUserId(long userId) {
        return SmartcsUserAccessPermHelper.getPermSSCAndRole(userId);
    }

    @Override
    public List<Map<String, Object>> getTaskWfStaticsByNode(Date begin, Date end) {
        // A new TaskWfTimeServiceImpl is built on every call, and begin and end are passed on
        // without checks; the same holds for the by-user variant below.
        return new TaskWfTimeServiceImpl().getStaticsByNode(begin, end);
    }

    @Override
    public List<Map<String, Object>> getTaskWfStaticsByUser(Date begin, Date end) {
        return new TaskWfTimeServiceImpl().getStaticsByUser(begin, end);
    }

    @Override
    public Map<String, Object> getApprovalRecordByBillId(String billId) {
        return TaskFacadeHelper.getApprovalRecord(billId);
    }

}
