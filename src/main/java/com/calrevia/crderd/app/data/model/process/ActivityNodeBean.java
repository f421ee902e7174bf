/*
 * Carries an activity's id, name and list of TabBean options as a mutable bean. Each getter
 * returns the stored field itself, so changing a list read through getActivityOptions also changes
 * this object.
 */
package com.calrevia.crderd.app.data.model.process;

import com.calrevia.crderd.app.data.model.TabBean;

import java.io.Serializable;
import java.util.List;

public class ActivityNodeBean implements Serializable {
    /**
     * Fixed, so the serialized form still matches after a recompile as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 6573598148139934294L;

    private String activityId;
    private String activityName;
    private List<TabBean> activityOptions;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public List<TabBean> getActivityOptions() {
        return activityOptions;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityOptions(List<TabBean> activityOptions) {
        this.activityOptions = activityOptions;
    }
}
