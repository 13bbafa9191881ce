/*
 * Maps one culture record both from JSON through Gson and to an ORMLite table keyed by the culture
 * string, with its timestamp stored as epoch milliseconds. Equality and hashing use both id and
 * timestamp, so the same culture with a newer timestamp is unequal.
 */
package nl.galmefen.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * This class represents a culture.
 *
 */
@DatabaseTable(tableName = "culture")
public class Culture {
    /**
     * Names the JSON key of the timestamp; the table column is separately named in lowercase.
     */
    public static final String FIELD_TIMESTAMP = "Timestamp";

    @SerializedName("Culture")
    @DatabaseField(columnName = "id", id = true)
    private String mId;

    @SerializedName(FIELD_TIMESTAMP)
    @DatabaseField(canBeNull = false, columnName = "timestamp", dataType = DataType.DATE_LONG)
    private Date mTimestamp;

    public String getId() {
        return mId;
    }

    public Date getTimestamp() {
        return mTimestamp;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Culture)) return false;

        Culture culture = (Culture) o;

        // Null-tolerant comparison: two null ids match, while a null id against a non-null one
        // never does.
        if (mId != null ? !mId.equals(culture.mId) : culture.mId != null) return false;
        return mTimestamp != null ? mTimestamp.equals(culture.mTimestamp) : culture.mTimestamp == null;

    }

    @Override
    public int hashCode() {
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mTimestamp != null ? mTimestamp.hashCode() : 0);
        return result;
    }
}
