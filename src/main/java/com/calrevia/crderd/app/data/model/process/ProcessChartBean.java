/*
 * Pairs a bpmn string with a list of per-activity completion flags held in the nested
 * ActivityCompletionStatusesBean, each keyed by an activityId string. Nothing here checks that
 * those ids occur in the string.
 */
package com.calrevia.crderd.app.data.model.process;

import java.util.List;

public class ProcessChartBean {
    /**
     * bpmn字符
     */
    private String bpmnData;
    private List<ActivityCompletionStatusesBean> activityCompletionStatuses;

    public List<ActivityCompletionStatusesBean> getActivityCompletionStatuses() {
        return activityCompletionStatuses;
    }

    public String getBpmnData() {
        return bpmnData;
    }

    public void setActivityCompletionStatuses(List<ActivityCompletionStatusesBean> activityCompletionStatuses) {
        this.activityCompletionStatuses = activityCompletionStatuses;
    }

    public void setBpmnData(String bpmnData) {
        this.bpmnData = bpmnData;
    }

    /**
     * Prints bpmnData in full, so the output grows with the diagram. The list prints through its
     * own toString, and since the nested class does not override toString, each entry appears as
     * its class name and hash code.
     */
    @Override
    public String toString() {
        return "ProcessChartBean{" +
                "bpmnData='" + bpmnData + '\'' +
                ", activityCompletionStatuses=" + activityCompletionStatuses +
                '}';
    }

    public static class ActivityCompletionStatusesBean {
        private String activityId;
        /**
         * A primitive boolean, so an entry that was never set reads as false.
         */
        private boolean completionStatus;

        public String getActivityId() {
            return activityId;
        }

        public boolean isCompletionStatus() {
            return completionStatus;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setCompletionStatus(boolean completionStatus) {
            this.completionStatus = completionStatus;
        }
    }
}
