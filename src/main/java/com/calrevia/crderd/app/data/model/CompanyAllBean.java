/*
 * Holds one company's details together with two lists of CompanyBean entries, validList and
 * invalidList, and adds no logic beyond getters and setters. It implements Serializable, and so
 * does CompanyBean, so the whole object, lists included, can be serialized as long as the list
 * implementations themselves are serializable.
 */
package com.calrevia.crderd.app.data.model;

import java.io.Serializable;
import java.util.List;

public class CompanyAllBean  implements Serializable {
    /**
     * Keep this value unchanged while the serialized form stays compatible; a mismatch makes Java
     * reject previously serialized data with an InvalidClassException.
     */
    private static final long serialVersionUID = 7395368902076535786L;

    /**
     * The field set largely mirrors CompanyBean, plus currentUserPhone and platformContactPhone.
     * CompanyBean has seatsNum and select instead.
     */
    private String companyCode;
    /**
     * companyId, companyIdentity, companyMemberStatus and overdue are ints and stay 0 until set.
     */
    private int companyId;
    private int companyIdentity;
    private String companyIndustry;
    private int companyMemberStatus;
    private String companyName;
    private String companyNameSpace;
    private String companyScale;
    /**
     * createTime, startDate and endDate are longs and stay 0 when never set.
     */
    private long createTime;
    private String currentCompany;
    private String currentUserPhone;
    private long endDate;
    private String headImage;
    /**
     * latestUsed and owned default to false. Their getters are named getLatestUsed and getOwned,
     * not isLatestUsed and isOwned.
     */
    private boolean latestUsed;
    private int overdue;
    private boolean owned;
    private String platformContactPhone;
    private String roleName;
    private long startDate;
    /**
     * Both lists stay null, not empty, until set, so check for null before iterating.
     */
    private List<CompanyBean> validList;
    private List<CompanyBean> invalidList;

    public String getCompanyCode() {
        return companyCode;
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

    public String getCurrentUserPhone() {
        return currentUserPhone;
    }

    public long getEndDate() {
        return endDate;
    }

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

    public String getPlatformContactPhone() {
        return platformContactPhone;
    }

    public String getRoleName() {
        return roleName;
    }

    public long getStartDate() {
        return startDate;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public List<CompanyBean> getValidList() {
        return validList;
    }

    public List<CompanyBean> getInvalidList() {
        return invalidList;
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

    public void setCurrentUserPhone(String currentUserPhone) {
        this.currentUserPhone = currentUserPhone;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setInvalidList(List<CompanyBean> invalidList) {
        this.invalidList = invalidList;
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

    public void setPlatformContactPhone(String platformContactPhone) {
        this.platformContactPhone = platformContactPhone;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * Stores the given list without copying, so later changes by the caller show through here.
     */
    public void setValidList(List<CompanyBean> validList) {
        this.validList = validList;
    }

}
