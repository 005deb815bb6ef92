/*
 * Reports how many finished tasks in task_taskhistory fall in a receive-time window, and their
 * mean time to completion, grouped either by task type or by person. Both public methods delegate
 * to statics. statics reads every history row without a query filter and applies the date test in
 * memory, so its cost grows with the whole history table.
 */
package kd.ssc.task.service.wf.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;

/** Count and average minutes to finish of the finished tasks received in [begin, end]. */
public class TaskWfTimeServiceImpl {

    public List<Map<String, Object>> getStaticsByNode(Date begin, Date end) {
        return statics(begin, end, "tasktype");
    }

    public List<Map<String, Object>> getStaticsByUser(Date begin, Date end) {
        return statics(begin, end, "person");
    }

    private List<Map<String, Object>> statics(Date begin, Date end, String groupField) {
        Map<Object, long[]> countAndMillis = new LinkedHashMap<>();
        for (DynamicObject task : ORM.create().query("task_taskhistory", null)) {
            Date receive = (Date) task.get("receivetime");
            // Both bounds are inclusive: a row received exactly at begin or at end is counted. A
            // row with no receive time is skipped.
            if (receive != null && !receive.before(begin) && !receive.after(end)) {
                // LinkedHashMap keeps groups in the order they are first seen, and a null group
                // value becomes its own key. sums[0] holds the count and sums[1] the total elapsed
                // milliseconds.
                long[] sums = countAndMillis.computeIfAbsent(task.get(groupField), key -> new long[2]);
                sums[0]++;
                sums[1] += ((Date) task.get("completetime")).getTime() - receive.getTime();
            }
        }
        List<Map<String, Object>> statics = new ArrayList<>();
        countAndMillis.forEach((key, sums) -> {
            Map<String, Object> row = new HashMap<>();
            row.put(groupField, key);
            row.put("count", sums[0]);
            // Every group has a count of at least 1, so the division is never by zero. Example:
            // rows of 120000 and 240000 ms give 360000 / 60000.0 / 2 = 3.0 minutes.
            row.put("avgMinutes", sums[1] / 60000.0 / sums[0]);
            statics.add(row);
        });
        return statics;
    }
}
