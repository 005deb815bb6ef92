/*
 * Gathers the audit opinions of a bill's tasks in one workflow into a single result map. Each
 * task's state changes are read, the message of element 0 is kept, and the kept messages are
 * joined with semicolons. The result is marked failed, with a no-opinion text, when nothing was
 * found.
 */
package kd.ssc.task.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.ssc.task.business.task.TaskServiceHelper;

public class ParTaskAuditMsgUpdateUtil {
    /** The latest message of each of the bill's tasks under the workflow, joined under "auditMsg". */
    public static Map<String, Object> modifyWfAuditMsgNew(Long billId, Long workflowId, String activityId) {
        List<String> messages = new ArrayList<>();
        for (DynamicObject task : TaskServiceHelper.billTasks(billId, new QFilter("workflowid", "=", workflowId))) {
            // Tasks are read one at a time, one query per task. A task with no state change, or
            // whose element 0 has a null message, adds nothing.
            DynamicObjectCollection changes = TaskServiceHelper.stateChanges(Collections.singletonList(task.getPkValue()));
            if (!changes.isEmpty() && changes.get(0).getString("message") != null) {
                messages.add(changes.get(0).getString("message"));
            }
        }
        // Success is true exactly when at least one message was found. The second argument is the
        // localized failure text, whose source text says there is no audit opinion.
        Map<String, Object> result = TaskServiceHelper.result(!messages.isEmpty(),
                ResManager.loadKDString("没有审核意见。", "ParTaskAuditMsgUpdateUtil_0", "ssc-task-mservice"));
        // auditMsg is set on failure too, and is then an empty string. Example: two tasks whose
        // message is fine give fine;fine.
        result.put("auditMsg", String.join(";", messages));
        return result;
    }
}
