package nl.galmefen.redmiteroi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one survey screen. The type is the ROI step number (1 to 4), left 0 by the H2O
 * calculator screens. Groups are compared by identity, as the step screens find theirs with
 * indexOf.
 */
public class Group implements Parcelable {

    private int mType;
    /**
     * setItems stores the given list itself, so items added to it later belong to the group.
     */
    private List<Item> mItems = new ArrayList<>();
    /**
     * Set once a complementary treatment has been started from this group.
     */
    private boolean mIsComplementarySelected;

    public Group() {
    }

    protected Group(Parcel in) {
        mType = in.readInt();
        in.readTypedList(mItems, Item.CREATOR);
        mIsComplementarySelected = in.readByte() != 0;
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeTypedList(mItems);
        dest.writeByte((byte) (mIsComplementarySelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setType(int type) {
        mType = type;
    }

    public List<Item> getItems() {
        return mItems;
    }

    public void setItems(List<Item> items) {
        mItems = items;
    }

    public void setComplementarySelected(boolean complementarySelected) {
        mIsComplementarySelected = complementarySelected;
    }
}
