/*
 * Drives TaskService through its public methods. setUp empties the store and creates one workflow
 * task for bill B1 and workflow task A1. Tests then check task_task, task_taskhistory and
 * task_statechange through Store. Methods that answer with maps are checked through their
 * callSucceed, message and other keys, and methods that answer with JSON strings are parsed with
 * fastjson. Some tests also call GeneralDataServiceImpl and CreditServiceImpl on the same rows.
 */
package kd.ssc.task.service;

import static kd.ssc.task.service.Store.all;
import static kd.ssc.task.service.Store.count;
import static kd.ssc.task.service.Store.map;
import static kd.ssc.task.service.Store.obj;
import static kd.ssc.task.service.Store.one;
import static kd.ssc.task.service.Store.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.image.pojo.ImageInfo;
import kd.ssc.enums.TaskPoolTypeEnum;
import org.junit.Before;
import org.junit.Test;

public class TaskServiceTest {
    /**
     * The pool a new source-system task is expected to start in.
     */
    private static final String TO_BE_DIS = TaskPoolTypeEnum.TO_BE_DIS.getValue();
    private final TaskService service = new TaskService();
    /**
     * Id of the task created by setUp, which most tests act on.
     */
    private Long taskId;

    @Before
    public void setUp() {
        Store.clear();
        taskId = task("B1", "A1");
    }

    /**
     * Helper tasks share the fixed arguments and differ only in bill id and workflow task id. The
     * id returned is the task_task key that live reads back.
     */
    private long task(String billId, String wfTaskId) {
        return service.createTaskByWf(7L, 8L, billId, 3L, "audit", "unaudit", 9L, wfTaskId);
    }

    /**
     * A task that has finished is looked up in task_taskhistory under the same id it had in
     * task_task.
     */
    private static Object state(Object id) {
        return one("task_taskhistory", "id", id).get("state");
    }

    /**
     * Throws NullPointerException once the task has left task_task, so tests that finish a task
     * use state instead.
     */
    private static Object live(Object id, String field) {
        return one("task_task", "id", id).get(field);
    }

    @Test
    public void createTaskBySourceSystem() {
        long id = service.createTask(map("sourceSys", "ERP", "billId", "B2", "billType", "er_bill", "sscId", 3L));
        assertEquals("ERP", live(id, "sourcesys"));
        assertEquals(TO_BE_DIS, live(id, "pooltype"));
    }

    @Test
    public void createTaskByWfDropsTheReplacedArguments() {
        // createTaskByWf receives 3L as its fourth argument, yet the stored ssc is expected to be
        // 0L; the workflow task id is kept.
        assertEquals(0L, live(taskId, "ssc"));
        assertEquals("A1", live(taskId, "wftaskid"));
    }

    @Test
    public void createParTaskByWf() {
        // The array of two ids yields two tasks, both with workflow id 55.
        assertTrue(service.createParTaskByWf("B2", 8L, new Long[]{1L, 2L}, 55L));
        assertEquals(2, count("task_task", "workflowid", 55L));
    }

    @Test
    public void executeCreatesTasksForSucceededBillsOnly() {
        // Only bill 61 is in the success list, so only it gets a task. Its Long id is stored in
        // billid as the string 61.
        service.execute("er_bill", "submit", new DynamicObject[]{obj("er_bill", "id", 61L), obj("er_bill", "id", 62L)},
                Collections.singletonList(61L));
        assertEquals("er_bill", one("task_task", "billid", "61").get("billtype"));
        assertEquals(0, count("task_task", "billid", "62"));
    }

    @Test
    public void createTask4HR() {
        // With an activity, the activity id is stored on the task. Without one, a task is still
        // created for the bill.
        Map<String, Object> result = service.createTask4HRActivity(map("billId", "B2", "activityId", "act1"));
        assertEquals(true, result.get("callSucceed"));
        assertEquals("act1", live(result.get("taskId"), "activityid"));
        assertEquals("B3", live(service.createTask4HRNotActivity(map("billId", "B3")).get("taskId"), "billid"));
    }

    @Test
    public void exactCreateTask4HRVerify() {
        // Verification succeeds for a bill with no task, returns a message for B1, which already
        // has one, and fails when billId is missing.
        assertEquals(true, service.exactCreateTask4HRVerify(map("billId", "B2", "billType", "8")).get("callSucceed"));
        assertNotNull(service.exactCreateTask4HRVerify(map("billId", "B1", "billType", "8")).get("message"));
        assertEquals(false, service.exactCreateTask4HRVerify(map("billType", "8")).get("callSucceed"));
    }

