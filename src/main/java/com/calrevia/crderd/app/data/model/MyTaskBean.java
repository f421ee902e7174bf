/*
 * Holds four int counters for canceled, completed, executing and overdue tasks, each starting at 0
 * and reached through a getter and setter pair. The class computes no total, so any sum must be
 * taken by the caller.
 */
package com.calrevia.crderd.app.data.model;

public class MyTaskBean {

    private int canceledNum;
    private int completedNum;
    private int executingNum;
    private int overdueNum;

    public int getCanceledNum() {
        return canceledNum;
    }

    public int getCompletedNum() {
        return completedNum;
    }

    public int getExecutingNum() {
        return executingNum;
    }

    public int getOverdueNum() {
        return overdueNum;
    }

    public void setCanceledNum(int canceledNum) {
        this.canceledNum = canceledNum;
    }

    public void setCompletedNum(int completedNum) {
        this.completedNum = completedNum;
    }

    public void setExecutingNum(int executingNum) {
        this.executingNum = executingNum;
    }

    public void setOverdueNum(int overdueNum) {
        this.overdueNum = overdueNum;
    }
}
