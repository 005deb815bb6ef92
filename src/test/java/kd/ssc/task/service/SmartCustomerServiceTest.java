/*
 * Exercises SmartCustomerServiceImpl, and also KnowledgeServiceImpl and GeneralDataServiceImpl,
 * against rows that setUp writes through Store after emptying it. Successful calls are checked by
 * parsing the data of the returned JSON. Failures are checked by its code field alone, so each
 * error case ties one code to one kind of bad input.
 */
package kd.ssc.task.service;

import static kd.ssc.task.service.Store.obj;
import static kd.ssc.task.service.Store.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import org.junit.Before;
import org.junit.Test;

public class SmartCustomerServiceTest {
    private final SmartCustomerServiceImpl service = new SmartCustomerServiceImpl();
    /**
     * Kept as a field so a test can disable a group entry in place after setUp has stored it with
     * the staff row.
     */
    private final DynamicObjectCollection entries = new DynamicObjectCollection();

    /** Org 1's company 2 delegates to centre 3, whose staff 20 is in groups 10 ("A") and 11 ("B"). */
    @Before
    public void setUp() {
        Store.clear();
        row("bos_org", "id", 1L, "company", row("bos_org", "id", 2L, "name", "Company"));
        // Org 4 has a company, 5, but no relation row starts from it; getGroupsErrors expects code
        // 400004 for it.
        row("bos_org", "id", 4L, "company", row("bos_org", "id", 5L));
        row("bos_org_relation", "id", 6L, "fromorg", 2L, "toorg", 3L, "fromviewtype", "10", "toviewtype", "12");
        entries.add(obj("entryentity", "groupid", row("som_smartcs_group", "id", 10L, "name", "Tax", "subgroup", "A"), "isenable", true));
        entries.add(obj("entryentity", "groupid", row("som_smartcs_group", "id", 11L, "name", "Other", "subgroup", "B"), "isenable", true));
        row("som_smartcs_staff", "id", 30L, "createorg", obj("bos_org", "id", 3L), "userid", row("bos_user", "id", 20L, "useropenid", "open-20"),
                "entryentity", entries);
    }

    /**
     * Reads only the code field, which the error assertions compare as a string.
     */
    private static String code(String json) {
        return JSON.parseObject(json).getString("code");
    }

    @Test
    public void getGroupsReturnsTheCentresCustomerServiceGroups() {
        // staffIds is expected to be [10], the group id, not staff 30 or user 20.
        JSONObject group = JSON.parseObject(service.getGroups("{\"cosmicOrg\":1}")).getJSONArray("data").getJSONObject(0);
        assertEquals("Tax", group.getString("name"));
        assertEquals("[10]", group.getString("staffIds"));
    }

    @Test
    public void getGroupsErrors() {
        // A blank body and a missing cosmicOrg both give 400001. An unknown org and an org without
        // a relation both give 400004.
        assertEquals("400001", code(service.getGroups(" ")));
        assertEquals("400001", code(service.getGroups("{}")));
        assertEquals("400004", code(service.getGroups("{\"cosmicOrg\":9}")));
        assertEquals("400004", code(service.getGroups("{\"cosmicOrg\":4}")));
        // With the first entry disabled the expected code is 400003, even though entry B stays
        // enabled.
        entries.get(0).set("isenable", false);
        assertEquals("400003", code(service.getGroups("{\"cosmicOrg\":1}")));
    }

    @Test
    public void callCustomerServiceReturnsAStaffOpenId() {
        // The data field is expected to be user 20's open id, reached from group 10 named Tax.
        assertEquals("open-20", JSON.parseObject(service.callCustomerService("{\"name\":\"Tax\",\"staffIds\":[10]}")).getString("data"));
    }

    @Test
    public void callCustomerServiceErrors() {
        assertEquals("400001", code(service.callCustomerService("{\"name\":\"Tax\",\"staffIds\":[]}")));
        // Group 11 exists and is enabled under the name Other, yet the expected code is 400005,
        // the same as for an unknown name and id.
        assertEquals("400005", code(service.callCustomerService("{\"name\":\"Other\",\"staffIds\":[11]}")));
        assertEquals("400005", code(service.callCustomerService("{\"name\":\"None\",\"staffIds\":[12]}")));
        // Storing user 20 again with a blank useropenid turns the successful call into 400006.
        row("bos_user", "id", 20L, "useropenid", " ");
        assertEquals("400006", code(service.callCustomerService("{\"name\":\"Tax\",\"staffIds\":[10]}")));
    }

    @Test
    public void deleteKnowledgeById() {
        row("som_smartcs_knowledge", "id", 40L);
        KnowledgeServiceImpl knowledge = new KnowledgeServiceImpl();
        // After a successful delete the row is gone, so a second delete answers 500, as do id 0
        // and null.
        assertEquals("200", code(knowledge.deleteById(40L)));
        assertNull(Store.one("som_smartcs_knowledge", "id", 40L));
        assertEquals("500", code(knowledge.deleteById(40L)));
        assertEquals("500", code(knowledge.deleteById(0L)));
        assertEquals("500", code(knowledge.deleteById(null)));
    }

    @Test
    public void permSSCAndRoleByUserId() {
        // User 20 maps to centre 3 as its only ssc. groups holds group names, not ids.
        Map<String, Object> perm = new GeneralDataServiceImpl().getPermSSCAndRoleByUserId(20L);
        assertEquals(new HashSet<>(Arrays.asList(3L)), perm.get("ssc"));
        assertEquals(new HashSet<>(Arrays.asList("Tax", "Other")), perm.get("groups"));
    }
}
