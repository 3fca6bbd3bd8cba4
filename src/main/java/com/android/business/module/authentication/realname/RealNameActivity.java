/*
 * Runs the real-name verification screen: the user photographs an ID card, completes a liveness
 * check, enters a name and an ID number, and submits them for picture comparison. Each photo is
 * compressed or read and handed to the presenter's uploadImage, and the presenter's callback
 * setUploadImageResult sets idCardUploaded or livenessUploaded according to the upload type. The
 * Next button needs camera and storage permissions, both flags set, a non-empty name and an ID
 * number of at least 16 characters, and then a confirm dialog sends the submission. A successful
 * comparison result closes the screen and moves on to contact authentication.
 */
package com.android.business.module.authentication.realname;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.business.R;
import com.android.business.bean.UploadImageBean;
import com.android.business.bean.PictureComparisonBean;
import com.android.business.event.TakePhotoEvent;
import com.android.business.event.RealNameSuccessEvent;
import com.develop.widget.dialog.TipDialog;
import com.develop.widget.view.HeaderView;
import com.library.base.AppInit;
import com.library.base.base.BaseActivity;
import com.library.base.manager.ViewSwitchManager;
import com.library.base.utils.ImageCompressUtil;
import com.library.base.utils.ToastUtil;
import com.library.base.utils.XClickUtil;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.OnCompressListener;

@Route(path = "/Business/RealName")
public class RealNameActivity extends BaseActivity<RealNameContract.View, RealNameContract.Presenter> implements RealNameContract.View {

    /**
     * Request code checked in onActivityResult for camera results; the liveness screen is started
     * with request code 0, and onActivityResult tells the two apart by that code.
     */
    private static final int REQUEST_CODE_CAMERA = 100;
    /**
     * Selectors passed to requestPermissionAndOpen to choose which capture screen opens once
     * permissions are granted.
     */
    private static final int TYPE_ID_CARD = 0;
    private static final int TYPE_LIVENESS = 1;
    //标题栏
    private HeaderView headerView;
    //姓名输入框
    private EditText realNameEdit;
    //身份证号输入框
    private EditText idNumberEdit;
    //身份证布局
    private RelativeLayout idCardLayout;
    //身份证样图
    private ImageView idCardSampleImage;
    //身份证正面照图
    private ImageView idCardImage;
    //表情识别布局
    private RelativeLayout livenessLayout;
    //表情识别样图
    private ImageView livenessSampleImage;
    //表情识别图
    private ImageView livenessImage;
    /**
     * Normalized name and ID number from the last Next press; the dialog's confirm button submits
     * these fields, so they must be set before showTipDialog runs.
     */
    private String realName;
    private String idNumber;
    //下一步按钮
    private TextView nextButton;

    /**
     * When set, its string form replaces cameraFilePath before an OK camera result is compressed.
     */
    private Uri cameraUri;
    private String cameraFilePath;
    private TipDialog tipDialog;

    /**
     * Created in initData; the permission checks in onClick use it, so initData must run before
     * any click is handled.
     */
    private RxPermissions rxPermissions;

    //是否已上传了身份证
    private boolean idCardUploaded = false;
    //是否已上传了表情识别
    private boolean livenessUploaded = false;

    @Override
    public RealNameContract.Presenter createPresenter() {
        // The activity is passed as the Context that the presenter hands to its request callbacks.
        return new RealNamePresenter(this);
    }

    @Override
    public RealNameContract.View createView() {
        return this;
    }

    @Override
    public void initView() {
        headerView = findViewById(R.id.hvHeader);
        realNameEdit = findViewById(R.id.etRealName);
        idNumberEdit = findViewById(R.id.etIdNO);
        idCardLayout = findViewById(R.id.rlTakePhotoIdCard);
        idCardSampleImage = findViewById(R.id.ivIdCardPicSample);
        idCardImage = findViewById(R.id.ivIdCardPic);
        livenessLayout = findViewById(R.id.rlLivenessInteractive);
        livenessSampleImage = findViewById(R.id.ivLivenessInteractivePicSample);
        livenessImage = findViewById(R.id.ivLivenessInteractivePic);
        nextButton = findViewById(R.id.tvRealNameNext);

        // All three take this activity as their listener, and onClick dispatches on the view id.
        idCardLayout.setOnClickListener(this);
        livenessLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        headerView.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.lb7e629a6ab6432488826d6398db0476b;
    }

