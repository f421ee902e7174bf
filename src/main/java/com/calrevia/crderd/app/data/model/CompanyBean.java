/*
 * Holds one company entry with a selection flag, and builds the company's image address from its
 * ID and head image name through Api.IMAGE_URL. It is Serializable, so it can be carried inside
 * CompanyAllBean's lists. Its toString prints every field except seatsNum and select.
 */
package com.calrevia.crderd.app.data.model;

import com.calrevia.crderd.app.net.Api;

import java.io.Serializable;

public class CompanyBean implements Serializable {
    /**
     * Has its own fixed serialVersionUID; the same compatibility rule applies as in
     * CompanyAllBean.
     */
    private static final long serialVersionUID = 2002539501074642581L;

    /**
     * Numbers stay 0 and booleans false until set, and object fields stay null.
     */
    private String companyName;
    private int companyId;
    private String companyNameSpace;
    private String companyIndustry;
    private String companyScale;
    private long createTime;
    private String roleName;
    private String currentCompany;
    private String headImage;
    private int overdue;
    private boolean latestUsed;
    private String companyCode;
    private boolean owned;
    /**
     * startDate and endDate are longs, as is createTime; the class neither compares nor formats
     * them.
     */
    private long startDate;
    private long endDate;
    private int companyIdentity;
    private int companyMemberStatus;
    private int seatsNum;
    /**
     * select defaults to false and is read through isSelect, unlike the other booleans, whose
     * getters use the get prefix.
     */
    private boolean select;

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyHead(){
        // Passes companyId and then headImage to String.format with Api.IMAGE_URL as the pattern.
        // The pattern's placeholders must therefore accept an int and then a String, in that
        // order, or format throws. The result is built afresh on each call and never stored.
        return String.format(Api.IMAGE_URL,companyId,headImage);
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getCompanyIdentity() {
        return companyIdentity;
    }

    public String getCompanyIndustry() {
        return companyIndustry;
    }

    public int getCompanyMemberStatus() {
        return companyMemberStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNameSpace() {
        return companyNameSpace;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrentCompany() {
        return currentCompany;
    }

    public long getEndDate() {
        return endDate;
    }

    /**
     * Returns the raw stored name; getCompanyHead is the method that places it into the formatted
     * address.
     */
    public String getHeadImage() {
        return headImage;
    }

    public boolean getLatestUsed() {
        return latestUsed;
    }

    public int getOverdue() {
        return overdue;
    }

    public boolean getOwned() {
        return owned;
    }

    public String getRoleName() {
        return roleName;
    }

    public long getStartDate() {
        return startDate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyIdentity(int companyIdentity) {
        this.companyIdentity = companyIdentity;
    }

    public void setCompanyIndustry(String companyIndustry) {
        this.companyIndustry = companyIndustry;
    }

    public void setCompanyMemberStatus(int companyMemberStatus) {
        this.companyMemberStatus = companyMemberStatus;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNameSpace(String companyNameSpace) {
        this.companyNameSpace = companyNameSpace;
    }

    public void setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentCompany(String currentCompany) {
        this.currentCompany = currentCompany;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setLatestUsed(boolean latestUsed) {
        this.latestUsed = latestUsed;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Only sets the flag; nothing else in the class reacts to it.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        // Lists the fields by hand in declaration order, leaving out seatsNum and select, so a
        // newly added field appears only if it is added here too. String fields are wrapped in
        // single quotes; numbers and booleans are not.
        return "CompanyBean{" +
                "companyName='" + companyName + '\'' +
                ", companyId=" + companyId +
                ", companyNameSpace='" + companyNameSpace + '\'' +
                ", companyIndustry='" + companyIndustry + '\'' +
                ", companyScale='" + companyScale + '\'' +
                ", createTime=" + createTime +
                ", roleName='" + roleName + '\'' +
                ", currentCompany='" + currentCompany + '\'' +
                ", headImage='" + headImage + '\'' +
                ", overdue=" + overdue +
                ", latestUsed=" + latestUsed +
                ", companyCode='" + companyCode + '\'' +
                ", owned=" + owned +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", companyIdentity=" + companyIdentity +
                ", companyMemberStatus=" + companyMemberStatus +
                '}';
    }
}
