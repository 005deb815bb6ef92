/*
 * Service contract for permission lookups, workflow statistics by node or by user over a date
 * range, and a bill's approval record.
 */
package kd.ssc.task.service;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface GeneralDataService {
    Map<String, Object> getPermSSCAndRoleByUserId(long userId);

    List<Map<String, Object>> getTaskWfStaticsByNode(Date begin, Date end);

    List<Map<String, Object>> getTaskWfStaticsByUser(Date begin, Date end);

    Map<String, Object> getApprovalRecordByBillId(String billId);
}