    @Test
    public void createTaskAfterWithdraw() throws Exception {
        // Order matters here. The withdraw removes B1's task. Workflow task id 0 is then refused
        // and creates nothing, while 77 recreates the task with its old tasktype 7.
        assertTrue(service.taskWithdrawFromSSC("B1", "A1"));
        assertFalse(service.createTaskAfterWithdraw(taskId, 0L));
        assertEquals(0, count("task_task", "billid", "B1"));
        assertTrue(service.createTaskAfterWithdraw(taskId, 77L));
        assertEquals(7L, one("task_task", "wftaskid", 77L).get("tasktype"));
    }

    @Test
    public void uploadImageThenImageReady() throws InterruptedException {
        // Captured so the test can show that imageReady refreshes createtime.
        Date created = (Date) live(taskId, "createtime");
        assertTrue(service.uploadImage(Collections.singletonMap("B1", new ImageInfo("IMG1", "er_bill"))));
        // An unrelated image id leaves the task waiting in the upload-image pool.
        service.imageReady("IMG2");
        assertEquals(TaskPoolTypeEnum.TO_UPLOAD_IMAGE.getValue(), live(taskId, "pooltype"));
        // Date compares in milliseconds, so the pause makes the new createtime strictly later than
        // the captured one.
        Thread.sleep(5);
        service.imageReady("IMG1");
        assertEquals(TO_BE_DIS, live(taskId, "pooltype"));
        assertTrue(((Date) live(taskId, "createtime")).after(created));
    }

    @Test
    public void approveSubmit() {
        // After a pass the task's state is read from history. A second pass on the now finished
        // task reports callSucceed false.
        assertEquals(true, service.taskApproveSubmit(map("taskId", taskId, "message", "ok", "pass", true)).get("callSucceed"));
        assertEquals("pass", state(taskId));
        assertEquals(false, service.taskApproveSubmitByPass(map("taskId", taskId)).get("callSucceed"));
        // The no-pass path needs a fresh task because taskId has already finished.
        long other = task("B2", "A2");
        service.taskApproveSubmitByNoPass(map("taskId", other));
        assertEquals("nopass", state(other));
    }

    @Test
    public void suspendAndResume() {
        // Pend sets suspend and records the message in a state change whose operation is pend.
        service.taskApproveByPend(map("taskId", taskId, "message", "wait"));
        assertEquals(true, live(taskId, "suspend"));
        assertEquals("wait", one("task_statechange", "operation", "pend").get("message"));
        // Suspension can be lifted by bill type and bill id, or set by task id.
        service.updateTaskSuspendedState(map("billType", "8", "billId", "B1", "operate", "cancelpend"));
        assertEquals(false, live(taskId, "suspend"));
        service.updateTaskSuspendedState(map("taskId", taskId, "operate", "pend"));
        service.taskApproveByCancelPend(map("taskId", taskId));
        assertEquals(false, live(taskId, "suspend"));
        // An unknown operate value, or a bill with no task, gives callSucceed false.
        assertEquals(false, service.updateTaskSuspendedState(map("taskId", taskId, "operate", "hold")).get("callSucceed"));
        assertEquals(false, service.updateTaskSuspendedState(map("billType", "8", "billId", "B9", "operate", "pend")).get("callSucceed"));
    }

    @Test
    public void saveOpinionAndCheckPoints() {
        // The opinion and the check points are written onto the task, which stays in task_task.
        service.taskApproveBySave(map("taskId", taskId, "message", "draft"));
        service.saveArtiCheckPointInfo(map("taskId", taskId, "checkPoints", "[1]"));
        assertEquals("draft", live(taskId, "message"));
        assertEquals("[1]", live(taskId, "checkpoints"));
    }

