/*
 * Collects, for one user, the centres and enabled group names found on every smart
 * customer-service staff record with that user id. They are returned in a map keyed "ssc" and
 * "groups".
 */
package kd.ssc.smartcs.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SmartcsUserAccessPermHelper {
    /** The centres of the user's staff records ("ssc") and the names of their enabled groups ("groups"). */
    public static Map<String, Object> getPermSSCAndRole(long userId) {
        Set<Long> sscIds = new HashSet<>();
        Set<String> groups = new HashSet<>();
        // A user with no staff records gets two empty sets, not null values.
        for (DynamicObject staff : BusinessDataServiceHelper.load("som_smartcs_staff",
                "createorg,entryentity.groupid,entryentity.isenable", new QFilter[]{new QFilter("userid", "=", userId)})) {
            // Each staff record needs a createorg whose key is a Long for this cast to succeed.
            sscIds.add((Long) staff.getDynamicObject("createorg").getPkValue());
            for (DynamicObject entry : staff.getDynamicObjectCollection("entryentity")) {
                // Only enabled entries count; a group that is enabled on several records appears
                // once, because the names go into a set.
                if (entry.getBoolean("isenable")) {
                    groups.add(entry.getString("groupid.name"));
                }
            }
        }
        Map<String, Object> perm = new HashMap<>();
        perm.put("ssc", sscIds);
        perm.put("groups", groups);
        return perm;
    }
}
