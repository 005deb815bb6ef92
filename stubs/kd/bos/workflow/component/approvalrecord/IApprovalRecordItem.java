// Stand-in for the platform.
package kd.bos.workflow.component.approvalrecord;

public interface IApprovalRecordItem {
}
