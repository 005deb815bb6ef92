package kd.ssc.task.withdraw;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.ssc.enums.TaskPoolTypeEnum;
import kd.ssc.task.business.task.TaskServiceHelper;

public class TaskWithdrawUtil {
    /** True while none of the bill's live tasks has left the upload-image and to-be-distributed pools. */
    public static boolean canWithdraw(String billId, String entityNumber, long workFlowId) {
        // A bill with no live tasks can be withdrawn.
        for (DynamicObject task : ORM.create().query("task_task", new QFilter[]{new QFilter("billid", "=", billId)})) {
            String pool = task.getString("pooltype");
            // A task with no pool type also blocks withdrawal.
            if (!TaskPoolTypeEnum.TO_UPLOAD_IMAGE.getValue().equals(pool) && !TaskPoolTypeEnum.TO_BE_DIS.getValue().equals(pool)) {
                return false;
            }
        }
        return true;
    }

    /** Finishes the bill's live task of that workflow task as withdrawn; false when there is none. */
    public static boolean taskWithdraw(String billId, String wfTaskId) {
        // Both the bill id and the workflow task id must match.
        DynamicObject task = ORM.create().queryOne("task_task", "*",
                new QFilter[]{new QFilter("billid", "=", billId), new QFilter("wftaskid", "=", wfTaskId)});
        if (task == null) {
            return false;
        }
        // Ends the task with the operation withdraw; the history then shows state withdraw.
        TaskServiceHelper.finishTask(task, "withdraw", null);
        return true;
    }
}
