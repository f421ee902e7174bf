package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.z_2;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so whatever is stored in the Object-typed children and parentId must itself be
 * Serializable, or writing the plan throws NotSerializableException.
 */
public class ProjectPlanBean implements Serializable {

    private static final long serialVersionUID = 6548320865298127002L;
    @z_2("children")
    private Object children;
    @z_2("planId")
    private long planId;
    /**
     * parentId is typed Object while planId and projectId are long, so comparing a parent
     * reference with a planId needs a type check and conversion first.
     */
    @z_2("parentId")
    private Object parentId;
    @z_2("projectId")
    private long projectId;
    @z_2("name")
    private String name;
    @z_2("code")
    private String code;
    /**
     * startTime and endTime are primitive longs that read 0 until set. Nothing in this class
     * checks that endTime is not before startTime.
     */
    @z_2("startTime")
    private long startTime;
    @z_2("endTime")
    private long endTime;
    @z_2("planner")
    private PlannerDTO planner;
    @z_2("statusValue")
    private String statusValue;
    @z_2("statusText")
    private String statusText;
    @z_2("responsiblePersons")
    private List<ResponsiblePersonsDTO> responsiblePersons;

    public Object getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public Object getParentId() {
        return parentId;
    }

    public long getPlanId() {
        return planId;
    }

    public PlannerDTO getPlanner() {
        return planner;
    }

    public long getProjectId() {
        return projectId;
    }

    public List<ResponsiblePersonsDTO> getResponsiblePersons() {
        return responsiblePersons;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public void setChildren(Object children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setPlanner(PlannerDTO planner) {
        this.planner = planner;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setResponsiblePersons(List<ResponsiblePersonsDTO> responsiblePersons) {
        this.responsiblePersons = responsiblePersons;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    /**
     * PlannerDTO and ResponsiblePersonsDTO declare the same two fields but are unrelated types, so
     * neither can be cast to the other. Their userId is an int, while planId and projectId above
     * are long.
     */
    public static class PlannerDTO implements Serializable {

        private static final long serialVersionUID = 5577962548077472139L;
        @z_2("userId")
        private int userId;
        @z_2("memberName")
        private String memberName;

        public String getMemberName() {
            return memberName;
        }

        public int getUserId() {
            return userId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    public static class ResponsiblePersonsDTO implements Serializable {
        private static final long serialVersionUID = -2700402422968047835L;
        @z_2("userId")
        private int userId;
        @z_2("memberName")
        private String memberName;

        public String getMemberName() {
            return memberName;
        }

        public int getUserId() {
            return userId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
