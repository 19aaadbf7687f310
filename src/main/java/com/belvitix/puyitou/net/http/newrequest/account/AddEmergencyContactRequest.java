/*
 * Sends a new emergency contact to rest/account/emergencyPerson/personInsert. The eight
 * constructor values are held unchanged until fillParams maps them to snake_case server keys.
 * Name, relation id and phone are always sent, while the ID card number, province, city, area and
 * address are added only when HtmlTextUtil.isEmpty reports them as non-empty. parseResponse
 * attaches nothing, so the Relation type parameter carries no parsed data.
 */
package com.belvitix.puyitou.net.http.newrequest.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.puyitou.model.Relation;
import com.belvitix.puyitou.util.RequestUrl;
import com.belvitix.ui.third.h5spanner.HtmlTextUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class AddEmergencyContactRequest extends AccountBaseRequest<Relation> {
    private String name;
    private String relationId;
    private String phone;
    private String idCardNo;
    private String provinceId;
    private String cityId;
    private String areaId;
    private String address;

    public AddEmergencyContactRequest(String name, String relationId, String phone, String idCardNo, String provinceId, String cityId, String areaId, String address) {
        this.name = name;
        this.relationId = relationId;
        this.phone = phone;
        this.idCardNo = idCardNo;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        this.address = address;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/account/emergencyPerson/personInsert").buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // The required fields go in without a check, so a null name, relation id or phone is still
        // put into the map under its key.
        params.put("contact_name", name);
        params.put("contact_relation_id", relationId);
        params.put("contact_phone_number", phone);
        // Optional fields are left out rather than sent blank. For example, with cityId empty and
        // areaId set, the map gets an area_id key but no city_id key at all.
        if (!HtmlTextUtil.isEmpty(idCardNo)) {
            params.put("contact_idcard_no", idCardNo);
        }
        if (!HtmlTextUtil.isEmpty(provinceId)) {
            params.put("province_id", provinceId);
        }
        if (!HtmlTextUtil.isEmpty(cityId)) {
            params.put("city_id", cityId);
        }
        if (!HtmlTextUtil.isEmpty(areaId)) {
            params.put("area_id", areaId);
        }
        if (!HtmlTextUtil.isEmpty(address)) {
            params.put("address", address);
        }
    }

    @Override
    public void parseResponse(@NonNull ApiResult<Relation> result, @Nullable String originData, @Nullable JSONObject transData) throws Exception {
    }
}
