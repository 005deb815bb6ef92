/*
 * Implements the task service interface as a thin entry layer: most methods forward their
 * arguments to a helper, creator or approval service and return its result, sometimes wrapped as
 * JSON text. Only imageReady and getAuditMessage query and change task tables directly through
 * ORM. The class keeps no state besides the logger, and each service object it uses is created
 * fresh inside the call, so calls carry nothing over and can come in any order. Several methods
 * log their input and output maps as JSON, and the board-data methods turn serialization failures
 * into an empty string instead of an exception.
 */
package kd.ssc.task.service;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kd.bos.config.client.util.JSONUtils;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.operate.OperationContext;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.exception.KDBizException;
import kd.bos.image.pojo.ImageInfo;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.util.DynamicObjectSerializeUtil;
import kd.bos.workflow.component.approvalrecord.IApprovalRecordItem;
import kd.ssc.enums.TaskPoolTypeEnum;
import kd.ssc.eventSend.core.SscEventDistributor;
import kd.ssc.eventSend.entity.DataChangeTypeEnum;
import kd.ssc.task.ErpFactory;
import kd.ssc.task.approveRebuild.TaskApproveBatchService;
import kd.ssc.task.approveRebuild.TaskApproveService;
import kd.ssc.task.business.task.TaskPriorityHelper;
import kd.ssc.task.business.task.TaskServiceHelper;
import kd.ssc.task.create.CreateParTaskByWorkFlow;
import kd.ssc.task.create.CreateTaskByWorkflow;
import kd.ssc.task.create.CreateTaskWrapper;
import kd.ssc.task.create.helper.CreateTaskHelper;
import kd.ssc.task.createRebuild.TaskCreateService;
import kd.ssc.task.createrule.CreateTask4RuleBosImpl;
import kd.ssc.task.delete.util.DeleteTaskUtil;
import kd.ssc.task.image.TaskUploadImage;
import kd.ssc.task.util.ExpenseBoardApiServiceUtil;
import kd.ssc.task.util.IncomeReceiptBoardApiServiceUtil;
import kd.ssc.task.util.ParTaskAuditMsgUpdateUtil;
import kd.ssc.task.util.TaskWorkFlowUtil;
import kd.ssc.task.withdraw.TaskWithdrawUtil;

public class TaskService implements ITaskService {

    private static final Log log = LogFactory.getLog(TaskService.class);

    @Override
    public void imageReady(String imageNumber) {
        ORM orm = ORM.create();

        //根据影像编号得到单据id和单据类型
        DynamicObject imageMap = orm.queryOne("task_billimagemap", "id,billtype,billid",
                new QFilter[]{new QFilter("imagenumber", "=", imageNumber)});
        //得到单据对应的任务
        if (imageMap != null)
        {
            // Only tasks of the mapped bill that still sit in the awaiting-image pool are picked,
            // so tasks in other pools stay untouched; an image number with no mapping row changes
            // nothing at all.
            DynamicObjectCollection doc = orm.query("task_task", new QFilter[]{new QFilter("billid", "=", imageMap.get("billid")),
                    new QFilter("pooltype", "=", TaskPoolTypeEnum.TO_UPLOAD_IMAGE.getValue())});
            DynamicObject[] doa = doc.toArray(new DynamicObject[doc.size()]);
            for (DynamicObject d : doa) {
                // Each picked task moves to the to-be-dispatched pool, and its createtime is reset
                // to the moment the image became ready.
                d.set("pooltype", TaskPoolTypeEnum.TO_BE_DIS.getValue());
                d.set("createtime", new Date());
            }
            // All changed tasks are written back together in one update call after the loop.
            orm.update(doa);


        }
    }

    @Override
    public long createTask(Map param) {
        // sourceSys must be present, since toString on a missing value throws
        // NullPointerException; its text selects the external-system creator from ErpFactory,
        // whose long result is returned unchanged.
        String sysNumber = param.get("sourceSys").toString();
        return ErpFactory.getCreateTask4ExternalSystem(sysNumber).createTask(param);
    }

