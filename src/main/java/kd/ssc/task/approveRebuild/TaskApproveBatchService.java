/*
 * Batch and bill-level task operations that answer with the TaskServiceHelper result map.
 * Completing or terminating a list moves each task that is found into history, and a bill query
 * returns the bill's live and finished tasks. A delete removes one live task by id. Missing tasks
 * are reported in the result rather than thrown.
 */
package kd.ssc.task.approveRebuild;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.ssc.task.business.task.TaskServiceHelper;

public class TaskApproveBatchService {

    public Map<String, Object> doTaskApproveByComplete(Map<String, Object> paramMap) {
        return finishAll(paramMap, "pass");
    }

    public Map<String, Object> doTaskApproveByTerminate(Map<String, Object> paramMap) {
        return finishAll(paramMap, "terminate");
    }

    /** The bill's live and finished tasks, under "tasks". */
    public Map<String, Object> doTaskQueryByBillId(Map<String, Object> paramMap) {
        Map<String, Object> result = TaskServiceHelper.result(true, null);
        result.put("tasks", TaskServiceHelper.billTasks(paramMap.get("billId")));
        return result;
    }

    public Map<String, Object> doTaskDeleteByTaskId(Map<String, Object> paramMap) {
        // Only live task_task rows are deleted; no history row or state change is written, and
        // zero deleted rows reports the task as not found.
        int deleted = ORM.create().delete("task_task", new QFilter[]{new QFilter("id", "=", paramMap.get("taskId"))});
        return deleted > 0 ? TaskServiceHelper.result(true, null) : TaskServiceHelper.taskNotFound(paramMap.get("taskId"));
    }

    /** "taskIds" lists those finished; callSucceed tells whether all were. */
    private Map<String, Object> finishAll(Map<String, Object> paramMap, String state) {
        List<?> taskIds = (List<?>) paramMap.get("taskIds");
        List<Object> done = new ArrayList<>();
        // Ids with no live task are skipped. The rest are finished one at a time, so an exception
        // midway leaves the earlier tasks already moved to history.
        for (Object taskId : taskIds) {
            DynamicObject task = TaskServiceHelper.loadTask(taskId);
            if (task != null) {
                TaskServiceHelper.finishTask(task, state, (String) paramMap.get("message"));
                done.add(taskId);
            }
        }
        // For ids [1, 2, 3] with 2 missing, callSucceed is false, the message is the missing-task
        // text and taskIds is [1, 3].
        Map<String, Object> result = TaskServiceHelper.result(done.size() == taskIds.size(),
                ResManager.loadKDString("部分任务不存在。", "TaskApproveBatchService_0", "ssc-task-mservice"));
        result.put("taskIds", done);
        return result;
    }
}
