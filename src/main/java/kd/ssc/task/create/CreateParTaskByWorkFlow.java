/*
 * Creates one live task per task type for a bill started by a workflow.
 */
package kd.ssc.task.create;

import java.util.HashMap;
import java.util.Map;

import kd.ssc.task.create.helper.CreateTaskHelper;

public class CreateParTaskByWorkFlow {
    public boolean publishInialMessage(String billId, Long billTypeId, Long[] taskTypeIds, long workFlowId) {
        for (Long taskTypeId : taskTypeIds) {
            Map<String, Object> fields = new HashMap<>();
            fields.put("billid", billId);
            fields.put("billtype", billTypeId);
            fields.put("tasktype", taskTypeId);
            fields.put("workflowid", workFlowId);
            CreateTaskHelper.saveTask(fields);
        }
        // An empty taskTypeIds creates nothing and returns false; otherwise the method returns
        // true after all saves, with no check of each task.
        return taskTypeIds.length > 0;
    }
}
