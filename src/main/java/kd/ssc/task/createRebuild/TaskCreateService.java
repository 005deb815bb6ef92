/*
 * Checks whether an HR bill may get a task: the request needs a bill id and a bill type, and no
 * live task may already exist for that pair.
 */
package kd.ssc.task.createRebuild;

import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.ssc.task.business.task.TaskServiceHelper;

public class TaskCreateService {
    public Map<String, Object> exactCreateTask4HRVerify(Map<String, Object> paramMap) {
        Object billId = paramMap.get("billId");
        Object billType = paramMap.get("billType");
        // The raw map values are checked, so a null or blank value answers callSucceed false with
        // the required-field message.
        if (StringUtils.isBlank(billId) || StringUtils.isBlank(billType)) {
            return TaskServiceHelper.result(false,
                    ResManager.loadKDString("单据id和单据类型不能为空。", "TaskCreateService_0", "ssc-task-mservice"));
        }
        boolean hasTask = QueryServiceHelper.exists("task_task",
                new QFilter[]{new QFilter("billid", "=", billId), new QFilter("billtype", "=", billType)});
        // callSucceed true means no live task exists yet. Only task_task is checked, so finished
        // tasks do not block a new one.
        return TaskServiceHelper.result(!hasTask,
                ResManager.loadKDString("单据已有任务。", "TaskCreateService_1", "ssc-task-mservice"));
    }
}
