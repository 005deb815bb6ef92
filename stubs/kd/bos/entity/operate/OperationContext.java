// Stand-in for the platform.
package kd.bos.entity.operate;

public class OperationContext {
    private String entityTypeId;

    public String getEntityTypeId() {
        return entityTypeId;
    }

    public void setEntityTypeId(String entityTypeId) {
        this.entityTypeId = entityTypeId;
    }

    public void setOperationKey(String operationKey) {
    }
}