    @SuppressWarnings("deprecation")
	@Override
    public String getAuditMessage(Map param) {
        Map<String, Object> msgMap = new HashMap<String, Object>();
        List<Map<String, Object>> approveMsg = new LinkedList<Map<String, Object>>();
        List<Map<String, Object>> innerMsg = new LinkedList<Map<String, Object>>();
        String billId = (String) param.get("billId");
        // Both flags are unboxed from Boolean, so each must be present in param or a
        // NullPointerException follows; they only choose which lists reach the output, not what is
        // queried.
        boolean isHasApprove = (Boolean) param.get("isHasApprove");
        boolean isHasInner = (Boolean) param.get("isHasInner");
        ORM orm = ORM.create();

        // Every history task of the bill is loaded, newest receive time first, so the messages
        // come grouped per task in that order.
        DynamicObjectCollection tasks = orm.query("task_taskhistory", "id"
                        , new QFilter[]{new QFilter("billid", "=", billId)}
                , "receivetime desc");


        for (DynamicObject task : tasks) {
            // Archived state changes of the task are read first, newest change first.
            DynamicObjectCollection stateChanges = orm.query("task_statechangehis",
                    "id,changetime,operation,message,innermsg",
                    new QFilter[]{new QFilter("jobid", "=", task.getPkValue())}, "changetime desc");
            if (stateChanges != null && stateChanges.size() > 0) {
                for (DynamicObject change : stateChanges) {
                    // Each change yields two parallel entries with the same operation and time:
                    // the approval entry carries message, the inner entry carries innermsg.
                    // changetime must be non-null, as toString is called on it.
                    Map<String, Object> appMap = new HashMap<String, Object>();
                    Map<String, Object> innerMap = new HashMap<String, Object>();
                    appMap.put("sub", change.get("message"));
                    appMap.put("operation", change.get("operation"));
                    appMap.put("time", change.get("changetime").toString());
                    innerMap.put("sub", change.get("innermsg"));
                    innerMap.put("operation", change.get("operation"));
                    innerMap.put("time", change.get("changetime").toString());
                    approveMsg.add(appMap);
                    innerMsg.add(innerMap);
                }
            }
            else
            {
                // Only a task with no archived changes falls back to the live state-change table,
                // so each task's entries come from one table, never a mix of both.
                DynamicObjectCollection liveStateChanges = orm.query("task_statechange",
                        "id,changetime,operation,message,innermsg",
                        new QFilter[]{new QFilter("jobid", "=", task.getPkValue())}, "changetime desc");
                if (liveStateChanges != null && liveStateChanges.size() > 0) {
                    for (DynamicObject change : liveStateChanges) {
                        Map<String, Object> appMap = new HashMap<String, Object>();
                        Map<String, Object> innerMap = new HashMap<String, Object>();
                        appMap.put("sub", change.get("message"));
                        appMap.put("operation", change.get("operation"));
                        appMap.put("time", change.get("changetime").toString());
                        innerMap.put("sub", change.get("innermsg"));
                        innerMap.put("operation", change.get("operation"));
                        innerMap.put("time", change.get("changetime").toString());
                        approveMsg.add(appMap);
                        innerMsg.add(innerMap);
                    }
                }
            }

        }
        // Example: isHasApprove true and isHasInner false gives {"approveMessages":[...]} with no
        // innerMsgs key; both false gives an empty JSON object even when changes exist.
        if (isHasApprove) {
            msgMap.put("approveMessages", approveMsg);
        }
        if (isHasInner) {
            msgMap.put("innerMsgs", innerMsg);
        }
        return SerializationUtils.toJsonString(msgMap);
    }

    @Override
    public void addWFCommon(DynamicObject[] tasks, String msg, String result, Long person) {
        // Writes msg, result and person as a workflow comment on the given tasks; the util does
        // all the work.
        TaskWorkFlowUtil.addWorkFlowComment(tasks, msg, result, person);
    }

    @Override
    public void updateWFNameAndPerson(DynamicObject[] tasks, String msg) {
        TaskWorkFlowUtil.updatePersonAndMsgDisTask(tasks, msg);
    }

