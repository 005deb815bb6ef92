/*
 * Deletes one smart customer-service knowledge entry by id and treats a delete that removes no row
 * as a failure.
 */
package kd.ssc.task.business.handler;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.ssc.mircoservice.result.BaseErrorCode;

public class KnowledgeServiceHandler {
    public static void deleteById(Long knowledgeId) {
        // Zero deleted rows throws a KDException with code 500, whose code and message
        // BizExceptionUtils copies into a ServiceResult.
        if (ORM.create().delete("som_smartcs_knowledge", new QFilter[]{new QFilter("id", "=", knowledgeId)}) == 0) {
            throw new KDException(new ErrorCode(BaseErrorCode.FAILURE.getCode(),
                    ResManager.loadKDString("知识问答不存在。", "KnowledgeServiceHandler_0", "ssc-task-mservice")));
        }
    }
}
