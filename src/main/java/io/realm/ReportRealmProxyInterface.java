/*
 * Accessor pairs Realm uses to read and write a report: its id, four descriptive strings and a
 * list of ReportItemsGroup objects, so a report holds groups that each hold items.
 */
package io.realm;

import nl.galmefen.redmiteroi.model.ReportItemsGroup;

public interface ReportRealmProxyInterface {
    int realmGet$id();
    RealmList<ReportItemsGroup> realmGet$mReportItems();
    String realmGet$mFarmName();
    String realmGet$mCompany();
    String realmGet$mContactName();
    String realmGet$mCountryName();
    void realmSet$id(int id);
    void realmSet$mReportItems(RealmList<ReportItemsGroup> mReportItems);
    void realmSet$mFarmName(String mFarmName);
    void realmSet$mCompany(String mCompany);
    void realmSet$mContactName(String mContactName);
    void realmSet$mCountryName(String mCountryName);
}
