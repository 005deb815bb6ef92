/*
 * Maps each task pool to the string code stored in a task's pooltype field.
 */
package kd.ssc.enums;

public enum TaskPoolTypeEnum {
    TO_UPLOAD_IMAGE("0"),
    TO_BE_DIS("1"),
    PROCESSING("2");

    private final String value;

    TaskPoolTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
