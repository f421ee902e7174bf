/*
 * Groups app entries into three lists: one for 2D, one for 3D, and one for all others. Each list
 * is stored and returned by reference and stays null until its setter is called, so readers must
 * handle null for any list.
 */
package com.calrevia.crderd.app.data.model.order;

import java.util.List;

public class PackageAllAppBean {
    private List<AppListBean> appListFor2D;
    private List<AppListBean> appListFor3D;
    private List<AppListBean> otherAppList;

    public List<AppListBean> getAppListFor2D() {
        return appListFor2D;
    }

    public List<AppListBean> getAppListFor3D() {
        return appListFor3D;
    }

    public List<AppListBean> getOtherAppList() {
        return otherAppList;
    }

    public void setAppListFor2D(List<AppListBean> appListFor2D) {
        this.appListFor2D = appListFor2D;
    }

    public void setAppListFor3D(List<AppListBean> appListFor3D) {
        this.appListFor3D = appListFor3D;
    }

    public void setOtherAppList(List<AppListBean> otherAppList) {
        this.otherAppList = otherAppList;
    }
}
