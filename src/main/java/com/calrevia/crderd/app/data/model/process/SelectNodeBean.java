/*
 * Describes one process activity node and only stores values, with no logic linking the fields. It
 * holds the node's activity id, name and type string, and flags for gateway, end-event,
 * countersign, completion and selection state. It also holds the owning process ids and names,
 * plus loosely typed condition, next-node and user data. It does not implement Serializable.
 */
package com.calrevia.crderd.app.data.model.process;

/**
 * Each boolean getter uses the is prefix, so JavaBeans-style tools expose it as a property named
 * after the field; for example, isSelect maps to select.
 */
public class SelectNodeBean {
    private String activityId;
    private String activityName;
    private String activityTypeEnum;
    /**
     * All seven boolean fields are primitives and read false until set, so an unset flag cannot be
     * told apart from an explicit false.
     */
    private boolean applyActivity;
    private String assigneeName;
    private String camundaCollection;
    /**
     * Typed as Object, like nextActivityIds and userIds, so it can hold a string, list, map or
     * anything else. Callers must test the runtime type before casting to avoid a
     * ClassCastException.
     */
    private Object comditionExpression;
    private boolean completed;
    /**
     * Kept as an uninterpreted string; nothing here evaluates it against countersign or any other
     * field.
     */
    private String completionCondition;
    private boolean countersign;
    private boolean endEvent;
    /**
     * This boolean is separate from the string exclusiveGateway inside map, and the class does not
     * keep the two consistent. Since map may be null, check getMap for null before reading through
     * it.
     */
    private boolean exclusiveGateway;
    private ExpandMapBean map;
    private Object nextActivityIds;
    /**
     * Stored independently of endEvent and nextActivityIds; setting one does not change the
     * others.
     */
    private boolean nextEndEvent;
    private String processDefinitionId;
    private String processInstanceId;
    private String processInstanceName;
    private String processName;
    private boolean select;
    /**
     * Not tied to assigneeName; each is set separately.
     */
    private Object userIds;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityTypeEnum() {
        return activityTypeEnum;
    }

    public String getAssigneeName() {
        return assigneeName;
    }

    public String getCamundaCollection() {
        return camundaCollection;
    }

    public Object getComditionExpression() {
        return comditionExpression;
    }

    public String getCompletionCondition() {
        return completionCondition;
    }

    public ExpandMapBean getMap() {
        return map;
    }

    public Object getNextActivityIds() {
        return nextActivityIds;
    }

    public String getProcessDefinitionId() {
        return processDefinitionId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public String getProcessInstanceName() {
        return processInstanceName;
    }

    public String getProcessName() {
        return processName;
    }

    public Object getUserIds() {
        return userIds;
    }

    public boolean isApplyActivity() {
        return applyActivity;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isCountersign() {
        return countersign;
    }

    public boolean isEndEvent() {
        return endEvent;
    }

    public boolean isExclusiveGateway() {
        return exclusiveGateway;
    }

    public boolean isNextEndEvent() {
        return nextEndEvent;
    }

    public boolean isSelect() {
        return select;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityTypeEnum(String activityTypeEnum) {
        this.activityTypeEnum = activityTypeEnum;
    }

    public void setApplyActivity(boolean applyActivity) {
        this.applyActivity = applyActivity;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public void setCamundaCollection(String camundaCollection) {
        this.camundaCollection = camundaCollection;
    }

    public void setComditionExpression(Object comditionExpression) {
        this.comditionExpression = comditionExpression;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setCompletionCondition(String completionCondition) {
        this.completionCondition = completionCondition;
    }

    public void setCountersign(boolean countersign) {
        this.countersign = countersign;
    }

    public void setEndEvent(boolean endEvent) {
        this.endEvent = endEvent;
    }

    public void setExclusiveGateway(boolean exclusiveGateway) {
        this.exclusiveGateway = exclusiveGateway;
    }

    public void setMap(ExpandMapBean map) {
        this.map = map;
    }

    public void setNextActivityIds(Object nextActivityIds) {
        this.nextActivityIds = nextActivityIds;
    }

    public void setNextEndEvent(boolean nextEndEvent) {
        this.nextEndEvent = nextEndEvent;
    }

    public void setProcessDefinitionId(String processDefinitionId) {
        this.processDefinitionId = processDefinitionId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public void setProcessInstanceName(String processInstanceName) {
        this.processInstanceName = processInstanceName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setUserIds(Object userIds) {
        this.userIds = userIds;
    }
}
