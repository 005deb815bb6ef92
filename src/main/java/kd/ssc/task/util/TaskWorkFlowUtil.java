/*
 * Writes one state-change record per given task through TaskServiceHelper.addStateChange, passing
 * the task id and the message. The three methods differ only in the operation and the person they
 * pass.
 */
package kd.ssc.task.util;

import kd.bos.dataentity.entity.DynamicObject;
import kd.ssc.task.business.task.TaskServiceHelper;

public class TaskWorkFlowUtil {

    /**
     * result is stored as the operation, and the same caller-given person is recorded for every
     * task.
     */
    public static void addWorkFlowComment(DynamicObject[] tasks, String msg, String result, Long person) {
        for (DynamicObject task : tasks) {
            TaskServiceHelper.addStateChange(task.getPkValue(), result, msg, person);
        }
    }

    public static void updatePersonAndMsgDisTask(DynamicObject[] tasks, String msg) {
        for (DynamicObject task : tasks) {
            // The recorded person is each task's own person field, not one given by the caller.
            TaskServiceHelper.addStateChange(task.getPkValue(), "distribute", msg, task.get("person"));
        }
    }

    public static void updateMsgCreateTask(DynamicObject[] tasks, String msg) {
        for (DynamicObject task : tasks) {
            // Creation entries record no person.
            TaskServiceHelper.addStateChange(task.getPkValue(), "create", msg, null);
        }
    }
}
