/*
 * Removes the live tasks with the given ids and returns the ids that existed.
 */
package kd.ssc.task.delete.util;

import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

public class DeleteTaskUtil {
    public static Long[] deleteTaskAfterProcessAbandon(Long[] taskIds) {
        ORM orm = ORM.create();
        QFilter[] filters = {new QFilter("id", "in", taskIds)};
        // The ids are read before deleting, so ids absent from task_task are left out of the
        // result.
        Long[] deleted = orm.query("task_task", filters).stream().map(task -> (Long) task.getPkValue()).toArray(Long[]::new);
        orm.delete("task_task", filters);
        return deleted;
    }
}
