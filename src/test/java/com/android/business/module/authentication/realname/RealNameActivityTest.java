/*
 * Robolectric tests of RealNameActivity against a LoanServerStub whose address goes into the
 * loan.api.baseUrl property. The first test walks the accepted path: permission request, ID-card
 * photo through CameraActivity, liveness detection, then confirming name and ID. That submits to
 * the stub, finishes the screen, posts one RealNameSuccessEvent and opens ContactAuthActivity. The
 * second test walks each refusal in turn, down to an error returned by the server. Helpers drain
 * the paused main looper after each action.
 */
package com.android.business.module.authentication.realname;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.R;
import com.android.business.event.RealNameSuccessEvent;
import com.android.business.module.authentication.camera.CameraActivity;
import com.android.business.module.authentication.contact.ContactAuthActivity;
import com.android.business.stub.LoanServerStub;
import com.develop.widget.dialog.TipDialog;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RealNameActivityTest {
    /**
     * Order matters, because assertArrayEquals compares this array with the activity's request
     * element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * An 18-character ID number the activity accepts; the second test shows that a 15-character
     * one is refused.
     */
    private static final String ID = "110101199003071234";
    private ActivityController<RealNameActivity> controller;
    private RealNameActivity activity;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        System.setProperty("loan.api.baseUrl", LoanServerStub.start(0));
        // requests run on the calling thread; their results still come through the main looper
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        });
        EventBus.getDefault().register(this);
        // setup() takes the activity through creation to a resumed, visible state.
        controller = Robolectric.buildActivity(RealNameActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        EventBus.getDefault().unregister(this);
        // Restores the default schedulers so the trampoline override does not leak into other
        // tests.
        RxJavaPlugins.reset();
    }

    @Subscribe
    public void onPassed(RealNameSuccessEvent event) {
        events.add(event);
    }

    @Test
    public void photoLivenessAndConfirmLeadToContactAuth() throws Exception {
        // The permissions are not granted yet, so tapping the ID-card photo triggers the system
        // permission request.
        click(R.id.rlTakePhotoIdCard);
        // first time: the system asks, the user allows
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        // Robolectric does not deliver the result by itself, so the test passes it in by hand. The
        // activity then opens CameraActivity, which photoFromCamera expects next.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        photoFromCamera();
        liveness();

        // The stub must end up with "LI WEI": the activity trims the name, collapses inner runs of
        // spaces and upper-cases it.
        fill("  li   wei ", ID);
        click(R.id.tvRealNameNext);
        clickText(ShadowDialog.getLatestDialog(), R.string.business_dialog_confirm);
        assertEquals("LI WEI", LoanServerStub.stored("realName"));
        assertEquals(ID, LoanServerStub.stored("idNumber"));
        assertTrue(activity.isFinishing());
        assertEquals(1, events.size());
        assertEquals(ContactAuthActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextShowsEachPromptAndTheServerMessage() throws Exception {
        // Nothing is granted yet, so next is refused first with the permission prompt.
        click(R.id.tvRealNameNext);
        assertToast(R.string.business_permission_not_granted_prompt);
        // Granting directly, with no request, makes the missing-image prompt the next refusal, and
        // the later photo tap opens the camera at once.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        click(R.id.tvRealNameNext);
        assertToast(R.string.business_not_upload_image);
        click(R.id.rlTakePhotoIdCard);
        photoFromCamera();
        liveness();

        // A 15-character ID number is refused with the ID prompt.
        fill("li wei", "110101900307123");
        click(R.id.tvRealNameNext);
        assertToast(R.string.business_id_card_input_prompt);
        // Cleared so the null check below sees only toasts from the blank-name attempt.
        ShadowToast.reset();
        fill(" ", ID);
        click(R.id.tvRealNameNext);
        // A blank name is refused silently, with no toast and no confirmation TipDialog.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof TipDialog);

        fill("li wei", ID);
        click(R.id.tvRealNameNext);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and submits nothing, so the stub holds no name.
        clickText(dialog, R.string.business_dialog_cancle);
        assertFalse(dialog.isShowing());
        assertNull(LoanServerStub.stored("realName"));
        // Tapping next again shows the same dialog instance, which the confirm below clicks
        // through the earlier reference.
        click(R.id.tvRealNameNext);
        // a restarted back end holds no images
        System.setProperty("loan.api.baseUrl", LoanServerStub.start(0));
        // The confirm goes to the fresh stub, whose reply about the missing images is toasted. The
        // screen stays open and no event is posted.
        clickText(dialog, R.string.business_dialog_confirm);
        assertEquals("缺少身份证照片、人脸识别照片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(events.isEmpty());
    }

    /**
     * Follows the started intent into CameraActivity and acts as the camera app by writing a
     * 300×200 JPEG to the EXTRA_OUTPUT file. It then checks that the photo shows, the sample image
     * hides and the stub received idCard0.
     */
    private void photoFromCamera() throws Exception {
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), open.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera app writes its photo into the file it was given
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // RESULT_OK is sent with no data because the image already sits in the output file.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        ImageView photo = activity.findViewById(R.id.ivIdCardPic);
        // The photo shows up asynchronously, so this sleeps and drains the main looper up to 200
        // times, about 4 s in all, before asserting.
        for (int i = 0; i < 200 && photo.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(photo.getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.ivIdCardPicSample).getVisibility());
        assertNotNull(LoanServerStub.stored("idCard0"));
    }

    /**
     * Opens liveness detection, creates MotionLivenessActivity from the started intent and hands
     * its result back to the activity. It then expects three liveness uploads and a visible
     * preview.
     */
    private void liveness() {
        click(R.id.rlLivenessInteractive);
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The activity is only created; its result code and intent are then read from its shadow.
        MotionLivenessActivity detection = Robolectric.buildActivity(MotionLivenessActivity.class, open).create().get();
        shadowOf(activity).receiveResult(open, shadowOf(detection).getResultCode(), shadowOf(detection).getResultIntent());
        idle();
        for (String index : new String[]{"0", "1", "2"}) {
            assertNotNull(LoanServerStub.stored("liveness" + index));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivLivenessInteractivePic).getVisibility());
        assertNotNull(((ImageView) activity.findViewById(R.id.ivLivenessInteractivePic)).getDrawable());
    }

    private void fill(String name, String id) {
        ((EditText) activity.findViewById(R.id.etRealName)).setText(name);
        ((EditText) activity.findViewById(R.id.etIdNO)).setText(id);
    }

    /**
     * Advances the paused clock by one second, more than XClickUtil's 500 ms window, then clicks
     * and drains the queued work.
     */
    private void click(int id) {
        // past the double-click guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        idle();
    }

    private void clickText(Dialog dialog, int text) {
        assertTrue(dialog.isShowing());
        // Searches the dialog's whole view tree for the text, so no button id is needed. A missing
        // text gives null, and the click then throws, failing the test.
        findText(dialog.getWindow().getDecorView(), activity.getString(text)).performClick();
        idle();
    }

    private View findText(View view, String text) {
        // Depth-first search: the first TextView, buttons included, whose text equals the target
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void assertToast(int text) {
        // Checks only the latest toast, so an earlier toast with the same text does not count.
        assertEquals(activity.getString(text), ShadowToast.getTextOfLatestToast());
    }

    private static void idle() {
        // Runs every task queued on the main looper now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
