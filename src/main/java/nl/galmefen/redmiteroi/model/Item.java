package nl.galmefen.redmiteroi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One survey row: a question with its hint, the row kind (one of Constants.REPORT_ITEM_TYPE_*),
 * the keyboard input type and the answers given. Free-text and numeric rows keep their answer as
 * the first entry of the answer list; drop-down rows offer the answer list as choices and keep the
 * chosen one as the selected answer.
 */
public class Item implements Parcelable {

    private String mQuestion;
    private String mHint;
    private int mViewType;
    private int mInputType;
    /**
     * Empty until answered, never null. setAnswers stores the given list itself, not a copy.
     */
    private List<String> mAnswers = new ArrayList<>();
    /**
     * "" until a choice is made, never null.
     */
    private String mSelectedAnswer = "";

    public Item() {
    }

    protected Item(Parcel in) {
        mQuestion = in.readString();
        mHint = in.readString();
        mViewType = in.readInt();
        mInputType = in.readInt();
        in.readStringList(mAnswers);
        mSelectedAnswer = in.readString();
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mQuestion);
        dest.writeString(mHint);
        dest.writeInt(mViewType);
        dest.writeInt(mInputType);
        dest.writeStringList(mAnswers);
        dest.writeString(mSelectedAnswer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String question) {
        mQuestion = question;
    }

    public String getHint() {
        return mHint;
    }

    public void setHint(String hint) {
        mHint = hint;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public int getInputType() {
        return mInputType;
    }

    public void setInputType(int inputType) {
        mInputType = inputType;
    }

    public List<String> getAnswers() {
        return mAnswers;
    }

    public void setAnswers(List<String> answers) {
        mAnswers = answers;
    }

    public String getSelectedAnswer() {
        return mSelectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        mSelectedAnswer = selectedAnswer;
    }
}
