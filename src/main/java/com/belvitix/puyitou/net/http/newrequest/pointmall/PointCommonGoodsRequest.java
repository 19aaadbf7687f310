/*
 * Queries the points-mall goods list with optional filters and paging. The two constructors choose
 * between a recommended-goods query and a category query. fillParams sends only the filters that
 * hold a meaningful value, and parseResponse stores the reply as a list of MallProduct.
 * advancePage updates the inherited pageNo between loads.
 */
package com.belvitix.puyitou.net.http.newrequest.pointmall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.MallProduct;
import com.belvitix.puyitou.util.RequestUrl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PointCommonGoodsRequest extends BaseRequest<MallProduct> {

    // 是否推荐 0、不推荐1、推荐
    private int recommendFlag;
    // 分类code
    private String classCode;
    // 商品状态
    private int goodsStatus = PointGoodStatus.ON_SALE;
    // 特惠商品
    private int specialOfferFlag = -1;
    // 活动商品 0、普通商品1、活动商品
    private int activityGoodsFlag = PointGoodActivity.FALSE;

    /**
     * Asks for recommended goods: recommendFlag becomes 1 and classCode stays null, so fillParams
     * sends IS_RECOMMEND_FLAG=1, GOODS_STATUS=2 and IS_ACTIVITY_GOODS_FLAG=0.
     */
    public PointCommonGoodsRequest() {
        recommendFlag = 1;
    }

    /**
     * Leaves recommendFlag at 0, which fillParams omits; for example, a code "A1" sends
     * CLASS_CODE=A1, GOODS_STATUS=2 and IS_ACTIVITY_GOODS_FLAG=0.
     */
    public PointCommonGoodsRequest(String classCode) {
        this.classCode = classCode;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/jfsc/shopMall/commGoodsList")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<MallProduct> result, @Nullable String response, @Nullable JSONObject parsed) throws Exception {
        List<MallProduct> data = JsonHelper.INSTANCE.fromJsonList(response, MallProduct.class);
        result.setList(data);
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // A zero recommendFlag means the recommendation filter is not sent at all, rather than
        // sent as 0.
        if (recommendFlag != 0) {
            params.put("IS_RECOMMEND_FLAG", recommendFlag);
        }
        if (!TextUtils.isEmpty(classCode)) {
            params.put("CLASS_CODE", classCode);
        }
        // For the three status flags, a negative value means no filter. specialOfferFlag starts at
        // -1, so SPECIAL_OFFER_FLAG is left out, while goodsStatus (2) and activityGoodsFlag (0)
        // pass the check and are sent.
        if (goodsStatus >= 0) {
            params.put("GOODS_STATUS", goodsStatus);
        }
        if (specialOfferFlag >= 0) {
            params.put("SPECIAL_OFFER_FLAG", specialOfferFlag);
        }
        if (activityGoodsFlag >= 0) {
            params.put("IS_ACTIVITY_GOODS_FLAG", activityGoodsFlag);
        }
    }

    /**
     * Lets a reused instance switch category; a null or empty code makes fillParams drop
     * CLASS_CODE.
     */
    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    /**
     * 是否刷新
     */
    public int advancePage(boolean loadNew) {
        // Returns the page to load and stores it in the inherited pageNo. A refresh or a negative
        // counter resets it to 1; otherwise the counter is pre-incremented, so pageNo 0 gives 1
        // and pageNo 3 gives 4.
        if (loadNew) {
            pageNo = 1;
            return 1;
        }
        if (pageNo < 0) {
            pageNo = 1;
            return 1;
        }
        return ++pageNo;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PointGoodType {
        // 01: 普通商品 02: 服务商品
        String PYT = "01";
        String SERVICE = "02";
    }

    /**
     * Status codes for GOODS_STATUS; ON_SALE (2) is the default filter value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PointGoodStatus {
        // 1 草稿 2 上架 3 下架 4 售罄
        int DRAFT = 1;
        int ON_SALE = 2;
        int OUT_SALE = 3;
        int SALE_OUT = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PointGoodSpecial {
        // 0、否,1、是
        int FALSE = 0;
        int TRUE = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PointGoodActivity {
        // 0、否,1、是
        int FALSE = 0;
        int TRUE = 1;
    }
}
