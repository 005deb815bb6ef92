// Stand-in for the platform.
package kd.bos.entity.operate.result;

import java.util.List;

public class OperationResult {
    private List<Object> successPkIds;

    public List<Object> getSuccessPkIds() {
        return successPkIds;
    }

    public void setSuccessPkIds(List<Object> successPkIds) {
        this.successPkIds = successPkIds;
    }
}
