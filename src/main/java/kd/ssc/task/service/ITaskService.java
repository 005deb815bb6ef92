/*
 * Service contract for the task module. It covers creating tasks from workflows, rules, HR
 * requests and external systems; approving, suspending, withdrawing and deleting tasks; image
 * handling; and board data. Many methods take and return loose maps, whose keys in the shown
 * helpers include taskId, billId, taskIds and callSucceed.
 */
package kd.ssc.task.service;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.image.pojo.ImageInfo;
import kd.bos.workflow.component.approvalrecord.IApprovalRecordItem;

public interface ITaskService {
    void imageReady(String imageNumber);

    /**
     * Takes a raw Map, the same shape that ErpFactory's creators read with billId, billType,
     * taskType and sscId.
     */
    long createTask(Map param);

    String getAuditMessage(Map param);

    void addWFCommon(DynamicObject[] tasks, String msg, String result, Long person);

    void updateWFNameAndPerson(DynamicObject[] tasks, String msg);

    byte[] reqBoardData(Map<Object, Object> map);

    String getCreditLevelByUserId(Map<String, Object> param);

    String getExpenseBoardShowData(Map<Object, Object> param);

    String getExpenseBoardOrgData(Map<Object, Object> map);

    void execute(String billTypeKey, String operationKey, DynamicObject[] colls, List successPkIds);

    /**
     * Takes the same parameters as CreateTaskByWorkflow.createTask and returns the new task id.
     */
    long createTaskByWf(long taskTypeID, long billTypeID, String billID, long sscID, String executeOprtNumber, String reverseOprtNumber, long taskSubjectID, String assignID);

    String getIncomeReceiptBoardData(Map<Object, Object> param);

    String getCreditInfoByUserId(Map<String, Object> param);

    void updateWFNameAndPersonNocheckPerson(DynamicObject[] tasks, String msg);

    /**
     * Takes the same parameters as CreateParTaskByWorkFlow.publishInialMessage, which saves one
     * task per type id.
     */
    boolean createParTaskByWf(String billId, Long billTypeId, Long[] taskTypeId, long workFlowId);

    boolean canWithdraw(String billId, String entityNumber, long workFlowId) throws KDBizException;

    boolean modifyWfAuditMsg(Long billId, Long workflowId, String activityId, List<IApprovalRecordItem> items) throws Exception;

    Map<String, Object> modifyWfAuditMsgNew(Long billId, Long workflowId, String activityId) throws Exception;

    boolean uploadImage(Map<String, ImageInfo> billImageMap);

    /**
     * The map form of suspending; TaskServiceHelper accepts only the operate values pend and
     * cancelpend.
     */
    Map<String, Object> updateTaskSuspendedState(Map<String, Object> param);

    /**
     * Has the shape of TaskPriorityHelper.updateTaskPriority: one result map per bill, each
     * carrying its billId.
     */
    List<Map<String, Object>> updateTaskPriority(List<Map<String, Object>> billInfoList, Integer taskPriority);

    /**
     * Deprecated; the overload below also takes a sscId.
     */
    @Deprecated
    Long[] deleteTaskAfterProcessAbandon(List<Long> taskIds);

    Long[] deleteTaskAfterProcessAbandon(Long sscId, List<Long> taskIds);

    boolean taskWithdrawFromSSC(String billId, String wfTaskId);

    /**
     * CreateTaskHelper offers isLegitimateInput, which rejects null or zero ids, and
     * createTaskByWithdraw, which returns 0 when no history row exists.
     */
    boolean createTaskAfterWithdraw(Long taskId, Long wfTaskId) throws Exception;

    Map<String, Object> createTask4HRActivity(Map<String, Object> paramMap);

    Map<String, Object> createTask4HRNotActivity(Map<String, Object> paramMap);

    Map<String, Object> exactCreateTask4HRVerify(Map<String, Object> paramMap);

    Map<String, Object> taskApproveSubmit(Map<String, Object> paramMap);

    Map<String, Object> taskApproveSubmitByPass(Map<String, Object> paramMap);

    Map<String, Object> taskApproveSubmitByNoPass(Map<String, Object> paramMap);

    Map<String, Object> taskApproveByPend(Map<String, Object> paramMap);

    Map<String, Object> taskApproveByCancelPend(Map<String, Object> paramMap);

    Map<String, Object> taskApproveBySave(Map<String, Object> paramMap);

    Map<String, Object> saveArtiCheckPointInfo(Map<String, Object> paramMap);

    /**
     * Completion and termination act on a taskIds list and can partly succeed, listing only the
     * tasks that were finished.
     */
    Map<String, Object> taskApproveByComplete(Map<String, Object> paramMap);

    Map<String, Object> taskApproveByTerminate(Map<String, Object> paramMap);

    Map<String, Object> taskQueryByBillId(Map<String, Object> paramMap);

    Map<String, Object> taskDeleteByTaskId(Map<String, Object> paramMap);
}
