/*
 * Checks for an app update: the form parameters go to ServerUrls.getVersionCheckUrl() and the
 * reply becomes a Version object. parseNetworkResponse overrides the Volley parsing path, so the
 * body is decoded, logged and converted by parseVersion directly. That override also has its own
 * rules for empty bodies and bad JSON, and parseResponse maps to the same parseVersion.
 */
package com.belvitix.puyitou.net.http.request;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.Response;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.model.Version;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测更新
 */
public class VersionRequest extends FormRequest {

    public VersionRequest(HashMap<String, String> params,
                          ResultCallback<Version> callback) {
        super(ServerUrls.getVersionCheckUrl(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseVersion(serverData);
    }

    @Override
    protected Response<Version> parseNetworkResponse(NetworkResponse response) {
        // There are three outcomes. A non-empty body is parsed whatever the status code. An empty
        // body with a status below 300, such as 204, succeeds with a null Version. An empty body
        // with, say, 404 becomes an error carrying that code.
        if(null != response.data && response.data.length > 0) {
            // No charset is passed, so the bytes are decoded with the platform default charset.
            String result = new String(response.data);
            JSONObject serverData;
            try {
                serverData = new JSONObject(result);
                // toString(2) pretty-prints with a two-space indent and can itself throw
                // JSONException, which the catch below also handles.
                LogHelper.log("result=" + serverData.toString(2));
                return Response.success(parseVersion(serverData), HttpHeaderParser.parseCacheHeaders(response));
            } catch (JSONException e) {
                e.printStackTrace();
                LogHelper.log("result parser error=" + result);
                // Malformed JSON is reported as an error wrapping a constructed response with
                // status -1 and an empty body. Listeners therefore see a failure rather than a
                // null result.
                return Response.error(new VolleyError(new NetworkResponse(-1, "".getBytes(), null, true)));
            }

        } else if(response.statusCode < 300){
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            return Response.error(new VolleyError(new NetworkResponse(response.statusCode, null, null, true)));
        }
    }

    protected Version parseVersion(JSONObject serverData) throws JSONException{
        //下载地址
        String downloadURL = optStringField(serverData, "downloadURL");
        //更新时间
        String updateTime = optStringField(serverData, "updateTime");
        //更新描述
        String describe = optStringField(serverData, "describe");
        // describe is passed through decodeUrl with UTF-8 before it reaches Version; the other
        // strings are used as read.
        describe = decodeUrl(describe, "UTF-8");
        //版本号
        int version = optIntField(serverData, "versionCode");
        //版本名
        String versionName = optStringField(serverData, "versionName");
        //操作人
        String operator = optStringField(serverData, "operator");
        //0：如果有新版本只提示，不强制升级；1：如果有新版本强制升级；
        int flag = optIntField(serverData, "flag");
        //提示信息
        String upgradeMsg = optStringField(serverData, "UPGRADEMSG");
        boolean showDownload = optBooleanField(serverData, "showDownload");
        Version serverVersion = new Version(downloadURL, updateTime, describe, version, versionName, operator, flag, upgradeMsg, showDownload);
        return serverVersion;
    }


}
