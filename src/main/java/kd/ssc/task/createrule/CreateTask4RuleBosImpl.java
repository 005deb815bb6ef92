/*
 * After a bill operation, creates one live task for each bill that the operation processed
 * successfully.
 */
package kd.ssc.task.createrule;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.OperationContext;
import kd.bos.entity.operate.result.OperationResult;
import kd.ssc.task.create.helper.CreateTaskHelper;

public class CreateTask4RuleBosImpl {
    public void execute(OperationContext context, DynamicObject[] bills, OperationResult result) {
        for (DynamicObject bill : bills) {
            // Bills whose keys are not among the operation's successful keys are skipped.
            if (result.getSuccessPkIds().contains(bill.getPkValue())) {
                Map<String, Object> fields = new HashMap<>();
                // The bill key is stored as text, and the bill type is the operation's entity type
                // id.
                fields.put("billid", String.valueOf(bill.getPkValue()));
                fields.put("billtype", context.getEntityTypeId());
                CreateTaskHelper.saveTask(fields);
            }
        }
    }
}
