/*
 * Edits an existing emergency contact through rest/account/emergencyPerson/personUpdate. It
 * carries the same contact fields as AddEmergencyContactRequest, plus the contact id and a
 * password, and sends them under the same snake_case keys. Name, relation, phone, password and id
 * are always sent. ID card number, address, province, city and area are sent only when
 * HtmlTextUtil.isEmpty reports them as non-empty. parseResponse stores nothing.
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

public class UpdateEmergencyContactRequest extends AccountBaseRequest<Relation> {
    private String name;
    private String relationId;
    private String phone;
    private String idCardNo;
    private String address;
    private String provinceId;
    private String cityId;
    private String areaId;
    private String id;
    private String password;

    /**
     * The argument order differs from the add request, because address comes right after idCardNo
     * here, before the three region ids. Callers must not copy the order used for the insert call.
     */
    public UpdateEmergencyContactRequest(String name, String relationId, String phone, String idCardNo, String address, String provinceId, String cityId, String areaId, String id, String password) {
        this.name = name;
        this.relationId = relationId;
        this.phone = phone;
        this.idCardNo = idCardNo;
        this.address = address;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        this.id = id;
        this.password = password;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder().setSuffix("rest/account/emergencyPerson/personUpdate").buildUrl();
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        params.put("contact_name", name);
        params.put("contact_relation_id", relationId);
        params.put("contact_phone_number", phone);
        // The id selects which contact is changed, and the password goes with it; neither value
        // has an emptiness check.
        params.put("password", password);
        params.put("id", id);
        // An empty optional field drops its key, so this request can never send a blank value for
        // that field.
        if (!HtmlTextUtil.isEmpty(idCardNo)) {
            params.put("contact_idcard_no", idCardNo);
        }
        if (!HtmlTextUtil.isEmpty(address)) {
            params.put("address", address);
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
    }

    @Override
    public void parseResponse(@NonNull ApiResult<Relation> result, @Nullable String originData, @Nullable JSONObject transData) throws Exception {
    }
}