    @Override
    public byte[] reqBoardData(Map<Object, Object> map) {
        // The request map is not read; the reply is the serialized one-entry map {"test":500} as
        // UTF-8 bytes.
        HashMap<Object, Object> resultMap = new HashMap();
        resultMap.put("test", 500);
        try {
            return JSONUtils.toString(resultMap).getBytes(StandardCharsets.UTF_8);
        } catch (IOException e) {

        }
        // Reached only when JSONUtils throws IOException, giving a zero-length array.
        return "".getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getCreditLevelByUserId(Map<String, Object> param) {
        Map<String, Object> retMap = new HashMap<String, Object>();
        String userid = (String) param.get("userid");
        // A blank or missing userid skips the lookup, so the reply is an empty JSON object rather
        // than an error.
        if (StringUtils.isNotBlank(userid)) {
            // Non-numeric text throws NumberFormatException here.
            long uid = Long.parseLong(userid);
            // The credit service of the fi application is called remotely by name; when it returns
            // null the creditlevel key is still written, holding an empty string.
            DynamicObject userArchive = (DynamicObject) DispatchServiceHelper.invokeBizService(
                    "fi", "fircm", "ICreditService", "getCreditLevelByUserId", new Object[]{uid});
            String creditLevel = "";
            if (userArchive != null) {
                creditLevel = userArchive.getString("creditlevel.name");
            }
            retMap.put("creditlevel", creditLevel);
        }
        return SerializationUtils.toJsonString(retMap);
    }

    /**
     * 费用看板展示数据
     */
    @Override
    public String getExpenseBoardShowData(Map<Object, Object> param) {
        // The caller's param map is passed straight through to the board util.
        List<Map<String, Object>> retList = ExpenseBoardApiServiceUtil.getExpenseBoardShowData(param);
        try {
            // Any exception while serializing is swallowed, and the caller gets an empty string,
            // which is not valid JSON, instead of an error.
            return SerializationUtils.toJsonString(retList);
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * 费用看板组织数据
     */
    @Override
    public String getExpenseBoardOrgData(Map<Object, Object> map) {
        // The map argument is not used; the util is called without filters and returns a
        // Long-keyed map.
        Map<Long, String> retList = ExpenseBoardApiServiceUtil.getExpenseBoardOrgData();
        try {
            return SerializationUtils.toJsonString(retList);
        } catch (Exception e) {

        }
        return "";
    }

    @Override
    public void execute(String billTypeKey, String operationKey, DynamicObject[] colls, List successPkIds) {
        // A fresh context and result are built so the rule-based creator runs as if invoked by the
        // operationKey operation on billTypeKey, with successPkIds passed through as the result's
        // successful primary keys.
        OperationContext context = new OperationContext();
        context.setEntityTypeId(billTypeKey);
        context.setOperationKey(operationKey);
        OperationResult operationResult = new OperationResult();
        operationResult.setSuccessPkIds(successPkIds);
        new CreateTask4RuleBosImpl().execute(context, colls, operationResult);

    }

    @Override
    public long createTaskByWf(long taskTypeID, long billTypeID, String billID, long sscID,
                               String executeOprtNumber, String reverseOprtNumber, long taskSubjectID,
                               String assignID) {
        // Only taskTypeID, billTypeID, billID and assignID reach the creator; the SSC id and
        // subject id go as 0 and both operation numbers as empty strings.
        return new CreateTaskByWorkflow().createTask(taskTypeID, billTypeID, billID, 0, "", "", 0, assignID);
    }


    /**
     * 收款单看板数据
     */
    @Override
    public String getIncomeReceiptBoardData(Map<Object, Object> param) {
        // The param map is not used; the util returns the whole board data as a nested map.
        Map<String, Map<String, Object>> retList = IncomeReceiptBoardApiServiceUtil.getIncomeReceiptBoardData();
        try {
            return SerializationUtils.toJsonString(retList);
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * 后台接口，返回用户信用档案的报文
     */
    @Override
    public String getCreditInfoByUserId(Map<String, Object> param) {
        Map<String, Object> retMap = new HashMap<>();
        String userId = (String) param.get("userid");

        // An empty or missing userid gives an empty JSON object; otherwise creditinfo is always
        // present, and non-numeric text throws NumberFormatException in Long.valueOf.
        if (StringUtils.isNotEmpty(userId)) {
            Long uid = Long.valueOf(userId);
            // Starts as an empty array so a user without a credit file still gets a serialized
            // empty result rather than no entry.
            DynamicObject[] creditFiles = new DynamicObject[]{};
            DynamicObject creditFile = (DynamicObject) DispatchServiceHelper.invokeBizService(
                    "fi", "fircm", "ICreditService", "getCreditFileByUserId", new Object[]{uid});
            if (creditFile != null) {
                creditFiles = new DynamicObject[]{creditFile};
            }
            // The array is serialized against the task_creditfiles entity metadata, and that text
            // is nested as a string inside the outer JSON.
            String creditInfo = DynamicObjectSerializeUtil.serialize(creditFiles, MetadataServiceHelper.getDataEntityType("task_creditfiles"));
            retMap.put("creditinfo", creditInfo);
        }
        return SerializationUtils.toJsonString(retMap);
    }

    @Override
    public void updateWFNameAndPersonNocheckPerson(DynamicObject[] tasks, String msg) {
        // Unlike updateWFNameAndPerson, this routes to updateMsgCreateTask, which the interface
        // name marks as not checking the person.
        TaskWorkFlowUtil.updateMsgCreateTask(tasks, msg);
    }


    @Override
    public boolean createParTaskByWf(String billId, Long billTypeId,
                                     Long[] taskTypeId, long workFlowId) {
        CreateParTaskByWorkFlow parTask = new CreateParTaskByWorkFlow();
        // Returns the creator's boolean from publishing the initial message; no task id comes back
        // from this path.
        return parTask.publishInialMessage(billId, billTypeId, taskTypeId, workFlowId);
    }

    /**
     * 工作流节点撤回校验
     */
    @Override
    public boolean canWithdraw(String billId, String entityNumber, long workFlowId) throws KDBizException {
        // Both ids are required: an empty or null value is logged with both inputs and rejected
        // with a localized KDBizException before any withdraw check runs.
        if (StringUtils.isEmpty(billId) || StringUtils.isEmpty(entityNumber)) {
            log.error(String.format("工作流节点撤回校验，参数异常=>billId:%s,entityNumber:%s", billId, entityNumber));
            throw new KDBizException(ResManager.loadKDString("工作流节点撤回校验参数异常", "TaskService_0", "ssc-task-mservice"));
        }
        log.info("工作流节点撤回校验, billId: " + billId);
        return TaskWithdrawUtil.canWithdraw(billId, entityNumber, workFlowId);
    }

    @Override
    public boolean modifyWfAuditMsg(Long billId, Long workflowId,
                                    String activityId, List<IApprovalRecordItem> items) throws Exception {
        // Runs the same update as modifyWfAuditMsgNew; items is not passed on, and a result map
        // without callSucceed counts as failure.
        Map<String, Object> result = ParTaskAuditMsgUpdateUtil.modifyWfAuditMsgNew(billId, workflowId, activityId);
        return (boolean) result.getOrDefault("callSucceed", false);
    }

    @Override
    public Map<String, Object> modifyWfAuditMsgNew(Long billId, Long workflowId,
                                                   String activityId) throws Exception {
        return ParTaskAuditMsgUpdateUtil.modifyWfAuditMsgNew(billId, workflowId, activityId);
    }

    @Override
    public boolean uploadImage(Map<String, ImageInfo> billImageMap) {
        TaskUploadImage uploadImage = new TaskUploadImage();
        try {
            // Any exception from the update is logged and reported as false, so callers see only
            // the flag, not the cause.
            uploadImage.updateTaskInfo(billImageMap);
            return true;
        } catch (Exception e) {
            log.error(".uploadImage() ", e);
            return false;
        }
    }

    @Override
    public Map<String, Object> updateTaskSuspendedState(Map<String, Object> param) {
        log.info("调用更新任务暂挂状态微服务接口，参数：" + param);
        Long taskId = (Long) param.get("taskId");
        String operate = (String) param.get("operate");
        List<Long> pendingOpinionList = (List<Long>) param.get("pendingOpinionList");
        String reason = (String) param.get("reason");
        // A null or zero taskId selects the bill-based path, which then reads billType and billId;
        // pendingOpinionList is used only on the task-id path. Example: taskId 0 with billId set
        // suspends by bill.
        if (taskId == null || taskId == 0) {
            String billType = (String) param.get("billType");
            String billId = (String) param.get("billId");
            return TaskServiceHelper.updateTaskSuspendedStateByBill(billType, billId, operate, reason);
        } else {
            // The last argument is always null from this entry point.
            return TaskServiceHelper.updateTaskSuspendedStateByTaskId(taskId, operate, reason, pendingOpinionList, null);
        }
    }

    @Override
    public List<Map<String, Object>> updateTaskPriority(List<Map<String, Object>> billInfoList, Integer taskPriority) {
        // The helper's per-bill result list is returned as is, with no logging or event here.
        return TaskPriorityHelper.updateTaskPriority(billInfoList, taskPriority);
    }

    @Deprecated
    @Override
    public Long[] deleteTaskAfterProcessAbandon(List<Long> taskIds) {
        log.info("调用任务删除微服务接口，待删除任务数据：" + taskIds);
        // A null taskIds list throws NullPointerException at toArray; unlike the sscId overload,
        // no delete event is sent after removal.
        return DeleteTaskUtil.deleteTaskAfterProcessAbandon(taskIds.toArray(new Long[]{}));
    }

    @Override
    public Long[] deleteTaskAfterProcessAbandon(Long sscId, List<Long> taskIds) {
        log.info("调用任务删除微服务接口，待删除任务数据：" + taskIds);
        // The util returns only the ids it actually deleted, which may be fewer than requested.
        Long[] successTaskIds = DeleteTaskUtil.deleteTaskAfterProcessAbandon(taskIds.toArray(new Long[]{}));
        // The sync event lists only those deleted ids under sscId; a null or empty result sends
        // nothing. Example: 3 ids requested and 2 deleted gives a DELETE event with those 2.
        if (successTaskIds != null && successTaskIds.length > 0) {
            List<Long> taskIdList = Arrays.asList(successTaskIds);
            SscEventDistributor.taskSyncData("task_task", DataChangeTypeEnum.DELETE, sscId, taskIdList);
        }
        return successTaskIds;
    }

    @Override
    public boolean taskWithdrawFromSSC(String billId, String wfTaskId) {
        log.info("共享审核撤回");
        // Blank billId or wfTaskId returns false without calling the withdraw util, and only
        // billId is logged.
        if (StringUtils.isBlank(billId) || StringUtils.isBlank(wfTaskId)) {
            log.error("共享审核撤回入参有误：" + billId);
            return false;
        }
        log.info("共享审核撤回，单据id: " + billId);
        return TaskWithdrawUtil.taskWithdraw(billId, wfTaskId);
    }

    @Override
    public boolean createTaskAfterWithdraw(Long taskId, Long wfTaskId) throws Exception {
        // Input that fails the helper's check returns false without creating anything; otherwise a
        // created task id of 0 is read as failure.
        if (CreateTaskHelper.isLegitimateInput(taskId, wfTaskId)) {
            return CreateTaskHelper.createTaskByWithdraw(taskId, wfTaskId) != 0L;
        }
        return false;
    }


    @Override
    public Map<String, Object> createTask4HRActivity(Map<String, Object> paramMap) {
        // WriteMapNullValue keeps null-valued entries in the logged JSON, so absent inputs show up
        // as null instead of vanishing.
        log.info("ITaskService.createTask4HRActivity(),paramMap=" + JSONObject.toJSONString(paramMap, SerializerFeature.WriteMapNullValue));
        Map<String, Object> resultMap = new CreateTaskWrapper().createTask4HRActivity(paramMap);
        log.info("ITaskService.createTask4HRActivity(),resultMap=" + JSONObject.toJSONString(resultMap, SerializerFeature.WriteMapNullValue));
        return resultMap;
    }

    @Override
    public Map<String, Object> createTask4HRNotActivity(Map<String, Object> paramMap) {
        log.info("ITaskService.createTask4HRNotActivity(),paramMap=" + JSONObject.toJSONString(paramMap, SerializerFeature.WriteMapNullValue));
        // Same logging around the call as the activity variant, but routed to the non-activity
        // creator.
        Map<String, Object> resultMap = new CreateTaskWrapper().createTask4HRNotActivity(paramMap);
        log.info("ITaskService.createTask4HRNotActivity(),resultMap=" + JSONObject.toJSONString(resultMap, SerializerFeature.WriteMapNullValue));
        return resultMap;
    }


    @Override
    public Map<String, Object> exactCreateTask4HRVerify(Map<String, Object> paramMap) {
        // A new creation service per call; the verify result map is returned without logging.
        TaskCreateService taskCreateService = new TaskCreateService();
        return taskCreateService.exactCreateTask4HRVerify(paramMap);
    }

    @Override
    public Map<String, Object> taskApproveSubmit(Map<String, Object> paramMap) {
        // Each approval method builds its own TaskApproveService, so no state is shared between
        // requests.
        TaskApproveService service = new TaskApproveService();
        return service.taskApproveSubmit(paramMap);
    }

    @Override
    public Map<String, Object> taskApproveSubmitByPass(Map<String, Object> paramMap) {
        TaskApproveService service = new TaskApproveService();
        return service.taskApproveSubmitByPass(paramMap);
    }

    @Override
    public Map<String, Object> taskApproveSubmitByNoPass(Map<String, Object> paramMap) {
        TaskApproveService service = new TaskApproveService();
        return service.taskApproveSubmitByNoPass(paramMap);
    }

    @Override
    public Map<String, Object> taskApproveByPend(Map<String, Object> paramMap) {
        TaskApproveService service = new TaskApproveService();
        return service.taskApproveByPend(paramMap);
    }

    @Override
    public Map<String, Object> taskApproveByCancelPend(Map<String, Object> paramMap) {
        TaskApproveService service = new TaskApproveService();
        return service.taskApproveByCancelPend(paramMap);
    }

    @Override
    public Map<String, Object> taskApproveBySave(Map<String, Object> paramMap) {
        TaskApproveService service = new TaskApproveService();
        return service.taskApproveBySave(paramMap);
    }

    @Override
    public Map<String, Object> saveArtiCheckPointInfo(Map<String, Object> paramMap) {
        // Checkpoint info is saved through the same per-call approval service as the submit paths.
        TaskApproveService service = new TaskApproveService();
        return service.saveArtiCheckPointInfo(paramMap);
    }

    @Override
    public Map<String, Object> taskApproveByComplete(Map<String, Object> paramMap) {
        log.info("ITaskService.taskApproveByComplete(),paramMap=" + JSONObject.toJSONString(paramMap, SerializerFeature.WriteMapNullValue));
        // Complete, terminate, query and delete go through the batch service, with input and
        // result maps logged around each call.
        TaskApproveBatchService taskApproveService = new TaskApproveBatchService();
        Map<String, Object> resultMap = taskApproveService.doTaskApproveByComplete(paramMap);
        log.info("ITaskService.taskApproveByComplete(),resultMap=" + JSONObject.toJSONString(resultMap, SerializerFeature.WriteMapNullValue));

        return resultMap;
    }

    @Override
    public Map<String, Object> taskApproveByTerminate(Map<String, Object> paramMap) {
        log.info("ITaskService.taskApproveByTerminate(),paramMap=" + JSONObject.toJSONString(paramMap, SerializerFeature.WriteMapNullValue));
        TaskApproveBatchService taskApproveService = new TaskApproveBatchService();
        Map<String, Object> resultMap = taskApproveService.doTaskApproveByTerminate(paramMap);
        log.info("ITaskService.taskApproveByTerminate(),resultMap=" + JSONObject.toJSONString(resultMap, SerializerFeature.WriteMapNullValue));
        return resultMap;
    }

    @Override
    public Map<String, Object> taskQueryByBillId(Map<String, Object> paramMap) {
        log.info("ITaskService.taskQueryByBillId(),paramMap=" + JSONObject.toJSONString(paramMap, SerializerFeature.WriteMapNullValue));
        TaskApproveBatchService taskApproveService = new TaskApproveBatchService();
        Map<String, Object> resultMap = taskApproveService.doTaskQueryByBillId(paramMap);
        log.info("ITaskService.taskQueryByBillId(),resultMap=" + JSONObject.toJSONString(resultMap, SerializerFeature.WriteMapNullValue));
        return resultMap;
    }

    @Override
    public Map<String, Object> taskDeleteByTaskId(Map<String, Object> paramMap) {
        log.info("ITaskService.taskDeleteByTaskId(),paramMap=" + JSONObject.toJSONString(paramMap, SerializerFeature.WriteMapNullValue));
        TaskApproveBatchService taskApproveService = new TaskApproveBatchService();
        Map<String, Object> resultMap = taskApproveService.doTaskDeleteByTaskId(paramMap);
        log.info("ITaskService.taskDeleteByTaskId(),resultMap=" + JSONObject.toJSONString(resultMap, SerializerFeature.WriteMapNullValue));

        return resultMap;
    }


}
