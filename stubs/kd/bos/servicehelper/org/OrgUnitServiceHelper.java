// Stand-in for the platform.
// Orgs are bos_org rows (id, name, company: the accounting org of an admin org); the relations
// between org views are bos_org_relation rows (fromorg and toorg ids, fromviewtype, toviewtype).
package kd.bos.servicehelper.org;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

public class OrgUnitServiceHelper {
    public static Map<String, Object> getCompanyByAdminOrg(Long orgId) {
        Map<String, Object> company = new HashMap<>();
        DynamicObject org = ORM.create().queryOne("bos_org", "company", new QFilter[]{new QFilter("id", "=", orgId)});
        if (org != null && org.getDynamicObject("company") != null) {
            company.put("id", org.getDynamicObject("company").getPkValue());
            company.put("name", org.getString("company.name"));
        }
        return company;
    }

    /** The orgs that orgId relates to from one view to the other; includeSelf is not modelled. */
    public static List<Long> getAllToOrg(String fromViewType, String toViewType, Long orgId, boolean includeSelf) {
        List<Long> toOrgs = new ArrayList<>();
        for (DynamicObject relation : ORM.create().query("bos_org_relation", new QFilter[]{new QFilter("fromorg", "=", orgId),
                new QFilter("fromviewtype", "=", fromViewType), new QFilter("toviewtype", "=", toViewType)})) {
            toOrgs.add((Long) relation.get("toorg"));
        }
        return toOrgs;
    }
}
