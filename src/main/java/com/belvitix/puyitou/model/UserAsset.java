/*
 * Holds a user's total, net and liability amounts, an asset flag and a tree of account rows. Gson
 * reads it from JSON and Android Parcels carry it. At each level, writeToParcel writes fields in a
 * fixed order and the Parcel constructor reads them back in that same order. Rows nest through
 * secondAccountList and are written and rebuilt recursively through the row CREATOR. Display
 * getters format amounts with MoneyUtils and turn "1" string flags into booleans.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belvitix.lib.utils.MoneyUtils;

import java.util.List;

public class UserAsset implements Parcelable {
    private double totalAssets;
    private double netAssets;
    /**
     * Capitalised and without SerializedName, so under default Gson naming its JSON key is spelled
     * Liabilities; renaming the field changes the key.
     */
    private double Liabilities;
    /**
     * "1" means the user has assets; hasAsset treats any other value, null included, as none.
     */
    private String ifAssets;
    /**
     * The JSON key keeps the spelling fristAccountlist; the field can be renamed, but this string
     * must match the incoming key.
     */
    @SerializedName("fristAccountlist")
    private List<FirstAccountlistBean> firstAccountlist;

    public double getTotalAssets() {
        return totalAssets;
    }

    //总资产
    public String getShowTotalAssets() {
        return MoneyUtils.format(totalAssets);
    }

    public void setTotalAssets(double totalAssets) {
        this.totalAssets = totalAssets;
    }

    public double getNetAssets() {
        return netAssets;
    }

    //净资产
    public String getShowNetAssets() {
        return MoneyUtils.format(netAssets);
    }

    public void setNetAssets(double netAssets) {
        this.netAssets = netAssets;
    }

    public double getLiabilities() {
        return Liabilities;
    }

    //负债
    public String getShowLiabilities() {
        return MoneyUtils.format(Liabilities);
    }

    public void setLiabilities(double liabilities) {
        Liabilities = liabilities;
    }

    public List<FirstAccountlistBean> getFirstAccountlist() {
        return firstAccountlist;
    }

    public String getIfAssets() {
        return ifAssets;
    }

    public void setIfAssets(String ifAssets) {
        this.ifAssets = ifAssets;
    }

    //是否拥有资产
    public boolean hasAsset() {
        // Calls equals on the literal, so a null ifAssets gives false instead of throwing.
        return "1".equals(ifAssets);
    }

    public void setFirstAccountlist(List<FirstAccountlistBean> firstAccountlist) {
        this.firstAccountlist = firstAccountlist;
    }

    /**
     * One account row; the same type serves as parent and child, with children held in
     * secondAccountList.
     */
    public static class FirstAccountlistBean implements Parcelable {
        private double amount;
        private String colour;
        private String firstAccountId;
        private String firstAccountCode;
        private String module;
        private String firstAccountName;
        private String assetId;
        private String secondAccountName;
        private String secondAccountId;
        private String ifEdit;
        //是否展开
        private boolean isOpen;
        private String mark;

        private List<FirstAccountlistBean> secondAccountList;

        public double getAmount() {
            return amount;
        }

        //显示金额，module 不为 1 时带负号
        public String getShowAmount() {
            // Only module "1" gets no sign; any other module, null included, gets a leading minus.
            // For example, module "1" gives "￥" plus the formatted amount, and module "2" gives
            // "-￥" plus the same text.
            return ("1".equals(module) ? "" : "-") + "￥" + MoneyUtils.format(amount);
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public String getFirstAccountId() {
            return firstAccountId;
        }

        public void setFirstAccountId(String firstAccountId) {
            this.firstAccountId = firstAccountId;
        }

        public String getFirstAccountCode() {
            return firstAccountCode;
        }

        public void setFirstAccountCode(String firstAccountCode) {
            this.firstAccountCode = firstAccountCode;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getFirstAccountName() {
            return firstAccountName;
        }

        public void setFirstAccountName(String firstAccountName) {
            this.firstAccountName = firstAccountName;
        }

        public String getAssetId() {
            return assetId;
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public String getSecondAccountName() {
            return secondAccountName;
        }

        public void setSecondAccountName(String secondAccountName) {
            this.secondAccountName = secondAccountName;
        }

        public String getIfEdit() {
            return ifEdit;
        }

        //是否可编辑
        public boolean canEdit() {
            // Null-safe like hasAsset: a null ifEdit means not editable.
            return "1".equals(ifEdit);
        }

        public void setIfEdit(String ifEdit) {
            this.ifEdit = ifEdit;
        }

        public List<FirstAccountlistBean> getSecondAccountList() {
            return secondAccountList;
        }

        public void setSecondAccountList(List<FirstAccountlistBean> secondAccountList) {
            this.secondAccountList = secondAccountList;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getSecondAccountId() {
            return secondAccountId;
        }

        public void setSecondAccountId(String secondAccountId) {
            this.secondAccountId = secondAccountId;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is the contract: the Parcel constructor reads the same thirteen values in
         * this exact sequence, so a new field must go at the matching position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.amount);
            dest.writeString(this.colour);
            dest.writeString(this.firstAccountId);
            dest.writeString(this.firstAccountCode);
            dest.writeString(this.module);
            dest.writeString(this.firstAccountName);
            dest.writeString(this.assetId);
            dest.writeString(this.secondAccountName);
            dest.writeString(this.secondAccountId);
            dest.writeString(this.ifEdit);
            dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
            dest.writeString(this.mark);
            // Calls writeToParcel on each child row, recursing down the tree; a null list is
            // written as a marker, and createTypedArrayList turns it back into null.
            dest.writeTypedList(this.secondAccountList);
        }

        /**
         * A no-argument constructor for Gson and for building rows directly.
         */
        public FirstAccountlistBean() {
        }

        protected FirstAccountlistBean(Parcel in) {
            this.amount = in.readDouble();
            this.colour = in.readString();
            this.firstAccountId = in.readString();
            this.firstAccountCode = in.readString();
            this.module = in.readString();
            this.firstAccountName = in.readString();
            this.assetId = in.readString();
            this.secondAccountName = in.readString();
            this.secondAccountId = in.readString();
            this.ifEdit = in.readString();
            this.isOpen = in.readByte() != 0;
            this.mark = in.readString();
            // Rebuilds the children through CREATOR, so the tree read back has the same depth that
            // was written.
            this.secondAccountList = in.createTypedArrayList(FirstAccountlistBean.CREATOR);
        }

        /**
         * The static CREATOR that Parcelable requires; both this class and UserAsset use it to
         * rebuild row lists.
         */
        public static final Creator<FirstAccountlistBean> CREATOR = new Creator<FirstAccountlistBean>() {
            @Override
            public FirstAccountlistBean createFromParcel(Parcel source) {
                return new FirstAccountlistBean(source);
            }

            @Override
            public FirstAccountlistBean[] newArray(int size) {
                return new FirstAccountlistBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The same ordering rule as for the rows: three doubles, the flag string, then the row list,
     * read back in that order by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.totalAssets);
        dest.writeDouble(this.netAssets);
        dest.writeDouble(this.Liabilities);
        dest.writeString(this.ifAssets);
        dest.writeTypedList(this.firstAccountlist);
    }

    public UserAsset() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; a mismatch shifts every later value.
     */
    protected UserAsset(Parcel in) {
        this.totalAssets = in.readDouble();
        this.netAssets = in.readDouble();
        this.Liabilities = in.readDouble();
        this.ifAssets = in.readString();
        this.firstAccountlist = in.createTypedArrayList(FirstAccountlistBean.CREATOR);
    }

    /**
     * The entry point Android uses to rebuild a UserAsset from a Parcel.
     */
    public static final Parcelable.Creator<UserAsset> CREATOR = new Parcelable.Creator<UserAsset>() {
        @Override
        public UserAsset createFromParcel(Parcel source) {
            return new UserAsset(source);
        }

        @Override
        public UserAsset[] newArray(int size) {
            return new UserAsset[size];
        }
    };
}
