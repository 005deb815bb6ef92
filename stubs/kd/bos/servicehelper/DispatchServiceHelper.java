// Stand-in for the platform.
// The only remote service this module calls is fi/fircm ICreditService; it is answered here from
// the task_creditfiles rows of the store (params[0] is the user id).
package kd.bos.servicehelper;

import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

public class DispatchServiceHelper {
    public static Object invokeBizService(String cloud, String app, String service, String method, Object... params) {
        String target = cloud + "/" + app + "/" + service + "." + method;
        if (!target.matches("fi/fircm/ICreditService\\.getCredit(Level|File)ByUserId")) {
            throw new UnsupportedOperationException(target);
        }
        return ORM.create().queryOne("task_creditfiles", "id,user,creditlevel", new QFilter[]{new QFilter("user", "=", params[0])});
    }
}
