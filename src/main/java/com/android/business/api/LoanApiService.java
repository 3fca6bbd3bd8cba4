/*
 * Declares the two Retrofit endpoints for real-name verification and builds a client for them.
 * create() builds a new Retrofit instance on every call. Gson turns JSON into the BaseResponse
 * envelope, and RxJava2 returns each call as an Observable that runs only when subscribed.
 */
package com.android.business.api;

import com.android.business.bean.UploadImageBean;
import com.android.business.bean.PictureComparisonBean;
import com.library.base.base.BaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 贷款后台接口. 地址取系统属性 loan.api.baseUrl (每次调用时读取).
 */
public interface LoanApiService {

    /**
     * Type and extra_param go in the query string, and the image bytes are the raw request body,
     * not multipart.
     */
    @POST("realname/upload")
    Observable<BaseResponse<UploadImageBean>> uploadImage(@Query("type") String type, @Query("extra_param") String extra_param, @Body RequestBody file);

    /**
     * Name and ID number are sent as query parameters, and the request has an empty body.
     */
    @POST("realname/compare")
    Observable<BaseResponse<PictureComparisonBean>> submitIdCardAndGetPictureComparisonResult(@Query("realName") String realName, @Query("idNumber") String idNumber);

    static LoanApiService create() {
        // Falls back to localhost:8080 when the property is unset. Retrofit rejects a base URL
        // that does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("loan.api.baseUrl", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(LoanApiService.class);
    }
}
