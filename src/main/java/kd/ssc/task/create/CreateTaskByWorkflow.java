/*
 * Creates one live task for a workflow assignment and returns its id.
 */
package kd.ssc.task.create;

import java.util.HashMap;
import java.util.Map;

import kd.ssc.task.create.helper.CreateTaskHelper;

public class CreateTaskByWorkflow {
    public long createTask(long taskTypeID, long billTypeID, String billID, long sscID, String executeOprtNumber,
                           String reverseOprtNumber, long taskSubjectID, String assignID) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("tasktype", taskTypeID);
        fields.put("billtype", billTypeID);
        fields.put("billid", billID);
        fields.put("ssc", sscID);
        // The assignment id goes into wftaskid, the same field that createTaskByWithdraw fills
        // when it rebuilds a task.
        fields.put("wftaskid", assignID);
        return CreateTaskHelper.saveTask(fields);
    }
}
