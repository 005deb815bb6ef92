package kd.ssc.task.create.helper;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.ssc.enums.TaskPoolTypeEnum;

/** The one place that saves a new live task. */
public class CreateTaskHelper {

    /** Saves a live task, to be distributed from now, and returns its id. */
    public static long saveTask(Map<String, Object> fields) {
        ORM orm = ORM.create();
        DynamicObject task = orm.newDynamicObject("task_task");
        // Caller fields are set first, so pooltype and createtime below override any passed in,
        // e.g. ones copied from a finished task.
        fields.forEach(task::set);
        // New tasks start in the to-be-distributed pool.
        task.set("pooltype", TaskPoolTypeEnum.TO_BE_DIS.getValue());
        task.set("createtime", new Date());
        orm.update(new DynamicObject[]{task});
        return (Long) task.getPkValue();
    }

    /** The task fields of a request: billId, billType, taskType and sscId. */
    public static Map<String, Object> fieldsOf(Map<?, ?> param) {
        Map<String, Object> fields = new HashMap<>();
        // Missing request keys become null fields.
        fields.put("billid", param.get("billId"));
        fields.put("billtype", param.get("billType"));
        fields.put("tasktype", param.get("taskType"));
        fields.put("ssc", param.get("sscId"));
        return fields;
    }

    public static boolean isLegitimateInput(Long taskId, Long wfTaskId) {
        // Both ids must be non-null and non-zero; 0 counts as no id.
        return taskId != null && taskId != 0 && wfTaskId != null && wfTaskId != 0;
    }

    /** A live task made again from the finished one, carrying wfTaskId; 0 when there is none. */
    public static long createTaskByWithdraw(Long taskId, Long wfTaskId) {
        DynamicObject history = ORM.create().queryOne("task_taskhistory", "*", new QFilter[]{new QFilter("id", "=", taskId)});
        if (history == null) {
            // 0 signals that no finished task has this id.
            return 0L;
        }
        Map<String, Object> fields = new HashMap<>(history.getProperties());
        // The id and the history-only fields are dropped so they are not carried into the new live
        // task.
        fields.keySet().removeAll(Arrays.asList("id", "receivetime", "completetime", "state"));
        fields.put("wftaskid", wfTaskId);
        return saveTask(fields);
    }
}
