/*
 * Plain, unpersisted holder for one report's ids, general information and groups split by screen:
 * single groups for the first two screens and lists for the third and fourth. Setters keep the
 * references they are given, so a getter returns the very list that was set, and later changes to
 * it show up here.
 */
package nl.galmefen.redmiteroi.model;

import java.util.List;

public class ReportGroups {

    /**
     * Both int ids default to 0 until set, so 0 cannot be told apart from unset.
     */
    private int reportId;

    private int reportedGroupId;

    // General Information
    private String company;
    private String farmName;
    private String contactName;
    private String countryName;

    /**
     * Null until set; nothing here creates the groups or lists.
     */
    private Group firstScreenGroup;
    private Group secondScreenGroup;
    private List<Group> thirdScreenGroups;
    private List<Group> fourthScreenGroups;

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public int getReportedGroupId() {
        return reportedGroupId;
    }

    public void setReportedGroupId(int reportedGroupId) {
        this.reportedGroupId = reportedGroupId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getFarmName() {
        return farmName;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public Group getFirstScreenGroup() {
        return firstScreenGroup;
    }

    public void setFirstScreenGroup(Group firstScreenGroup) {
        this.firstScreenGroup = firstScreenGroup;
    }

    public Group getSecondScreenGroup() {
        return secondScreenGroup;
    }

    public void setSecondScreenGroup(Group secondScreenGroup) {
        this.secondScreenGroup = secondScreenGroup;
    }

    public List<Group> getThirdScreenGroups() {
        return thirdScreenGroups;
    }

    public void setThirdScreenGroups(List<Group> thirdScreenGroups) {
        this.thirdScreenGroups = thirdScreenGroups;
    }

    public List<Group> getFourthScreenGroups() {
        return fourthScreenGroups;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setFourthScreenGroups(List<Group> fourthScreenGroups) {
        this.fourthScreenGroups = fourthScreenGroups;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
