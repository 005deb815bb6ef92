/*
 * Single-task approval actions over a request map. Passing or not passing moves the live task into
 * history with a state change, while pending and cancelling a pend flip its suspend flag through
 * TaskServiceHelper. The two save actions write one field on the live task. Every action answers
 * with the callSucceed map and reports a missing task instead of throwing.
 */
package kd.ssc.task.approveRebuild;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.ssc.task.business.task.TaskServiceHelper;

/** Approval of one task; paramMap holds taskId and message. */
public class TaskApproveService {

    /** Passes the task when the map's "pass" flag is true, else does not pass it. */
    public Map<String, Object> taskApproveSubmit(Map<String, Object> paramMap) {
        // Only Boolean.TRUE passes; the string "true", null or a missing key all give nopass.
        return finish(paramMap, Boolean.TRUE.equals(paramMap.get("pass")) ? "pass" : "nopass");
    }

    public Map<String, Object> taskApproveSubmitByPass(Map<String, Object> paramMap) {
        return finish(paramMap, "pass");
    }

    public Map<String, Object> taskApproveSubmitByNoPass(Map<String, Object> paramMap) {
        return finish(paramMap, "nopass");
    }

    public Map<String, Object> taskApproveByPend(Map<String, Object> paramMap) {
        return pend(paramMap, "pend");
    }

    public Map<String, Object> taskApproveByCancelPend(Map<String, Object> paramMap) {
        return pend(paramMap, "cancelpend");
    }

    public Map<String, Object> taskApproveBySave(Map<String, Object> paramMap) {
        return save(paramMap, "message", paramMap.get("message"));
    }

    /** Keeps the check-point results ("checkPoints") on the live task. */
    public Map<String, Object> saveArtiCheckPointInfo(Map<String, Object> paramMap) {
        return save(paramMap, "checkpoints", paramMap.get("checkPoints"));
    }

    private Map<String, Object> finish(Map<String, Object> paramMap, String state) {
        DynamicObject task = TaskServiceHelper.loadTask(paramMap.get("taskId"));
        if (task == null) {
            return TaskServiceHelper.taskNotFound(paramMap.get("taskId"));
        }
        TaskServiceHelper.finishTask(task, state, (String) paramMap.get("message"));
        return TaskServiceHelper.result(true, null);
    }

    private Map<String, Object> pend(Map<String, Object> paramMap, String operate) {
        // The cast requires taskId to be stored as a Long in the map; an Integer there fails with
        // ClassCastException.
        return TaskServiceHelper.updateTaskSuspendedStateByTaskId((Long) paramMap.get("taskId"), operate,
                (String) paramMap.get("message"), null, null);
    }

    private Map<String, Object> save(Map<String, Object> paramMap, String field, Object value) {
        DynamicObject task = TaskServiceHelper.loadTask(paramMap.get("taskId"));
        if (task == null) {
            return TaskServiceHelper.taskNotFound(paramMap.get("taskId"));
        }
        // The field is written even when the value is null, so a request without message clears
        // any saved message.
        task.set(field, value);
        // Only the field changes: no state change is logged, unlike finish and pend, and the task
        // stays live.
        ORM.create().update(new DynamicObject[]{task});
        return TaskServiceHelper.result(true, null);
    }
}
