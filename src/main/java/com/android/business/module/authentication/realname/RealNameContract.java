/*
 * Declares the view callbacks and presenter operations shared by the real-name screen and its
 * presenter: the view asks the presenter to upload images and submit identity data, and the
 * presenter reports each result back through the view.
 */
package com.android.business.module.authentication.realname;

import com.android.business.bean.UploadImageBean;
import com.android.business.bean.PictureComparisonBean;
import com.library.base.base.BasePresenter;
import com.library.base.base.BaseViewImp;

import java.io.File;

/**
 * @Description: 实名认证 P V
 */
public interface RealNameContract {

    interface View extends BaseViewImp {

        /**
         * result's type is the type the upload was requested with.
         */
        void setUploadImageResult(UploadImageBean result);

        /**
         * Receives a non-null result whose message is the response's message.
         */
        void setPictureComparisonResult(PictureComparisonBean result);

    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * type selects the kind of image and extra_param its ordinal as a string; both are echoed
         * back through setUploadImageResult.
         */
        public abstract void uploadImage(String type, String extra_param, File imageFile);

        public abstract void submitIdCardAndGetPictureComparisonResult(String realName, String idNumber);

    }
}
