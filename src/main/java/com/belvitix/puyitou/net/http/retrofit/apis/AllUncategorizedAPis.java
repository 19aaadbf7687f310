/*
 * Declares a Retrofit endpoint that posts form-encoded fields to the service.do route and exposes
 * the parsed result as an RxJava Observable of a list of banner records.
 */
package com.belvitix.puyitou.net.http.retrofit.apis;

import com.belvitix.puyitou.model.NetworkResultData;
import com.belvitix.puyitou.model.RetrofitBannerData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AllUncategorizedAPis {
    /**
     * SERVERID is fixed in the query string, so callers supply only the four form fields.
     */
    @POST("service.do?SERVERID=CON0003")
    @FormUrlEncoded
    Observable<NetworkResultData<List<RetrofitBannerData>>> getPartnerCompanyInfos(
          @Field("OPT") String subRequestName,        //子请求名称
          @Field("PLATFORM") String platformId,
          @Field("COLUMNCODE") String columnCode,    //栏目代码
          @Field("SYSTEMID") String systemId);
}
