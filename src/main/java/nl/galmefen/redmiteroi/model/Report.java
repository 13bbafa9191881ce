/*
 * Realm-persisted report header keyed by an int id, holding company, farm, contact and country
 * names plus a list of ReportItemsGroup entries. Its fields are plain get/set pairs with no
 * checks.
 */
package nl.galmefen.redmiteroi.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Report extends RealmObject {

    /**
     * Realm primary key: each stored Report needs a distinct id, and this class never assigns one,
     * so callers must call setId.
     */
    @PrimaryKey
    private int id;

    private String mCompany;

    private String mFarmName;
    private String mContactName;

    private RealmList<ReportItemsGroup> mReportItems;

    private String mCountryName;

    /**
     * Realm needs a public no-arg constructor to create instances.
     */
    public Report() {
        super();
    }

    public String getCompany() {
        return mCompany;
    }

    public void setCompany(String company) {
        this.mCompany = company;
    }

    public String getFarmName() {
        return mFarmName;
    }

    public void setFarmName(String farmName) {
        this.mFarmName = farmName;
    }

    public String getContactName() {
        return mContactName;
    }

    public void setContactName(String contactName) {
        this.mContactName = contactName;
    }

    public RealmList<ReportItemsGroup> getReportItems() {
        return mReportItems;
    }

    public void setReportItems(RealmList<ReportItemsGroup> reportItems) {
        this.mReportItems = reportItems;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public void setCountryName(String mCountryName) {
        this.mCountryName = mCountryName;
    }
}
