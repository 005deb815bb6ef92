// Stand-in for the platform's part: it puts a little data into the store, creates the services and calls them.
package kd.bos.example;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.image.pojo.ImageInfo;
import kd.bos.orm.ORM;
import kd.ssc.task.service.SmartCustomerServiceImpl;
import kd.ssc.task.service.TaskService;

public class PlatformExample {
    public static void main(String[] args) {
        put("bos_org", "id", 1L, "company", put("bos_org", "id", 2L, "name", "Accounting"));
        put("bos_org_relation", "fromorg", 2L, "toorg", 3L, "fromviewtype", "10", "toviewtype", "12");
        DynamicObjectCollection entries = new DynamicObjectCollection();
        entries.add(put("entryentity", "groupid", put("som_smartcs_group", "id", 10L, "name", "Expense", "subgroup", "A"), "isenable", true));
        put("som_smartcs_staff", "createorg", put("bos_org", "id", 3L), "userid", put("bos_user", "id", 20L, "useropenid", "open-20"),
                "entryentity", entries);
        SmartCustomerServiceImpl smartcs = new SmartCustomerServiceImpl();
        System.out.println("getGroups: " + smartcs.getGroups("{\"cosmicOrg\":1}"));
        System.out.println("callCustomerService: " + smartcs.callCustomerService("{\"name\":\"Expense\",\"staffIds\":[10]}"));

        TaskService tasks = new TaskService();
        Map<String, Object> bill = new HashMap<>();
        bill.put("sourceSys", "ERP");
        bill.put("billId", "B-1");
        bill.put("taskId", tasks.createTask(bill));
        System.out.println("uploadImage: " + tasks.uploadImage(Collections.singletonMap("B-1", new ImageInfo("IMG-1", "er_bill"))));
        System.out.println("pools: " + tasks.getExpenseBoardShowData(null));
        tasks.imageReady("IMG-1");
        System.out.println("pools after imageReady: " + tasks.getExpenseBoardShowData(null));
        bill.put("message", "Approved");
        System.out.println("taskApproveSubmitByPass: " + tasks.taskApproveSubmitByPass(bill));
        bill.put("isHasApprove", true);
        bill.put("isHasInner", false);
        System.out.println("getAuditMessage: " + tasks.getAuditMessage(bill));
    }

    private static DynamicObject put(String entity, Object... keyValues) {
        DynamicObject row = ORM.create().newDynamicObject(entity);
        for (int i = 0; i < keyValues.length; i += 2) {
            row.set((String) keyValues[i], keyValues[i + 1]);
        }
        ORM.create().update(new DynamicObject[]{row});
        return row;
    }
}
