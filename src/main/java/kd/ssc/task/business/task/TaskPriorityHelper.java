/*
 * Sets the priority on every live task of each listed bill and reports, per bill, whether it had
 * any tasks.
 */
package kd.ssc.task.business.task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

public class TaskPriorityHelper {
    public static List<Map<String, Object>> updateTaskPriority(List<Map<String, Object>> billInfoList, Integer taskPriority) {
        ORM orm = ORM.create();
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map<String, Object> billInfo : billInfoList) {
            // Tasks are matched by bill id alone, so every task type of the bill gets the new
            // priority.
            DynamicObjectCollection tasks = orm.query("task_task", new QFilter[]{new QFilter("billid", "=", billInfo.get("billId"))});
            tasks.forEach(task -> task.set("priority", taskPriority));
            // The update runs even when the bill has no tasks, with an empty array.
            orm.update(tasks.toArray(new DynamicObject[0]));
            // A bill without live tasks yields callSucceed false and the no-task message. Each
            // result carries its billId, in input order.
            Map<String, Object> result = TaskServiceHelper.result(!tasks.isEmpty(),
                    ResManager.loadKDString("单据没有任务。", "TaskPriorityHelper_0", "ssc-task-mservice"));
            result.put("billId", billInfo.get("billId"));
            results.add(result);
        }
        return results;
    }
}