    @Override
    public void initData() {
        rxPermissions = new RxPermissions(this);
        // Logging of permission requests follows the app's debug flag.
        rxPermissions.setLogging(AppInit.DEBUG);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so a TakePhotoEvent from the camera
        // screen is delivered only while this activity exists, and the subscriber runs on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 摄像头拍照EventBus接收事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loan_onTakePhotoEvent(final TakePhotoEvent event) {
        // The sample image is hidden before compression finishes. The photo view stays empty until
        // onSuccess sets the bitmap, or onError brings the sample back.
        idCardSampleImage.setVisibility(View.GONE);
        idCardImage.setVisibility(View.VISIBLE);
        // Compression runs off the main thread; the upload starts from the compression callback,
        // and the bitmap is set back on the UI thread through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageCompressUtil.compressImage(RealNameActivity.this, event.getCameraFile(), new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final File file) {

                        // The type "idCard" is echoed back by the presenter, which lets
                        // setUploadImageResult set idCardUploaded.
                        getPresenter().uploadImage("idCard", "0", file);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Decodes the compressed file, not the original, for the preview.
                                idCardImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        onIdCardCompressError();
                    }
                });
            }
        }).start();


    }

    /**
     * Compression failed, so nothing is uploaded: with no earlier photo shown the sample comes
     * back, and the user is told.
     */
    private void onIdCardCompressError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null drawable means no photo has been shown yet, so an earlier photo stays
                // visible after a failed retake.
                if (idCardImage.getDrawable() == null) {
                    idCardSampleImage.setVisibility(View.VISIBLE);
                    idCardImage.setVisibility(View.GONE);
                }
                ToastUtil.showShortSafe(R.string.business_not_upload_image);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Returns early when XClickUtil.isFastDoubleClick reports true for this view.
        if (XClickUtil.isFastDoubleClick(v)) {
            return;
        }
        int id = v.getId();
        if (R.id.rlTakePhotoIdCard == id) {
            // The keyboard is hidden before the capture screen opens.
            hideKeyboard();
            requestPermissionAndOpen(TYPE_ID_CARD);
        } else if (R.id.rlLivenessInteractive == id) {
            hideKeyboard();
            requestPermissionAndOpen(TYPE_LIVENESS);
        } else if (R.id.tvRealNameNext == id) {
            // Checked with isGranted only, without asking; the requests are made when a photo area
            // is tapped.
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                if(idCardUploaded && livenessUploaded) {
                    // Trimmed, upper-cased and with runs of spaces collapsed, so "  ana   lee "
                    // becomes "ANA LEE".
                    realName = realNameEdit.getText().toString().trim().toUpperCase().replaceAll(" +", " ");
                    idNumber = idNumberEdit.getText().toString().trim();
                    // An empty name or ID number ends the press without any message.
                    if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idNumber)) {
                        // Only the length is checked: 15 characters gets the prompt, and 16 or
                        // more passes.
                        if (idNumber.length() < 16) {
                            ToastUtil.showShortSafe(R.string.business_id_card_input_prompt);
                            return;
                        }
                        showTipDialog();
                    }
                }else{
                    ToastUtil.showShortSafe(R.string.business_not_upload_image);
                }
            } else {
                ToastUtil.showShortSafe(R.string.business_permission_not_granted_prompt);
            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the ID number field's window token, which is the window shared with the name field.
        imm.hideSoftInputFromWindow(idNumberEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showTipDialog() {
        // The dialog is built once and reused; the confirm listener reads realName and idNumber
        // when tapped, so it sends the values from the latest Next press.
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
            tipDialog.setTextTitle(getString(R.string.business_dialog_title));
            tipDialog.setTextDes(getString(R.string.business_real_name_dialog_text));
            tipDialog.setButton1(getString(R.string.business_dialog_confirm), new TipDialog.DialogButtonOnClickListener() {
                @Override
                public void onClick(View v, TipDialog dialog) {
                    tipDialog.dismiss();
                    getPresenter().submitIdCardAndGetPictureComparisonResult(realName, idNumber);
                }
            });
            tipDialog.setButton2(getString(R.string.business_dialog_cancle), new TipDialog.DialogButtonOnClickListener() {
                @Override
                public void onClick(View v, TipDialog dialog) {
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }

    private void requestPermissionAndOpen(final int index) {
        // requestEachCombined emits one Permission for both; granted is true only if storage and
        // camera are both granted.
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (index == TYPE_ID_CARD) {
                                openCamera();
                            } else if (TYPE_LIVENESS == index) {
                                openLiveness();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtil.showShortSafe(R.string.business_permission_not_granted_prompt);
                        } else {
                            ToastUtil.showShortSafe(R.string.business_permission_not_granted_prompt);
                        }
                    }
                });
    }

    private void openCamera() {
        // The camera screen reports back through TakePhotoEvent, not through onActivityResult.
        ViewSwitchManager.gotoCameraActivity();
    }

    private void openLiveness() {
        Intent intent = new Intent(this, MotionLivenessActivity.class);
        // Difficulty, voice and the motion sequence are passed as the liveness screen's extras;
        // request code 0 keeps its result apart from REQUEST_CODE_CAMERA in onActivityResult.
        intent.putExtra("extra_difficulty", 2);
        intent.putExtra("extra_voice", true);
        int[] sequence = {0, 1, 3, 2};
        intent.putExtra("extra_sequences", sequence);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code first and the request code second. Camera results act only
        // on RESULT_OK, and the other branches return for them. A liveness result with RESULT_OK
        // loads the images directly, one with 257 or RESULT_CANCELED shows a canceled toast, and
        // any other code, such as 1, loads the images only when data is present and its error
        // extra is false.
        switch (resultCode) {
            default:
               if(requestCode==RealNameActivity.REQUEST_CODE_CAMERA) {
                   return;
               }
                if (data == null) {
                    return;
                }
                boolean isParseError = data.getBooleanExtra("result_deal_error_inner", false);
                if (isParseError) {
                    return;
                }
                loadLivenessImages();
                break;
            case 257:
                if(requestCode==RealNameActivity.REQUEST_CODE_CAMERA) {
                    return;
                }
                ToastUtil.showShortSafe(getString(R.string.common_error_detection_canceled));
                break;
            case Activity.RESULT_CANCELED:
                if(requestCode==RealNameActivity.REQUEST_CODE_CAMERA) {
                    return;
                }
                ToastUtil.showShortSafe(getString(R.string.common_error_detection_canceled));
                break;
            case Activity.RESULT_OK:
                if(requestCode==RealNameActivity.REQUEST_CODE_CAMERA) {
                    if (cameraUri != null) {
                        // cameraFilePath keeps its earlier value when cameraUri is null.
                        cameraFilePath = cameraUri.toString();
                    }
                    final File idCardFile = new File(cameraFilePath);
                    // Same compress, upload and preview flow as loan_onTakePhotoEvent.
                    idCardSampleImage.setVisibility(View.GONE);
                    idCardImage.setVisibility(View.VISIBLE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ImageCompressUtil.compressImage(RealNameActivity.this, idCardFile, new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(final File file) {

                                    getPresenter().uploadImage("idCard", "0", file);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            idCardImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                                        }
                                    });

                                }

                                @Override
                                public void onError(Throwable e) {
                                    onIdCardCompressError();
                                }
                            });
                        }
                    }).start();


                }else{
                    loadLivenessImages();
                }
                break;
        }

    }

    /**
     * 加载表情识别图片.
     */
    private void loadLivenessImages() {
        // RESULT_PATH is joined to each name by plain concatenation, so it must end with a
        // separator.
        File file = new File(MotionLivenessActivity.RESULT_PATH);
        // A missing or unreadable directory uploads nothing and leaves the sample image shown.
        if (!file.exists() || file.list() == null) {
            return;
        }

        String[] resultFileNames = file.list();
        List<String> resultFiles = new ArrayList<>();
        for(String name : resultFileNames) {
            int dotIndex = name.lastIndexOf('.');
            // Keeps names whose last extension is exactly lowercase jpg after a non-empty stem:
            // "a.jpg" passes, while "a.JPG" and ".jpg" do not.
            if (dotIndex > 0 && name.substring(dotIndex + 1).equals("jpg")) {
                String fullFilePath = MotionLivenessActivity.RESULT_PATH + name;
                resultFiles.add(fullFilePath);
            }
        }
        String type = String.valueOf(0);
        // The first image is shown as the preview whenever there is one.
        if (resultFiles.size() > 0) {
            livenessSampleImage.setVisibility(View.GONE);
            livenessImage.setVisibility(View.VISIBLE);
            // File.list gives no order guarantee, so which image becomes the preview depends on
            // the listing.
            livenessImage.setImageBitmap(BitmapFactory.decodeFile(resultFiles.get(0)));
        }
        // Files 0, 1 and 2 get the types "0", "1" and "2", and a fourth or later file keeps "2"
        // from the previous pass; with two files the uploads go out as types "0" and "1".
        for (int i = 0; i < resultFiles.size(); i++) {
            File livenessFile = new File(resultFiles.get(i));
            if (i == 0){
                type = String.valueOf(0);
            } else if (i == 1) {
                type = String.valueOf(1);
            } else if (i == 2){
                type = String.valueOf(2);
            }
            // Any successful liveness upload sets livenessUploaded, so one successful image is
            // enough for Next.
            getPresenter().uploadImage("liveness", type, livenessFile);
        }
    }

    @Override
    public void setUploadImageResult(UploadImageBean result) {
        // The flags only ever go from false to true, and a null result changes nothing.
        if (result != null) {
            if(result.getType().equals("idCard")){
                idCardUploaded = true;
            } else if(result.getType().equals("liveness")){
                livenessUploaded = true;
            }
        }
    }

    @Override
    public void setPictureComparisonResult(PictureComparisonBean result) {
        // On success the screen finishes, posts RealNameSuccessEvent, then opens contact
        // authentication, in that order.
        if (result != null && result.isStatus()) {
            //跳转至紧急联系人认证
            finish();
            EventBus.getDefault().post(new RealNameSuccessEvent());
            ViewSwitchManager.gotoContactAuthActivity();
        } else if (result != null) {
            ToastUtil.showShortSafe(result.getMessage());
        }
    }

}
