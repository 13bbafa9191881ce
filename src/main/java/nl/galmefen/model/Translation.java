/*
 * Maps one translated string, read from JSON through Gson and stored in an ORMLite table. Because
 * the table takes a single id column, the id joins culture and key with an underscore, so rows for
 * the same culture and key share one id. The full constructor fills these fields, stamps the
 * current time and builds the id.
 */
package nl.galmefen.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * This class represents the translations.
 *
 */
@DatabaseTable(tableName = "translation")
public class Translation {
    public static final String FIELD_CULTURE    = "culture";
    public static final String FIELD_TIMESTAMP  = "timestamp";

    @SerializedName("Key")
    @DatabaseField(columnName = "key")
    private String mKey;

    @SerializedName("Value")
    @DatabaseField(columnName = "value")
    private String mValue;

    @SerializedName("Description")
    @DatabaseField(columnName = "description")
    private String mDescription;

    @SerializedName("Culture")
    @DatabaseField(columnName = FIELD_CULTURE)
    private String mCulture;

    @SerializedName("Timestamp")
    @DatabaseField(canBeNull = false, columnName = FIELD_TIMESTAMP, dataType = DataType.DATE_LONG)
    private Date mTimestamp;

    @DatabaseField(columnName = "id", id = true)
    private String mId; // This is used to ensures uniqueness, because ORMLite does not support combination ids

    /* For ORMLite to be able to create this class */
    public Translation() {
    }

    @SuppressWarnings("ConstantConditions")
    public Translation(final String culture, final String key, final String value) {
        this.mCulture = culture;
        this.mKey = key;
        this.mValue = value;
        mTimestamp = new Date();
        combineId();
    }

    public String getId() {
        return mId;
    }

    /**
     * Only the full constructor calls this; objects made by the no-argument constructor keep a
     * null id until it is called. Example: culture "nl" and key "title" give "nl_title", and a
     * null part appears as the text null.
     */
    public void combineId() {
        mId = mCulture + "_" + mKey;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Changes only the value; the timestamp and id stay as they were.
     */
    public void setValue(final String value) {
        mValue = value;
    }

    public Date getTimestamp() {
        return mTimestamp;
    }

    @Override
    public String toString() {
        return "Translation{" +
                "mKey='" + mKey + '\'' +
                ", mValue='" + mValue + '\'' +
                ", mCulture='" + mCulture + '\'' +
                ", mTimestamp=" + mTimestamp +
                '}';
    }
}
