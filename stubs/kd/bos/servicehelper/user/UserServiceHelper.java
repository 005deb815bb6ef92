// Stand-in for the platform.
package kd.bos.servicehelper.user;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

public class UserServiceHelper {
    public static List<Map<String, Object>> get(List<Long> userIds, String[] fields, Object options) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (DynamicObject user : ORM.create().query("bos_user", new QFilter[]{new QFilter("id", "in", userIds)})) {
            Map<String, Object> values = new HashMap<>();
            for (String field : fields) {
                values.put(field, user.get(field));
            }
            users.add(values);
        }
        return users;
    }
}
