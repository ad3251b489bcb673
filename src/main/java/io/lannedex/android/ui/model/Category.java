/*
 * Holds a category name, a list of language strings and a my-feed selection flag, and travels
 * between components as a Parcelable, as CategoryFragment does through its arguments bundle.
 */
package io.lannedex.android.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Category implements Parcelable, ListItem {

    /**
     * Reads in exactly the order writeToParcel writes: name, languages, then the flag as one byte,
     * where any non-zero value means true.
     */
    protected Category(Parcel in) {
        name = in.readString();
        // A null languages list written by writeStringList comes back as null here.
        languages = in.createStringArrayList();
        isSelectedInMyFeed = in.readByte() != 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    private String name;

    private List<String> languages;

    private boolean isSelectedInMyFeed;


    /**
     * This constructor and the next two leave languages null until setLanguages, so getLanguages
     * can return null.
     */
    public Category() {

    }

    public Category(String name) {
        this.name = name;
    }

    public Category(String name, boolean isSelectedInMyFeed) {
        this.name = name;
        this.isSelectedInMyFeed = isSelectedInMyFeed;
    }


    public String getName() {
        return name;
    }


    public List<String> getLanguages() {
        return languages;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public boolean isSelectedInMyFeed() {
        return isSelectedInMyFeed;
    }

    public void setSelectedInMyFeed(boolean selectedInMyFeed) {
        isSelectedInMyFeed = selectedInMyFeed;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(languages);
        // The flag is stored as 1 for true and 0 for false.
        dest.writeByte((byte) (isSelectedInMyFeed ? 1 : 0));
    }

    @Override
    public int getType() {
        // Every Category reports the fixed type 1.
        return 1;
    }
}
