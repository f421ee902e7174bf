/*
 * Holds one project plan as a Serializable data bean whose fields are bound to JSON keys by
 * @JsonProperty and exposed through plain getters and setters. The nested PlannerDTO describes the
 * single planner, and ResponsiblePersonsDTO describes each entry of the responsiblePersons list;
 * both carry only a userId and a memberName.
 */
package com.calrevia.crderd.app.data.model.task;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ProjectPlanBean implements Serializable {

    private static final long serialVersionUID = 6548320865298127002L;
    /**
     * Untyped, so the parsed value (null, a list, a map or a scalar) is kept exactly as the parser
     * built it, and callers must inspect its runtime type before use.
     */
    @JsonProperty("children")
    private Object children;
    @JsonProperty("planId")
    private long planId;
    /**
     * planId and projectId are long while parentId is Object, so comparing a parentId with an id
     * needs a runtime type check and a conversion.
     */
    @JsonProperty("parentId")
    private Object parentId;
    @JsonProperty("projectId")
    private long projectId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("code")
    private String code;
    /**
     * startTime and endTime are primitive longs: a missing key leaves 0, and nothing in this class
     * checks that endTime is not before startTime.
     */
    @JsonProperty("startTime")
    private long startTime;
    @JsonProperty("endTime")
    private long endTime;
    /**
     * A single nested object that is null when the key is absent.
     */
    @JsonProperty("planner")
    private PlannerDTO planner;
    @JsonProperty("statusValue")
    private String statusValue;
    @JsonProperty("statusText")
    private String statusText;
    /**
     * The getter returns this list itself rather than a copy, and the list is null when the key is
     * absent.
     */
    @JsonProperty("responsiblePersons")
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
     * PlannerDTO and ResponsiblePersonsDTO have identical fields and keys but are distinct types,
     * so a planner can only go into responsiblePersons as a newly built ResponsiblePersonsDTO.
     */
    public static class PlannerDTO implements Serializable {

        private static final long serialVersionUID = 5577962548077472139L;
        /**
         * userId is an int while the plan ids are long, so a JSON value above 2147483647, for
         * example 3000000000, does not fit and makes binding fail.
         */
        @JsonProperty("userId")
        private int userId;
        @JsonProperty("memberName")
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
        /**
         * Same range limit as PlannerDTO.userId: values above 2147483647 cannot be bound.
         */
        @JsonProperty("userId")
        private int userId;
        @JsonProperty("memberName")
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