    @Test
    public void batchCompleteTerminateQueryDelete() {
        long second = task("B1", "A2");
        long third = task("B1", "A3");
        // Id 1 does not exist, so only taskId is reported as done and the batch as a whole is not
        // successful.
        Map<String, Object> done = service.taskApproveByComplete(map("taskIds", Arrays.asList(taskId, 1L)));
        assertEquals(Arrays.asList(taskId), done.get("taskIds"));
        assertEquals(false, done.get("callSucceed"));
        service.taskApproveByTerminate(map("taskIds", Arrays.asList(second)));
        assertEquals("terminate", state(second));
        // All three tasks are returned even though two have already left task_task.
        assertEquals(3, ((List<?>) service.taskQueryByBillId(map("billId", "B1")).get("tasks")).size());
        assertEquals(true, service.taskDeleteByTaskId(map("taskId", third)).get("callSucceed"));
        // Deleting the last remaining task leaves no task_task row for B1.
        assertEquals(0, count("task_task", "billid", "B1"));
    }

    @Test
    public void updateTaskPriority() {
        // Bill B9 has no task and fails on its own, while B1's task still gets priority 3.
        List<Map<String, Object>> results = service.updateTaskPriority(Arrays.asList(map("billId", "B1"), map("billId", "B9")), 3);
        assertEquals(false, results.get(1).get("callSucceed"));
        assertEquals(3, live(taskId, "priority"));
    }

    @Test
    public void deleteTaskAfterProcessAbandon() {
        long second = task("B2", "A2");
        // Ids that do not exist are left out of the returned arrays of both overloads.
        assertArrayEquals(new Long[]{taskId}, service.deleteTaskAfterProcessAbandon(Arrays.asList(taskId, 1L)));
        assertArrayEquals(new Long[]{second}, service.deleteTaskAfterProcessAbandon(3L, Arrays.asList(second)));
    }

    @Test
    public void withdraw() {
        assertTrue(service.canWithdraw("B1", "er_bill", 0L));
        // Storing the row again with the same id moves it into the processing pool, which makes
        // canWithdraw false.
        row("task_task", "id", taskId, "billid", "B1", "wftaskid", "A1", "pooltype", TaskPoolTypeEnum.PROCESSING.getValue());
        assertFalse(service.canWithdraw("B1", "er_bill", 0L));
        assertFalse(service.taskWithdrawFromSSC("B1", "A9"));
        // taskWithdrawFromSSC succeeds even though canWithdraw is now false, and the task's
        // history state becomes withdraw.
        assertTrue(service.taskWithdrawFromSSC("B1", "A1"));
        assertEquals("withdraw", state(taskId));
    }

    @Test(expected = KDBizException.class)
    public void canWithdrawRejectsBlankBill() {
        // A blank bill id is rejected with KDBizException rather than answered with a boolean.
        service.canWithdraw("", "er_bill", 0L);
    }

    @Test
    public void auditMessagesAndApprovalRecordNewestFirst() {
        // Pend then pass leaves two state changes, and both lists are expected newest first: ok
        // before wait.
        service.taskApproveByPend(map("taskId", taskId, "message", "wait"));
        service.taskApproveSubmitByPass(map("taskId", taskId, "message", "ok"));
        Map<String, Object> flags = map("billId", "B1", "isHasApprove", true, "isHasInner", false);
        JSONArray messages = JSON.parseObject(service.getAuditMessage(flags)).getJSONArray("approveMessages");
        assertEquals("ok", messages.getJSONObject(0).getString("sub"));
        assertEquals("wait", messages.getJSONObject(1).getString("sub"));
        List<?> records = (List<?>) new GeneralDataServiceImpl().getApprovalRecordByBillId("B1").get("approvalRecords");
        assertEquals("ok", ((DynamicObject) records.get(0)).get("message"));
    }

    @Test
    public void workflowComments() {
        // Person 5 on the task lets the test tell the task's own person from the caller's person
        // 6.
        row("task_task", "id", taskId, "person", 5L);
        DynamicObject[] tasks = all("task_task", "id", taskId);
        service.addWFCommon(tasks, "agreed", "agree", 6L);
        service.updateWFNameAndPerson(tasks, "sent");
        service.updateWFNameAndPersonNocheckPerson(tasks, "made");
        // Entries with operation agree carry the caller's person, while the distribute entry
        // carries the task's own person.
        assertEquals(6L, one("task_statechange", "operation", "agree").get("person"));
        assertEquals(5L, one("task_statechange", "message", "sent").get("person"));
    }

