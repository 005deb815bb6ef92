/*
 * Shared task-store operations over the live task_task, finished task_taskhistory and
 * task_statechange entities, plus the callSucceed result maps that the services return. Finishing
 * copies a live task into history, deletes the live row and logs a state change. Suspending flips
 * the suspend flag on the live task and logs in the same way, so each state move leaves a
 * task_statechange record keyed by jobid. Bill lookups read both the live and history tables, and
 * stateChanges reads the log for a set of task ids, newest first.
 */
package kd.ssc.task.business.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

public class TaskServiceHelper {

    /** A helper's answer: callSucceed, and the message when it failed. */
    public static Map<String, Object> result(boolean callSucceed, String failMessage) {
        Map<String, Object> result = new HashMap<>();
        result.put("callSucceed", callSucceed);
        if (!callSucceed) {
            result.put("message", failMessage);
        }
        return result;
    }

    public static Map<String, Object> taskNotFound(Object taskId) {
        // The id is appended to the localised text, so a null id shows as "null".
        return result(false, ResManager.loadKDString("任务不存在：", "TaskServiceHelper_0", "ssc-task-mservice") + taskId);
    }

    public static DynamicObject loadTask(Object taskId) {
        // Only live tasks are found; a task already moved to history gives null.
        return ORM.create().queryOne("task_task", "*", new QFilter[]{new QFilter("id", "=", taskId)});
    }

    public static List<DynamicObject> billTasks(Object billId, QFilter... filters) {
        // The caller's filters are copied and the bill filter is added last, so the caller's array
        // is left unchanged.
        QFilter[] all = Arrays.copyOf(filters, filters.length + 1);
        all[filters.length] = new QFilter("billid", "=", billId);
        // Live tasks come first in the list, then history rows; both queries use the same filters.
        List<DynamicObject> tasks = new ArrayList<>(ORM.create().query("task_task", all));
        tasks.addAll(ORM.create().query("task_taskhistory", all));
        return tasks;
    }

    public static DynamicObjectCollection stateChanges(Collection<Object> taskIds) {
        // Sorted by changetime descending, so the latest change across all the given tasks comes
        // first.
        return ORM.create().query("task_statechange", "*", new QFilter[]{new QFilter("jobid", "in", taskIds)}, "changetime desc");
    }

    public static void addStateChange(Object taskId, String operation, String message, Object person) {
        ORM orm = ORM.create();
        DynamicObject change = orm.newDynamicObject("task_statechange");
        // jobid holds the task id, which is the field stateChanges filters on.
        change.set("jobid", taskId);
        change.set("changetime", new Date());
        change.set("operation", operation);
        change.set("message", message);
        change.set("person", person);
        orm.update(new DynamicObject[]{change});
    }

    /** The task becomes a task_taskhistory row with the state; a state change keeps the message. */
    public static void finishTask(DynamicObject task, String state, String message) {
        ORM orm = ORM.create();
        DynamicObject history = orm.newDynamicObject("task_taskhistory");
        history.getProperties().putAll(task.getProperties());
        // receivetime records when the task was created, and completetime is now;
        // createTaskByWithdraw drops these two, along with id and state, when it rebuilds a live
        // task.
        history.set("receivetime", task.get("createtime"));
        history.set("completetime", new Date());
        history.set("state", state);
        // History is saved before the live row is deleted, so an exception between the two steps
        // leaves the task in both tables rather than in neither.
        orm.update(new DynamicObject[]{history});
        orm.delete("task_task", new QFilter[]{new QFilter("id", "=", task.getPkValue())});
        addStateChange(task.getPkValue(), state, message, task.get("person"));
    }

    public static Map<String, Object> updateTaskSuspendedStateByBill(String billType, String billId, String operate, String reason) {
        // The lookup needs both bill type and bill id to match.
        DynamicObject task = ORM.create().queryOne("task_task", "id",
                new QFilter[]{new QFilter("billtype", "=", billType), new QFilter("billid", "=", billId)});
        if (task == null) {
            return result(false, ResManager.loadKDString("单据没有任务：", "TaskServiceHelper_1", "ssc-task-mservice") + billId);
        }
        // Delegates with no pending opinions and no extra parameters.
        return updateTaskSuspendedStateByTaskId((Long) task.getPkValue(), operate, reason, null, null);
    }

    /** "pend" suspends the task, "cancelpend" resumes it; a state change keeps the reason. */
    public static Map<String, Object> updateTaskSuspendedStateByTaskId(Long taskId, String operate, String reason,
                                                                       List<Long> pendingOpinionList, Map<String, Object> extParam) {
        DynamicObject task = loadTask(taskId);
        if (task == null) {
            return taskNotFound(taskId);
        }
        // The task is looked up before the operation is checked, so an unknown task reports not
        // found even for an unsupported operate.
        if (!"pend".equals(operate) && !"cancelpend".equals(operate)) {
            return result(false, ResManager.loadKDString("不支持的操作：", "TaskServiceHelper_2", "ssc-task-mservice") + operate);
        }
        // pend sets suspend to true and cancelpend sets it to false; repeating either writes the
        // same value and still logs another state change.
        task.set("suspend", "pend".equals(operate));
        ORM.create().update(new DynamicObject[]{task});
        addStateChange(taskId, operate, reason, task.get("person"));
        return result(true, null);
    }
}
