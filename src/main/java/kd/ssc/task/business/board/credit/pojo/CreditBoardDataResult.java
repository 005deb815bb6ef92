/*
 * Totals for the credit board: how many credit files exist and how many fall under each credit
 * level name, as built by CreditServiceHelper.
 */
package kd.ssc.task.business.board.credit.pojo;

import java.util.Map;

public class CreditBoardDataResult {
    private final int fileCount;
    private final Map<String, Integer> levelCounts;

    public CreditBoardDataResult(int fileCount, Map<String, Integer> levelCounts) {
        this.fileCount = fileCount;
        this.levelCounts = levelCounts;
    }

    public int getFileCount() {
        return fileCount;
    }

    public Map<String, Integer> getLevelCounts() {
        return levelCounts;
    }
}
