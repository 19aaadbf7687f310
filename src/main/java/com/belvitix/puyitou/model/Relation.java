/*
 * Holds one contact or relation-type row as Gson fills it from the JSON keys named in the
 * annotations, and lets that row be passed between Android components as a Parcelable. Getters
 * only read; nothing sets a field after parsing or unparceling. writeToParcel and the Parcel
 * constructor are a pair that must agree field by field, and CREATOR is how Android finds that
 * constructor.
 */
package com.belvitix.puyitou.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An emergency contact (name, relation, phone, id number, address) or, in the relation list, one
 * relation type (id, relation_name). phone_num and contact_idcard_no_s are the masked forms shown
 * in the list.
 */
public class Relation implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("relation_name")
    private String relationName;
    @SerializedName("contact_name")
    private String contactName;
    @SerializedName("relations")
    private String relations;
    @SerializedName("contact_relation_id")
    private String contactRelationId;
    @SerializedName("contact_phone_number")
    private String contactPhoneNumber;
    @SerializedName("phone_num")
    private String phoneNum;
    @SerializedName("contact_idcard_no")
    private String contactIdcardNo;
    @SerializedName("contact_idcard_no_s")
    private String contactIdcardNoS;
    @SerializedName("province_id")
    private String provinceId;
    @SerializedName("province_name")
    private String provinceName;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("area_name")
    private String areaName;
    @SerializedName("address")
    private String address;

    public String getId() {
        return id;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getRelations() {
        return relations;
    }

    public String getContactRelationId() {
        return contactRelationId;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getContactIdcardNo() {
        return contactIdcardNo;
    }

    public String getContactIdcardNoS() {
        return contactIdcardNoS;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    /**
     * 0 tells Android the parcel holds no file descriptors, which fits here since every field is a
     * String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All sixteen strings are written in declaration order, and Parcel.writeString accepts
        // null, so unset fields come back as null. The constructor below reads in this same order.
        // Moving, adding or dropping one line here without the matching line there shifts every
        // later value into the wrong field. For example, dropping the relations write would put
        // the contactRelationId value into relations on read.
        dest.writeString(this.id);
        dest.writeString(this.relationName);
        dest.writeString(this.contactName);
        dest.writeString(this.relations);
        dest.writeString(this.contactRelationId);
        dest.writeString(this.contactPhoneNumber);
        dest.writeString(this.phoneNum);
        dest.writeString(this.contactIdcardNo);
        dest.writeString(this.contactIdcardNoS);
        dest.writeString(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.areaId);
        dest.writeString(this.areaName);
        dest.writeString(this.address);
    }

    /**
     * Rebuilds an instance only from a parcel made by writeToParcel; it must read exactly as many
     * strings, in the same order, as that method writes.
     */
    protected Relation(Parcel in) {
        this.id = in.readString();
        this.relationName = in.readString();
        this.contactName = in.readString();
        this.relations = in.readString();
        this.contactRelationId = in.readString();
        this.contactPhoneNumber = in.readString();
        this.phoneNum = in.readString();
        this.contactIdcardNo = in.readString();
        this.contactIdcardNoS = in.readString();
        this.provinceId = in.readString();
        this.provinceName = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.areaId = in.readString();
        this.areaName = in.readString();
        this.address = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel a Relation;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<Relation> CREATOR = new Creator<Relation>() {
        @Override
        public Relation createFromParcel(Parcel source) {
            return new Relation(source);
        }

        @Override
        public Relation[] newArray(int size) {
            return new Relation[size];
        }
    };
}
