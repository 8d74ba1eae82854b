package com.didichuxing.security.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.test.core.app.ApplicationProvider;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.PageAction;
import com.didi.safety.onesdk.SdkResult;
import com.didi.safety.onesdk.business.GuideConfig;
import com.didi.safety.onesdk.business.base.BaseParams;
import com.didi.safety.onesdk.business.detect.DetectConfig;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.detect.RecordResult2;
import com.didi.safety.onesdk.business.guide.GuideCallback;
import com.didi.safety.onesdk.business.guide.GuidePresenter;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.BankcardResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner.BankcardDetectBean;
import com.didichuxing.alphaonesdk.databean.doorgod.DoorGodResultBean;
import com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner.DoorGodDetectBean;
import com.didichuxing.security.ocr.album.BankcardGuide;
import com.didichuxing.security.ocr.album.BankcardScanner;
import com.didichuxing.security.ocr.bankcard.BankcardStateHandler;
import com.didichuxing.security.ocr.detection.OcrTipFragment;
import com.didichuxing.security.ocr.detection.ShannonDetectionView;
import com.didichuxing.security.ocr.doorgod.ConfirmImagePage;
import com.didichuxing.security.ocr.doorgod.DoorGodDetectStrategy;
import com.didichuxing.security.ocr.doorgod.fragment.FailedFragment;
import com.didichuxing.security.ocr.eid.EidGuidePresenter;
import com.didichuxing.security.ocr.guide.DetectionGuideView;
import com.didichuxing.security.ocr.eid.EidStatePage;
import com.didichuxing.security.ocr.eid.GuideListener;
import com.didichuxing.security.ocr.eid.IdCardDetectPresenter;
import com.didichuxing.security.ocr.eid.IdCardGuidePage;
import com.didichuxing.security.ocr.eid.OcrCallback;
import com.didichuxing.security.ocr.view.ScanView;
import com.peltelin.driver.R;
import com.peltelin.driver.testing.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerificationPagesTest {

    private final GuideResponseResult.Card resultPagesCard = copy(RecordResult2.uiConfig);

    @After
    public void tearDown() {
        // The kit's session and the result pages' shared card are once-per-process.
        OneSdkManager.setOneSdkParam(null);
        RecordResult2.uiConfig.algoModelSwitch = resultPagesCard.algoModelSwitch;
        RecordResult2.uiConfig.confirmUploadPageHintWriting = resultPagesCard.confirmUploadPageHintWriting;
        RecordResult2.uiConfig.cardImgDesc = resultPagesCard.cardImgDesc;
    }

    private static GuideResponseResult.Card copy(GuideResponseResult.Card card) {
        GuideResponseResult.Card copy = new GuideResponseResult.Card();
        copy.algoModelSwitch = card.algoModelSwitch;
        copy.confirmUploadPageHintWriting = card.confirmUploadPageHintWriting;
        copy.cardImgDesc = card.cardImgDesc;
        return copy;
    }

    /** A collection running in the kit, with the card its page is opened for. */
    private static BaseParams runningCollection(GuideResponseResult.Card card) {
        OneSdkManager.init(ApplicationProvider.getApplicationContext());
        OneSdkManager.setOneSdkParam(new OneSdkParam.Builder().setBizCode(8).build());
        card.viewColor = new GuideResponseResult.ViewColor();
        card.viewColor.themeColor = "#FF6600";
        BaseParams params = new BaseParams();
        params.card = card;
        params.bizCode = 8;
        return params;
    }

    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static FragmentActivity show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void theFailedPageHandsTheDriversChoiceOnInItsColours() {
        GuideResponseResult.ViewColor colors = new GuideResponseResult.ViewColor();
        colors.themeColor = "#FFFFFF";
        List<String> heard = new ArrayList<>();
        FailedFragment page = FailedFragment.newInstance("Not clear", "Hold <b>still</b>", colors);
        page.listener = new FailedFragment.Listener() {
            @Override
            public void onRecaptureClick() {
                heard.add("recapture");
            }

            @Override
            public void onIknowClick() {
                heard.add("iknow");
            }
        };
        FragmentActivity activity = show(page);

        assertEquals("Not clear", ((TextView) activity.findViewById(R.id.fail_title)).getText().toString());
        assertEquals("Hold still", ((TextView) activity.findViewById(R.id.fail_msg)).getText().toString());
        Button recapture = activity.findViewById(R.id.recapture_btn);
        // A light theme colour gets dark text.
        assertEquals(Color.BLACK, recapture.getCurrentTextColor());
        recapture.performClick();
        activity.findViewById(R.id.iknow_btn).performClick();
        assertEquals(List.of("recapture", "iknow"), heard);
    }

    @Test
    public void theCarRequirementPageMarksThePlateShowsItsPictureAndClosesOnTheCloseButton() {
        int[] dismissed = {0};
        com.didichuxing.security.carface.guide.CaptureRequireFragment page =
                com.didichuxing.security.carface.guide.CaptureRequireFragment.newInstance(null, "Car photo",
                        "Whole car", R.drawable.hh_main_main_order_info_voice_1, "A12345", true,
                        () -> dismissed[0]++, "#FF0000");
        FragmentActivity activity = show(page);

        TextView notice = activity.findViewById(R.id.notification_text);
        assertTrue(notice.getText().toString().contains("A12345"));
        ImageView picture = activity.findViewById(R.id.capture_require_image);
        Await.await(() -> picture.getDrawable() != null);

        activity.findViewById(R.id.capture_require_close).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, dismissed[0]);
        assertFalse(page.isAdded());
    }

    @Test
    public void theCarShootingRequirementsComeBackWhenTheirPageIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                com.didichuxing.security.carface.detect.DetectFragment.newInstance("scene", "A12345", null, 0, "token",
                        false, null, "#FF0000")).commitNow();

        FragmentActivity recreated = controller.recreate().get();

        assertEquals(recreated.getString(R.string.dcf_carface_shoot_require_pic),
                ((TextView) recreated.findViewById(R.id.shannon_capture_require_info_content)).getText().toString());
        assertEquals(Color.RED, ((TextView) recreated.findViewById(R.id.notification_text)).getCurrentTextColor());
    }

    @Test
    public void theCarRequirementPageComesBackInItsColourWhenItsPageIsRecreatedAndStillCloses() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                com.didichuxing.security.carface.guide.CaptureRequireFragment.newInstance(null, "Car photo", "Whole car",
                        R.drawable.hh_main_main_order_info_voice_1, "A12345", true, () -> { }, "#FF0000")).commitNow();

        FragmentActivity recreated = controller.recreate().get();

        android.text.Spanned notice = (android.text.Spanned) ((TextView) recreated.findViewById(R.id.notification_text)).getText();
        assertEquals(Color.RED, notice.getSpans(0, notice.length(), android.text.style.ForegroundColorSpan.class)[0].getForegroundColor());
        recreated.findViewById(R.id.capture_require_close).performClick();
        recreated.getSupportFragmentManager().executePendingTransactions();
        assertNull(recreated.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    @Test
    public void theCarDetectPageShowsTheSameTipAgainAfterARecapture() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.didichuxing.security.carface.hundredthirtysixkfhbxuvo.CarFaceDetectPage page =
                new com.didichuxing.security.carface.hundredthirtysixkfhbxuvo.CarFaceDetectPage();
        page.init(activity, (DetectPresenter) null);
        page.setTipText("Aim at the whole car");

        page.setUploaded(true);
        page.setUploaded(false);
        page.setTipText("Aim at the whole car");

        assertEquals("Aim at the whole car", ((TextView) activity.findViewById(R.id.carface_detect_tip)).getText().toString());
    }

    @Test
    public void theCarGuideTellsItsShownVolumeButtonFromTheVolumeBeingOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.didichuxing.security.carface.hundredthirtysixkfhbxuvo.CarFaceGuideView page =
                new com.didichuxing.security.carface.hundredthirtysixkfhbxuvo.CarFaceGuideView();
        page.init(activity, new com.didi.safety.onesdk.business.guide.GuideParams(null));

        page.setVolumeVisible(true);
        page.setVolumeOn(false);

        assertTrue(page.isVolumeVisible());
        assertFalse(page.isVolumeOn());
    }

    @Test
    public void theEidGuideShowsTheCardAndOffersTheBackupCardOnAPhoneWithoutNfc() {
        GuideResponseResult.Card card = new GuideResponseResult.Card();
        card.hintWritingTitle = "Read your eID";
        card.cardImgDesc = "Your second-generation ID card";
        card.backupCard = List.of("ID_CARD_PHOTO");
        BaseParams params = runningCollection(card);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EidGuidePresenter presenter = new EidGuidePresenter(activity, params);
        List<SdkResult> results = new ArrayList<>();
        presenter.setListener(new GuideListener() {
            @Override
            public void onResult(SdkResult result) {
                results.add(result);
            }

            @Override
            public void onMessage(String msg) {
            }
        });
        IdCardGuidePage page = new IdCardGuidePage();
        page.init(activity, presenter);

        presenter.attachPage(page);

        assertEquals("Read your eID", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Your second-generation ID card", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        // The host has no NFC: the page offers the backup card, which the driver takes.
        AlertDialog dialog = latestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_try_capture).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(SdkResult.USE_BACKUP_NO_NFC), results);
        presenter.onLeave();
    }

    @Test
    public void theEidStatePageGuidesTheCardThenAsksForNfcAndHandsTheBackupChoiceOn() {
        GuideResponseResult.Card card = new GuideResponseResult.Card();
        card.hintWriting = "Hold the card to the back of the phone";
        card.backupCard = List.of("ID_CARD_PHOTO");
        BaseParams params = runningCollection(card);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IdCardDetectPresenter presenter = new IdCardDetectPresenter(activity, params, new DetectConfig());
        List<PageAction> actions = new ArrayList<>();
        presenter.setOcrCallback(new OcrCallback() {
            @Override
            public void onReqId(String reqId) {
            }

            @Override
            public void onPageAction(PageAction action) {
                actions.add(action);
            }
        });
        EidStatePage page = new EidStatePage();
        page.init(activity, presenter);

        presenter.bindStep(page);
        assertEquals(page.STATE_GUIDE, page.getState());
        assertEquals(card.hintWriting, ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());

        presenter.setCanStart(true);
        // NFC is off here: the page asks to open it and offers the backup card.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(PageAction.NFC_OPEN), actions);
        presenter.onDestroy();
    }

    @Test
    public void theEidStatePageReadsThroughNfcAndPausesWhileAnotherPageCoversIt() {
        GuideResponseResult.Card card = new GuideResponseResult.Card();
        card.hintWriting = "Hold the card to the back of the phone";
        BaseParams params = runningCollection(card);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(activity);
        shadowOf(nfc).setEnabled(true);
        IdCardDetectPresenter presenter = new IdCardDetectPresenter(activity, params, new DetectConfig());
        EidStatePage page = new EidStatePage();
        page.init(activity, presenter);
        presenter.bindStep(page);

        presenter.setCanStart(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(nfc).isInReaderMode());
        assertEquals(300, shadowOf(nfc).getReaderModeExtras().getInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY));
        // A page shown over the reading pauses it; closing that page reads again.
        presenter.showFragment(new Fragment());
        assertFalse(shadowOf(nfc).isInReaderMode());
        presenter.removeFragment();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(nfc).isInReaderMode());
        presenter.onDestroy();
    }

    @Test
    public void theBankCardAlbumGuideAndScannerShowTheCardsSettingsAndFinishWithTheHostsAction() {
        GuideResponseResult.Card card = new GuideResponseResult.Card();
        card.cardName = "DZ_X1";
        card.albumUploadSwitch = true;
        BaseParams params = runningCollection(card);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        GuideConfig guide = new BankcardGuide(activity, params).buildGuideConfig();
        assertEquals(R.raw.safety_god_sound_electronic_xsz, guide.getSoundResId());
        assertTrue(guide.isAlbumUploadSwitch());

        List<CharSequence> shown = new ArrayList<>();
        ScanView scanPage = new ScanView() {
            @Override
            public void setHintText(CharSequence hint) {
                shown.add(hint);
            }

            @Override
            public void setHintTitle(String title) {
                shown.add(title);
            }

            @Override
            public boolean isResultVisible() {
                return true;
            }

            @Override
            public void resetState() {
            }
        };
        BankcardScanner scanner = new BankcardScanner(activity, params, new DetectConfig(), null);
        scanner.attachView(scanPage);
        // No hint from the card: an empty one, then the album's title.
        assertEquals(List.of("", activity.getString(R.string.safety_onesdk_album_pic_hint_writing)), shown);
        assertEquals("resultpg", scanner.getPageName());
        int[] finished = {0};
        scanner.setFinishAction(() -> finished[0]++);
        scanner.runFinishAction();
        assertEquals(1, finished[0]);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theDoorGodConfirmStepDescribesThePictureAndOffersItsConfirmPanel() {
        RecordResult2.uiConfig.algoModelSwitch = false;
        RecordResult2.uiConfig.confirmUploadPageHintWriting = "Check the <b>photo</b>";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        ResultPage resultPage = new ResultPage(shown);
        ConfirmImagePage step = new ConfirmImagePage(new OcrConfig(3, true), activity, new BaseParams(), new DetectConfig());

        step.onEnter(resultPage);
        step.onResume();

        assertEquals(List.of("desc:请确认是否使用该图片", "hint:Check the photo", "desc:请确认使用该图片", "panel"), shown);
        assertTrue(step.isResultPage());
        assertEquals("resultpg", step.getPageName());
    }

    @Test
    public void theDoorGodStrategyPromptsForTheCardPassesAGoodFrameAndNamesAWrongCard() {
        GuideResponseResult.Card card = new GuideResponseResult.Card();
        card.algoType = 3;
        card.cardImgDesc = "行驶证";
        card.dectConf = 0.5f;
        card.blurThreshold = 0.9f;
        card.reflectiveScore = 0.9f;
        card.toFarScore = 0.05f;
        card.toCloseScore = 0.8f;
        runningCollection(card);
        TextView tip = new TextView(ApplicationProvider.getApplicationContext());
        DetectController controller = new DetectController(
                new DetectSession(ApplicationProvider.getApplicationContext(), card), tip);
        DoorGodDetectStrategy strategy = new DoorGodDetectStrategy(controller);

        strategy.showPrompt();
        assertEquals("请将行驶证完整置于拍摄框内", tip.getText().toString());

        DetectResultBean frame = doorGodFrame(3);
        assertFalse(strategy.processResult(frame, 640, 480, false));
        assertTrue(strategy.isDetected(frame, 640, 480));

        DetectResultBean otherCard = doorGodFrame(5);
        strategy.processResult(otherCard, 640, 480, false);
        assertFalse(strategy.isDetected(otherCard, 640, 480));
        assertEquals(OneSdkManager.getString(R.string.safety_onesdk_detection_wrong_card),
                strategy.getStateMessage(otherCard, 640, 480));
        assertEquals(1, strategy.getStateCode(otherCard, 640, 480));
    }

    @Test
    public void theBankCardScanTakesACompleteCardAtAReadableDistanceAndHintsOtherwise() {
        GuideResponseResult.Card card = new GuideResponseResult.Card();
        card.algoModelSwitch = true;
        runningCollection(card);
        DetectController controller = new DetectController(
                new DetectSession(ApplicationProvider.getApplicationContext(), card),
                new TextView(ApplicationProvider.getApplicationContext()));
        BankcardStateHandler scan = new BankcardStateHandler(controller);
        assertFalse(scan.isModelDisabled());

        DetectResultBean far = bankcardFrame(1, 0.10f);
        assertFalse(scan.onDetectResult(far, 640, 480, false));
        assertFalse(scan.isOk(far, 640, 480));
        assertEquals(OneSdkManager.getString(R.string.safety_onesdk_too_far), scan.getHintText(far, 640, 480));
        assertEquals(3, scan.getStateIndex(far, 640, 480));

        DetectResultBean good = bankcardFrame(1, 0.30f);
        scan.onDetectResult(good, 640, 480, false);
        assertTrue(scan.isOk(good, 640, 480));
        assertEquals(0, scan.getStateIndex(good, 640, 480));

        DetectResultBean none = bankcardFrame(0, 0f);
        scan.onDetectResult(none, 640, 480, false);
        assertEquals(OneSdkManager.getString(R.string.safety_onesdk_please_adjust_bankcard), scan.getHintText(none, 640, 480));
    }

    @Test
    public void theCardRequirementPageShowsItsTextAndPictureKeepsTheBackKeyAndClosesOnItsButton() {
        com.didichuxing.security.ocr.guide.CaptureRequireFragment page =
                com.didichuxing.security.ocr.guide.CaptureRequireFragment.newInstance(null, "Driving licence",
                        "The <b>whole</b> card", R.drawable.hh_main_main_order_info_voice_1);
        FragmentActivity activity = show(page);

        assertEquals("Driving licence",
                ((TextView) activity.findViewById(R.id.shannon_capture_require_info_title)).getText().toString());
        assertEquals("The whole card",
                ((TextView) activity.findViewById(R.id.shannon_capture_require_info_content)).getText().toString());
        ImageView picture = activity.findViewById(R.id.capture_require_image);
        Await.await(() -> picture.getDrawable() != null);
        View root = page.getView();
        assertTrue(root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        activity.findViewById(R.id.capture_require_close).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(page.isAdded());
    }

    @Test
    public void theDocumentGuideShowsTheAlbumEntryAndHandsItsTapsToThePresenter() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> taps = new ArrayList<>();
        GuidePresenter presenter = new GuidePresenter() {
            @Override
            public void startAlbumCapture() {
                taps.add("album");
            }

            @Override
            public void onClose() {
                taps.add("close");
            }
        };
        DetectionGuideView page = new DetectionGuideView();
        page.init(activity, (GuideCallback) presenter);

        page.setInfoContent("Lay the card <b>flat</b>");
        page.showAlbumEntry(true);

        assertEquals("Lay the card flat",
                ((TextView) activity.findViewById(R.id.shannon_guide_info_content)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.start_capture).getVisibility());
        activity.findViewById(R.id.album_buttom).performClick();
        activity.findViewById(R.id.shannon_guide_close).performClick();
        assertEquals(List.of("album", "close"), taps);
    }

    @Test
    public void theDocumentDetectPageCapturesOpensItsTipsAndQuitsThroughItsPresenter() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] captures = {0};
        DetectPresenter presenter = new DetectPresenter(activity, new BaseParams(), new DetectConfig(), null) {
            @Override
            public void onCaptureClick() {
                captures[0]++;
            }
        };
        ShannonDetectionView page = new ShannonDetectionView();
        page.initView(activity, presenter);

        activity.findViewById(R.id.shannon_detect_capture).performClick();
        assertEquals(1, captures[0]);
        activity.findViewById(R.id.shannon_detect_shoot_require).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(R.id.shannon_detection_fragment_container) instanceof OcrTipFragment);
        activity.findViewById(R.id.shannon_detection_quit).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A bank card frame: found (flag 1) and complete with the card's share of the image, or none (flag 0). */
    private static DetectResultBean bankcardFrame(int flag, float ratio) {
        BankcardResultBean result = new BankcardResultBean();
        result.result_flag = flag;
        result.complete = 1;
        result.ratio = ratio;
        result.detection_result = new BankcardDetectBean[] {null};
        DetectResultBean bean = new DetectResultBean();
        bean.bankcardResultBean = result;
        return bean;
    }

    /** A sharp, well-lit card of the given label filling a good part of a 640x480 frame. */
    private static DetectResultBean doorGodFrame(int label) {
        DoorGodDetectBean box = new DoorGodDetectBean();
        box.label = label;
        box.prob = 0.9f;
        box.x1 = 100;
        box.y1 = 100;
        box.x2 = 500;
        box.y2 = 400;
        DoorGodResultBean result = new DoorGodResultBean();
        result.detection_result = new DoorGodDetectBean[] {box};
        result.quality_result = new DoorGodResultBean.QualityResult();
        result.quality_result.prob_qualityCar = 0.9f;
        result.quality_result.prob_blurCar = 0.1f;
        result.quality_result.prob_reflectiveCar = 0.1f;
        result.screen_result = new DoorGodResultBean.ScreenResult();
        DetectResultBean bean = new DetectResultBean();
        bean.doorGodResultBean = result;
        return bean;
    }

    /** The capture page the confirm step is entered from, showing the picture taken. */
    private static class ResultPage extends DetectView implements RecordResult2 {
        private final List<String> shown;

        ResultPage(List<String> shown) {
            this.shown = shown;
        }

        @Override
        public void setImageDesc(String desc) {
            shown.add("desc:" + desc);
        }

        @Override
        public void showConfirmPanel() {
            shown.add("panel");
        }

        @Override
        public boolean isShowing() {
            return true;
        }

        @Override
        public View findView(View root) {
            return root;
        }

        @Override
        public void setProgressVisible(boolean visible) {
        }

        @Override
        public void setHintText(CharSequence text) {
            shown.add("hint:" + text);
        }

        @Override
        public void setButtonText(String text) {
        }

        @Override
        public void setTitleText(String text) {
        }

        @Override
        public void setConfirmVisible(boolean visible) {
        }

        @Override
        public void setRetakeVisible(boolean visible) {
        }
    }
}
