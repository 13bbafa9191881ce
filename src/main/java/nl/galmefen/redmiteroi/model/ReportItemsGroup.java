package nl.galmefen.redmiteroi.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored group of report items saved as one unit. id is the primary key, so no two stored
 * groups can share an id.
 */
public class ReportItemsGroup extends RealmObject {
    @PrimaryKey
    private int id;
    /**
     * Inside Realm this list is managed by the stored object; on an unmanaged instance it is null
     * until setReportItems is called.
     */
    private RealmList<ReportItem> mReportItems;
    /**
     * date is kept as a String next to timeStamp; nothing here keeps the two in step.
     */
    private long timeStamp;
    private String date;

    /**
     * Gets id.
     *
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Gets report items.
     *
     * @return the report items
     */
    public RealmList<ReportItem> getReportItems() {
        return mReportItems;
    }

    /**
     * Sets report items.
     *
     * @param reportItems the report items
     */
    public void setReportItems(RealmList<ReportItem> reportItems) {
        mReportItems = reportItems;
    }

    /**
     * Gets time stamp.
     *
     * @return the time stamp
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Sets time stamp.
     *
     * @param timeStamp the time stamp
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Gets date.
     *
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets date.
     *
     * @param date the date
     */
    public void setDate(String date) {
        this.date = date;
    }
}
