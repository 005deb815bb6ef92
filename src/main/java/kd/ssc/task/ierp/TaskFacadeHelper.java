/*
 * Builds a bill's approval record: the state changes of all its live and finished tasks, newest
 * first, under approvalRecords.
 */
package kd.ssc.task.ierp;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.ssc.task.business.task.TaskServiceHelper;

public class TaskFacadeHelper {
    public static Map<String, Object> getApprovalRecord(String billId) {
        Map<String, Object> record = new HashMap<>();
        record.put("billId", billId);
        // A bill with no tasks passes an empty id list to the in filter.
        record.put("approvalRecords", TaskServiceHelper.stateChanges(TaskServiceHelper.billTasks(billId).stream()
                .map(DynamicObject::getPkValue).collect(Collectors.toList())));
        return record;
    }
}
