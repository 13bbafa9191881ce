/*
 * Realm-storable, serializable row for a report list. mType selects which fields a row uses, and
 * each kind is built through its static factory and matching private constructor. Fields a kind
 * does not set keep Java defaults (null, 0 or false).
 */
package nl.galmefen.redmiteroi.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * ReportItem model - the contents of the report list item.
 */
public class ReportItem extends RealmObject implements Serializable {

    /**
     * Values returned by getType. A row made with the public no-arg constructor reads as
     * TYPE_NORMAL (0) with all other fields unset.
     */
    public static final int TYPE_NORMAL     = 0;
    public static final int TYPE_HEADER     = 1;
    public static final int TYPE_BUTTON     = 2;
    public static final int TYPE_HEADER_WITH_RESULT_VALUE     = 3;
    public static final int TYPE_INPUT_OUTPUT_VALUE_HEADER     = 4;

    private int mType;
    private String mHeaderTitle;
    private String mReportKey;
    private String mReportValue;
    /**
     * Only normal rows receive a colour; every other kind leaves it at 0.
     */
    private int mValueColor;
    private boolean mIsCurrencyValue;
    /**
     * Set only for TYPE_INPUT_OUTPUT_VALUE_HEADER rows; it is false for every other kind.
     */
    private boolean isSubview;

    // Public no-arg constructor required by Realm
    public ReportItem() {
    }

    // Header
    public static ReportItem newHeaderItem(String headerTitle) {
        return new ReportItem(headerTitle);
    }

    // Normal
    public static ReportItem newNormalItem(String key, String value, int valueColor, boolean isCurrencyValueItem) {
        return new ReportItem(key, value, valueColor, isCurrencyValueItem);
    }

    public static ReportItem newFinalResultItem(String key, String value, boolean isCurrencyValueItem) {
        return new ReportItem(key, value, isCurrencyValueItem);
    }

    /**
     * The value is stored in mHeaderTitle, not mReportValue, so read it back with getHeaderTitle.
     */
    public static ReportItem newInputOutputItem(String value, boolean isSubview) {
        return new ReportItem(value, isSubview);
    }
    // Button
    public static ReportItem newButtonItem() {
        return new ReportItem(true);
    }

    /**
     * showButton is ignored; only the type is set.
     */
    private ReportItem(boolean showButton) {
        mType = TYPE_BUTTON;
    }

    // Private constructor for type Header
    private ReportItem(String headerTitle) {
        mType = TYPE_HEADER;
        mHeaderTitle = headerTitle;
    }

    private ReportItem(String mHeaderTitle, boolean isSubview) {
        mType = TYPE_INPUT_OUTPUT_VALUE_HEADER;
        this.mHeaderTitle = mHeaderTitle;
        this.isSubview = isSubview;
    }

    /**
     * Sets key, value and currency flag under TYPE_HEADER_WITH_RESULT_VALUE, with no colour
     * argument.
     */
    private ReportItem(String reportHeaderKey, String reportValue,  boolean isCurrencyValueItem) {
        mType = TYPE_HEADER_WITH_RESULT_VALUE;
        mReportKey = reportHeaderKey;
        mReportValue = reportValue;
        this.mIsCurrencyValue = isCurrencyValueItem;
    }

    // Private constructor for type normal
    private ReportItem(String key, String value,  int valueColor, boolean isCurrencyValueItem) {
        mType = TYPE_NORMAL;
        mReportKey = key;
        mReportValue = value;
        mValueColor = valueColor;
        mIsCurrencyValue = isCurrencyValueItem;
    }

    public int getType() {
        return mType;
    }

    public String getHeaderTitle() {
        return mHeaderTitle;
    }

    public String getReportKey() {
        return mReportKey;
    }

    public String getReportValue() {
        return mReportValue;
    }

    public int getValueColor() {
        return mValueColor;
    }

    public boolean isCurrencyValue() {
        return mIsCurrencyValue;
    }

    public boolean isSubview() {
        return isSubview;
    }
}
