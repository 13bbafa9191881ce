/*
 * Accessor pairs Realm uses to read and write a group's id, date, timestamp and its list of linked
 * ReportItem objects.
 */
package io.realm;

import nl.galmefen.redmiteroi.model.ReportItem;

public interface ReportItemsGroupRealmProxyInterface {
    int realmGet$id();
    RealmList<ReportItem> realmGet$mReportItems();
    String realmGet$date();
    long realmGet$timeStamp();
    void realmSet$id(int id);
    void realmSet$mReportItems(RealmList<ReportItem> mReportItems);
    void realmSet$date(String date);
    void realmSet$timeStamp(long timeStamp);
}
