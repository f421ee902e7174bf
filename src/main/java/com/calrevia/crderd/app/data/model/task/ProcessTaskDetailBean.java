/*
 * Data holder for one approval-process task as the server returns it; Lombok generates its getters
 * and setters, and it is Serializable, as are the ChangeFormBean and LabelBean it holds.
 */
package com.calrevia.crderd.app.data.model.task;

import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.doc.DocumentBean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A task of an approval process: the process instance, the node the task stands at, who handles it, its business
 * data and its state.
 */
@Getter
@Setter
public class ProcessTaskDetailBean implements Serializable {
    private int activityId;
    private String activityCode;
    private String activityTypeCode;
    private String approvalPolicy;
    private ChangeFormBean changeForm;
    private String commentTopicId;
    /**
     * Reuses the extended-data type nested in TaskDetailBean rather than a type of its own.
     */
    private TaskDetailBean.ExtendedDataDTO extendedData;
    private String flowSpaceEnum;
    private String spaceId;
    private String itemTargetStatusName;
    /**
     * Target state options, each a LabelBean carrying an id, a name and a selected flag.
     */
    private List<LabelBean> statusNameList;
    private List<DocumentBean> processBusinessDataList;
    private String processInstId;
    private String processInstName;
    private String processInstDesc;
    /**
     * A numeric timestamp, like sysCreateTime in ChangeFormBean.
     */
    private long processInstCreateTime;
    private String processTmplName;
    private String processTaskId;
    private String processTaskName;
    private List<AssigneesBean> processTaskAssignees;
    private int state;
    private boolean applyActivity;
    private boolean executing;
}
