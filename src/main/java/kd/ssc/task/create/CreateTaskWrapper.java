/*
 * Creates HR tasks from request maps through CreateTaskHelper and answers with callSucceed true
 * and the new taskId.
 */
package kd.ssc.task.create;

import java.util.Map;

import kd.ssc.task.business.task.TaskServiceHelper;
import kd.ssc.task.create.helper.CreateTaskHelper;

public class CreateTaskWrapper {

    public Map<String, Object> createTask4HRActivity(Map<String, Object> paramMap) {
        Map<String, Object> fields = CreateTaskHelper.fieldsOf(paramMap);
        // The activity variant adds activityId on top of the common bill, bill type, task type and
        // centre fields.
        fields.put("activityid", paramMap.get("activityId"));
        return saved(CreateTaskHelper.saveTask(fields));
    }

    public Map<String, Object> createTask4HRNotActivity(Map<String, Object> paramMap) {
        return saved(CreateTaskHelper.saveTask(CreateTaskHelper.fieldsOf(paramMap)));
    }

    /**
     * There is no failure branch: saveTask either returns an id or throws.
     */
    private static Map<String, Object> saved(long taskId) {
        Map<String, Object> result = TaskServiceHelper.result(true, null);
        result.put("taskId", taskId);
        return result;
    }
}
