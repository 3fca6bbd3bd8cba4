/*
 * Sends the real-name screen's requests through LoanApiService and returns the results to the
 * view. Both requests are retried through RetryWithDelay, moved onto the schedulers from RxUtils
 * and delivered to a RequestCallback, whose onNext stamps the result before passing it to the
 * view. Errors go to the callback's own handling through super.onError.
 */
package com.android.business.module.authentication.realname;

import android.content.Context;

import com.android.business.api.LoanApiService;
import com.android.business.bean.UploadImageBean;
import com.android.business.bean.PictureComparisonBean;
import com.library.base.base.BaseResponse;
import com.library.base.net.RetryWithDelay;
import com.library.base.net.callback.RequestCallback;
import com.library.base.net.callback.RxErrorHandler;
import com.library.base.utils.RxUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 实名认证 P
 */
public class RealNamePresenter extends RealNameContract.Presenter {

    /**
     * The activity passed in at construction, handed to each RequestCallback.
     */
    private Context context;

    public RealNamePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void uploadImage(final String type, final String extra_param, File imageFile) {

        // The file is sent as a raw octet-stream body with no image content type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), imageFile);

        LoanApiService.create().uploadImage(type, extra_param, requestFile)
                .retryWhen(new RetryWithDelay())
                .compose(RxUtils.<BaseResponse<UploadImageBean>>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<UploadImageBean>>(context, RxErrorHandler.getInstance(), true, true, false) {

                    @Override
                    public void onNext(BaseResponse<UploadImageBean> t) {
                        // Responses without data are dropped, so the view's uploaded flag stays
                        // unset for that upload.
                        if (t != null && t.getData() != null) {
                            // The request's type and extra_param are written onto the data, so the
                            // view can tell which upload finished whatever the server returns in
                            // those fields.
                            t.getData().setExtra_param(extra_param);
                            t.getData().setType(type);
                            getView().setUploadImageResult(t.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void submitIdCardAndGetPictureComparisonResult(String realName, String idNumber) {

        // Sends only the name and ID number; the images uploaded earlier are not part of this
        // request.
        LoanApiService.create().submitIdCardAndGetPictureComparisonResult(realName, idNumber)
                .retryWhen(new RetryWithDelay())
                .compose(RxUtils.<BaseResponse<PictureComparisonBean>>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<PictureComparisonBean>>(context, RxErrorHandler.getInstance(), true, true, true) {

                    @Override
                    public void onNext(BaseResponse<PictureComparisonBean> t) {
                        // Copies the envelope message into the data so the view can show it when
                        // status is false. A response without data gives a failed result.
                        PictureComparisonBean data = t.getData() != null ? t.getData() : new PictureComparisonBean();
                        data.setMessage(t.getMessage());
                        getView().setPictureComparisonResult(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
