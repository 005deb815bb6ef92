/*
 * Builds credit board totals by loading every credit file and counting the files per credit level
 * name.
 */
package kd.ssc.task.business.helper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.ORM;
import kd.ssc.task.business.board.credit.pojo.CreditBoardDataResult;

public class CreditServiceHelper {
    public static CreditBoardDataResult queryCreditBoardData(Map<String, Object> params) {
        DynamicObjectCollection files = ORM.create().query("task_creditfiles", null);
        Map<String, Integer> levelCounts = new HashMap<>();
        // params is never read, so every call counts all files; files at levels A, A, B give
        // fileCount 3 and {A=2, B=1}.
        files.forEach(file -> levelCounts.merge(file.getString("creditlevel.name"), 1, Integer::sum));
        return new CreditBoardDataResult(files.size(), levelCounts);
    }
}
