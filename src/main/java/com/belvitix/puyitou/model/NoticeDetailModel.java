/*
 * Holds one page of notice rows plus a total count, and makes each row Parcelable so that it can
 * be passed between Android components. Only RowsEntity is Parcelable: the outer class with total
 * does not travel by parcel.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NoticeDetailModel {

    /**
     * Kept separately from rows, so it can exceed rows.size() when only one page is loaded.
     */
    public int total;

    public List<RowsEntity> rows;

    public static class RowsEntity implements Parcelable {
        public int ID;
        public String CONTENT;
        public String PUBDATE4;
        public String TITLE;

        /**
         * Leaves ID at 0 and the three strings null until they are assigned.
         */
        public RowsEntity() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because the row writes no file descriptors into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel fields have no names, so this write order (ID, CONTENT, PUBDATE4, TITLE) must
            // match the read order in the Parcel constructor. Adding or reordering a field in one
            // place without the other shifts every later value.
            dest.writeInt(this.ID);
            dest.writeString(this.CONTENT);
            dest.writeString(this.PUBDATE4);
            dest.writeString(this.TITLE);
        }

        protected RowsEntity(Parcel in) {
            this.ID = in.readInt();
            this.CONTENT = in.readString();
            this.PUBDATE4 = in.readString();
            this.TITLE = in.readString();
        }

        /**
         * Android finds this static field by the name CREATOR when rebuilding rows from a parcel.
         * newArray supplies typed arrays of the requested size.
         */
        public static final Parcelable.Creator<RowsEntity> CREATOR = new Parcelable.Creator<RowsEntity>() {
            @Override
            public RowsEntity createFromParcel(Parcel source) {
                return new RowsEntity(source);
            }

            @Override
            public RowsEntity[] newArray(int size) {
                return new RowsEntity[size];
            }
        };
    }


}
