/*
 * Counts every task_task row per billtype string, along with how many of those rows are suspended.
 */
package kd.ssc.task.util;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;

public class IncomeReceiptBoardApiServiceUtil {
    public static Map<String, Map<String, Object>> getIncomeReceiptBoardData() {
        Map<String, Map<String, Object>> data = new HashMap<>();
        for (DynamicObject task : ORM.create().query("task_task", null)) {
            Map<String, Object> row = data.computeIfAbsent(task.getString("billtype"), billType -> new HashMap<>());
            // A counter starts from 0 when absent, and a task that is not suspended adds 0.
            // Example: two tasks of type 8, one of them suspended, give {count:2, suspendcount:1}.
            row.put("count", (int) row.getOrDefault("count", 0) + 1);
            row.put("suspendcount", (int) row.getOrDefault("suspendcount", 0) + (task.getBoolean("suspend") ? 1 : 0));
        }
        return data;
    }
}
