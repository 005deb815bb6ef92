/*
 * Deletes a knowledge Q&A entry by id and reports the outcome as a JSON ServiceResult. A null or
 * zero id is rejected with a KDException carrying the FAILURE code and a localized message;
 * otherwise KnowledgeServiceHandler.deleteById does the deletion. Any exception is caught and
 * handed with the result object to BizExceptionUtils.handle. The method therefore returns JSON
 * instead of throwing, and it logs the request and the result at info level.
 */
package kd.ssc.task.service;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.ssc.mircoservice.exception.BizExceptionUtils;
import kd.ssc.mircoservice.result.BaseErrorCode;
import kd.ssc.mircoservice.result.ServiceResult;
import kd.ssc.task.business.handler.KnowledgeServiceHandler;

public class KnowledgeServiceImpl implements KnowledgeService {
    private static Log logger = LogFactory.getLog(KnowledgeServiceImpl.class);

    @Override
    public String deleteById(Long knowledgeId) {
        logInfo("deleteById accept request,knowledgeId:" + knowledgeId);
        ServiceResult<Void> res = new ServiceResult<>();
        try {
            // The id is checked before any handler call, so an invalid id never reaches the
            // deletion.
            if (isNullOrZero(knowledgeId)) {
                ErrorCode errorCode = new ErrorCode(BaseErrorCode.FAILURE.getCode(),
                        ResManager.loadKDString("知识问答id不能为空或者0。", "KnowledgeServiceImpl_0", "ssc-task-mservice"));
                throw new KDException(errorCode);
            }
            KnowledgeServiceHandler.deleteById(knowledgeId);
        } catch (Exception e) {
            BizExceptionUtils.handle(e, res);
        }
        // Serialization runs after both the success and the catch path, so the caller receives the
        // JSON form of res either way.
        String jsonResult = res.toJSONString();
        logInfo("deleteById service result:" + jsonResult);
        return jsonResult;
    }

    private void logInfo(String infoLog) {
        if (logger.isInfoEnabled()) {
            logger.info(infoLog);
        }
    }

    /**
     * Returns true for null or 0L; for example, 0L gives true and 42L gives false.
     */
    public static boolean isNullOrZero(Long longValue) {
        return longValue == null || longValue.longValue() == 0L;
    }

}