    @Test
    public void modifyWfAuditMsg() throws Exception {
        // Tasks are created under the bill string 100 and are then expected to be found through
        // the Long 100.
        service.createParTaskByWf("100", 8L, new Long[]{1L, 2L}, 55L);
        service.addWFCommon(all("task_task", "billid", "100"), "fine", "agree", 6L);
        assertTrue(service.modifyWfAuditMsg(100L, 55L, "act", null));
        assertEquals("fine;fine", service.modifyWfAuditMsgNew(100L, 55L, "act").get("auditMsg"));
        // Workflow 56 has no tasks, so there are no messages and callSucceed is false.
        assertEquals(false, service.modifyWfAuditMsgNew(100L, 56L, "act").get("callSucceed"));
    }

    @Test
    public void wfStatistics() {
        // Rows 1 and 2 are received at one minute and take 2 and 4 minutes. Row 3 is received
        // after the window ends at ten minutes.
        row("task_taskhistory", "id", 1L, "tasktype", 7L, "person", 5L, "receivetime", new Date(60000), "completetime", new Date(180000));
        row("task_taskhistory", "id", 2L, "tasktype", 7L, "person", 6L, "receivetime", new Date(60000), "completetime", new Date(300000));
        row("task_taskhistory", "id", 3L, "tasktype", 7L, "person", 6L, "receivetime", new Date(900000), "completetime", new Date(990000));
        List<Map<String, Object>> byNode = new GeneralDataServiceImpl().getTaskWfStaticsByNode(new Date(0), new Date(600000));
        assertEquals(2L, byNode.get(0).get("count"));
        // Node 7 therefore counts 2 rows with a mean of (2 + 4) / 2 = 3.0. By person, 5 and 6 give
        // two rows.
        assertEquals(3.0, byNode.get(0).get("avgMinutes"));
        assertEquals(2, new GeneralDataServiceImpl().getTaskWfStaticsByUser(new Date(0), new Date(600000)).size());
    }

    @Test
    public void boards() {
        row("bos_org", "id", 4L, "name", "Sales");
        // Stores the setUp task again with org 4, bill type 8, suspension and the
        // to-be-distributed pool.
        row("task_task", "id", taskId, "billid", "B1", "billtype", "8", "org", 4L, "suspend", true, "pooltype", TO_BE_DIS);
        // The second task is also counted under bill type 8 but is not suspended.
        task("B2", "A2");
        // Org keys come out as strings, as in "4".
        assertEquals("{\"4\":\"Sales\"}", service.getExpenseBoardOrgData(null));
        JSONArray pools = JSON.parseArray(service.getExpenseBoardShowData(map("org", 4L)));
        // The second pool row is expected to count the single task of org 4.
        assertEquals(1, pools.getJSONObject(1).getIntValue("count"));
        assertEquals(JSON.parse("{\"8\":{\"count\":2,\"suspendcount\":1}}"), JSON.parse(service.getIncomeReceiptBoardData(null)));
        // The expected answer is the UTF-8 bytes of a fixed JSON object, with a null argument.
        assertEquals("{\"test\":500}", new String(service.reqBoardData(null), StandardCharsets.UTF_8));
    }

    @Test
    public void credit() {
        row("task_creditfiles", "id", 1L, "user", 20L, "creditlevel", obj("level", "id", 2L, "name", "AAA"));
        row("task_creditfiles", "id", 3L, "user", 21L, "creditlevel", obj("level", "id", 4L, "name", "B"));
        // An unknown user gives an empty level, while a blank user id gives an empty object.
        assertEquals("{\"creditlevel\":\"AAA\"}", service.getCreditLevelByUserId(map("userid", "20")));
        assertEquals("{\"creditlevel\":\"\"}", service.getCreditLevelByUserId(map("userid", "22")));
        assertEquals("{}", service.getCreditLevelByUserId(map("userid", " ")));
        // creditinfo is itself a JSON string nested inside the JSON, hence the second parse.
        String info = JSON.parseObject(service.getCreditInfoByUserId(map("userid", "20"))).getString("creditinfo");
        assertEquals("AAA", JSON.parseArray(info).getJSONObject(0).getJSONObject("creditlevel").getString("name"));
        assertEquals("{\"creditinfo\":\"[]\"}", service.getCreditInfoByUserId(map("userid", "22")));
        // The board is expected to give the number of files and a count per level name.
        assertEquals(JSON.parse("{\"fileCount\":2,\"levelCounts\":{\"AAA\":1,\"B\":1}}"), JSON.parse(new CreditServiceImpl().getCreditBoardData(null)));
    }
}
