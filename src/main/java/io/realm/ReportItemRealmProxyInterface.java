/*
 * Declares the getter and setter pairs, named with realmGet$ and realmSet$, through which Realm
 * reads and writes a report item's stored texts, integer type and color, and two flags.
 */
package io.realm;

public interface ReportItemRealmProxyInterface {
    String realmGet$mHeaderTitle();
    String realmGet$mReportKey();
    void realmSet$mHeaderTitle(String title);
    void realmSet$mReportKey(String reportKey);
    String realmGet$mReportValue();
    void realmSet$mReportValue(String value);
    int realmGet$mType();
    void realmSet$mType(int type);
    boolean realmGet$isSubview();
    void realmSet$isSubview(boolean isSubview);
    int realmGet$mValueColor();
    void realmSet$mValueColor(int valueColor);
    boolean realmGet$mIsCurrencyValue();
    void realmSet$mIsCurrencyValue(boolean isCurrencyValue);
}
