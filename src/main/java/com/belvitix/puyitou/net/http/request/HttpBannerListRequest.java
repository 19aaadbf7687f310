/*
 * Reads every element of the reply's rows array by hand. Each column is pulled through the
 * inherited optStringField and optIntField helpers and passed to the Banner constructor in a fixed
 * positional order. Banners keep the server's row order; nothing here sorts by ORDERNUM.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.Banner;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the banner list from ServerUrls.getServiceCon0003Url() and delivers an ArrayList of
 * Banner, one per element of the reply's rows array.
 */
public class HttpBannerListRequest extends FormRequest {
    public HttpBannerListRequest(HashMap<String, String> params,
                                 ResultCallback<ArrayList<Banner>> callback) {
        super(ServerUrls.getServiceCon0003Url(), params, callback);
    }

    @Override
    protected Object parseResponse(JSONObject serverData) throws JSONException {
        return parseBanners(serverData);
    }

    protected ArrayList<Banner> parseBanners(JSONObject serverData) throws JSONException {
        // The list is created before the null check, so callers get an empty list, not null, when
        // rows is missing or JSON null.
        ArrayList<Banner> result = new ArrayList<>();
        if(!serverData.isNull("rows")) {
            // Throws JSONException if rows is present but is not an array, which fails the whole
            // parse.
            JSONArray rows = serverData.getJSONArray("rows");
            int length = rows.length();
            Banner banner;
            JSONObject json;
            // getJSONObject throws on any element that is not an object, so one malformed row
            // aborts the list instead of being skipped. With three rows the loop runs i = 0, 1, 2
            // and adds three banners.
            for (int i = 0; i < length; i++) {
                json = rows.getJSONObject(i);
                //ID	主键
                String id = optStringField(json, "ID");
                //TITLE	banner标题
                String title = optStringField(json, "TITLE");
                //ALT	label标签
                String alt = optStringField(json, "ALT");
                //LINK	链接
                String link = optStringField(json, "LINK");
                //WIDTH	banner宽
                int width = optIntField(json, "WIDTH");
                //HEIGHT	banner高
                int height = optIntField(json, "HEIGHT");
                //ORDERNUM	排序
                int orderNum = optIntField(json, "ORDERNUM");
                //FILEPATH	原图路径
                String filePath = optStringField(json, "FILEPATH");
                //COLOR	RGB颜色值 16进制
                String color = optStringField(json, "COLOR");
                //COLUMN_ID
                String columnId = optStringField(json, "COLUMN_ID");
                //CREATE_TIME	创建时间
                String createTime = optStringField(json, "CREATE_TIME");
                //EDIT_TIME	后台修改时间
                String editTime = optStringField(json, "EDIT_TIME");
                //PLATFORM	平台
                int platform = optIntField(json, "PLATFORM");
                //PLAT_COLUMN	后台对应栏目
                String platColumn = optStringField(json, "PLAT_COLUMN");
                //COLUMNCODE
                String columnCode = optStringField(json, "COLUMNCODE");
                //SHARE_IMG
                String shareImg = optStringField(json, "SHARE_IMG");
                //SUBTITLE
                String subtitle = optStringField(json, "SUBTITLE");
                // The arguments are positional: thirteen Strings and four ints. Swapping two of
                // the same type would still compile but mislabel fields, so keep this order
                // matched to the Banner constructor.
                banner = new Banner(id, title, alt, link, width, height, orderNum, filePath, color,
                        columnId, createTime, editTime, platform, platColumn, columnCode, shareImg, subtitle);
                result.add(banner);
            }
        }
        return result;
    }

    /**
     * With SOURCE retention the annotation leaves nothing in the class file. Its String fields are
     * still compile-time constants that callers can read as CODE.HOME and so on.
     */
    @Retention(RetentionPolicy.SOURCE)
    public  @interface CODE {
        //banner活动
        String HOME = "3";

        String HOME_ACTIVITY = "app-home-activity";

        String FINANCING_ACTIVITY = "app-investment-activity";

        //信用服务首页图片
        String PYXY_BANNER = "service_banner";
    }
}
