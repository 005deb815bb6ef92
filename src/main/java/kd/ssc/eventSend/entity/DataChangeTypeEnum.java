/*
 * Kinds of data change passed with synced task events; DELETE is the only one.
 */
package kd.ssc.eventSend.entity;

public enum DataChangeTypeEnum {
    DELETE
}
