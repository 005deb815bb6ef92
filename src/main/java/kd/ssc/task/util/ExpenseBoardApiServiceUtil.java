/*
 * Builds the data for an expense board: the names of the organisations that own at least one
 * task_task row, and, for each task pool, how many tasks it holds. Both methods query through a
 * fresh ORM and return plain maps and lists, which callers serialise.
 */
package kd.ssc.task.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.ssc.enums.TaskPoolTypeEnum;

public class ExpenseBoardApiServiceUtil {

    /**
     * Uses two queries: the first gathers the distinct org values of all tasks, and the second
     * loads those bos_org rows. The result maps each org's primary key to its name.
     */
    public static Map<Long, String> getExpenseBoardOrgData() {
        ORM orm = ORM.create();
        Set<Object> orgIds = new HashSet<>();
        orm.query("task_task", null).forEach(task -> orgIds.add(task.get("org")));
        Map<Long, String> orgs = new HashMap<>();
        for (DynamicObject org : orm.query("bos_org", new QFilter[]{new QFilter("id", "in", orgIds)})) {
            orgs.put((Long) org.getPkValue(), org.getString("name"));
        }
        return orgs;
    }

    /** Per pool, the count of live tasks; of the param's "org" only when it is given. */
    public static List<Map<String, Object>> getExpenseBoardShowData(Map<Object, Object> param) {
        Object org = param == null ? null : param.get("org");
        List<Map<String, Object>> rows = new ArrayList<>();
        // One row is added per enum constant in declaration order, so a pool with no tasks still
        // appears with count 0.
        for (TaskPoolTypeEnum pool : TaskPoolTypeEnum.values()) {
            QFilter inPool = new QFilter("pooltype", "=", pool.getValue());
            QFilter[] filters = org == null ? new QFilter[]{inPool} : new QFilter[]{inPool, new QFilter("org", "=", org)};
            Map<String, Object> row = new HashMap<>();
            row.put("pooltype", pool.getValue());
            // Each pool runs its own query, so the number of queries equals the number of pool
            // types.
            row.put("count", ORM.create().query("task_task", filters).size());
            rows.add(row);
        }
        return rows;
    }
}
