/*
 * Drives the app through real-name verification and bank-card binding under Robolectric, checking
 * both the screens and the rows the backend stores. Each test registers a fresh number, grants
 * storage and camera permissions and opens settings. It then walks a submission through its
 * states: submitted, pending, rejected, resubmitted and passed. Each Thread.sleep(2100) outlasts
 * the two-second review, so the next visit to the entry sees the reviewed status. The static
 * helpers resubmit, pickDate, handHeldPhotos and cardPhoto hold UI sequences that both tests
 * share, and each expects the screen that precedes it to be in front.
 */
package com.zenralin.app;

import static com.zenralin.app.AppDriver.tapText;
import static com.zenralin.app.AppDriver.tapDialogButton;
import static com.zenralin.app.AppDriver.galleryPicture;
import static com.zenralin.app.AppDriver.pickPictures;
import static com.zenralin.app.AppDriver.grantPermissions;
import static com.zenralin.app.AppDriver.waitUntil;
import static com.zenralin.app.AppDriver.click;
import static com.zenralin.app.AppDriver.next;
import static com.zenralin.app.AppDriver.pump;
import static com.zenralin.app.AppDriver.type;
import static com.zenralin.app.AppDriver.visibleTexts;
import static com.zenralin.app.ProfileJobsTest.backTo;
import static com.zenralin.app.ProfileJobsTest.pickers;
import static com.zenralin.app.ProfileJobsTest.register;
import static com.zenralin.app.ProfileJobsTest.row;
import static com.zenralin.app.ProfileJobsTest.rows;
import static com.zenralin.app.ProfileJobsTest.sendCode;
import static com.zenralin.app.ProfileJobsTest.settings;
import static com.zenralin.app.ProfileJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.zenralin.app.ProfileJobsTest.Json;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.mine.bankcard.BankCardActivity;
import com.zenralin.app.ui.mine.bankcard.BankCardBindSuccActivity;
import com.zenralin.app.ui.mine.bankcard.CommitResultActivity;
import com.zenralin.app.ui.mine.bankcard.FailureActivity;
import com.zenralin.app.ui.mine.bankcard.PhotoVerifyActivity;
import com.zenralin.app.ui.mine.setup.RealNameAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Real name and bank card, from Mine ▸ 设置. The backend reviews a submission
 * two seconds after it arrives (expired identity cards and unknown card numbers fail).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileRealNameBankTest {

    /**
     * Walks the form's validation toasts in the order submit reports them: name, ID number, start
     * date, then number validity. Only after all of those pass does submit lead on to the photo
     * step.
     */
    @Test
    public void realNameIsSubmittedFailsIsResubmittedAndPasses() throws Exception {
        MainActivity main = AppDriver.main();
        register(main, "13900000501");
        grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity setUp = settings(main);
        assertEquals("未认证", text(setUp, R.id.tv_identity_status));

        click(setUp, R.id.setup_auth);
        Activity form = next(setUp, 3000);
        assertTrue(form instanceof RealNameAuthActivity);
        // The OCR service is not reached here: the picture is not recognised, the fields are typed.
        click(form, R.id.rl_ocr_front);
        pickPictures(form, galleryPicture("id-front.png"));
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast());
        click(form, R.id.header_right);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.name_idcard, "陈一鸣");
        ((android.widget.TextView) form.findViewById(R.id.name_idcard)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);// the keyboard's 完成
        click(form, R.id.header_right);
        // Filling the name moves the first failing check on to the ID number field.
        assertEquals("请输入身份证", ShadowToast.getTextOfLatestToast());
        type(form, R.id.number_idcard, "330102199001011235");
        click(form, R.id.header_right);
        assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast());
        pickDate(form, R.id.tv_start_time, 2006, 5, 1);
        pickDate(form, R.id.tv_end_time, 2016, 5, 1);
        click(form, R.id.header_right);
        // This number differs from the accepted one only in its last digit. It is rejected only
        // after every field is filled, so the number check runs last.
        assertEquals("请输入正确的身份证", ShadowToast.getTextOfLatestToast());
        type(form, R.id.number_idcard, "330102199001011234");
        click(form, R.id.header_right);
        Activity result = handHeldPhotos(form);
        assertEquals("身份证正在审核中...", text(result, R.id.tv_audit));
        JsonObject identity = row("identities", "name", "陈一鸣");
        // Status 2 is the row's value while the submission awaits review; after a passing review
        // it becomes 1, as checked further down.
        assertEquals(2, identity.get("status").getAsInt());
        // The month passes to the wheel as is and is stored zero-padded: pickDate(…, 2016, 5, 1)
        // is stored as 20160501.
        assertEquals("20160501", Json.str(identity, "validity_end"));
        click(result, R.id.commit);
        backTo(setUp);

        // Pending: the entry opens the result page again.
        click(setUp, R.id.setup_auth);
        Activity pending = next(setUp, 3000);
        assertTrue(pending instanceof CommitResultActivity);
        click(pending, R.id.header_left);
        backTo(setUp);

        // Reviewed: the card had expired, so it failed; resubmit with the 长期 box.
        Thread.sleep(2100);
        click(setUp, R.id.setup_auth);
        Activity failure = next(setUp, 3000);
        assertTrue(failure instanceof FailureActivity);
        assertEquals("身份证审核失败", text(failure, R.id.tv_audit));
        assertEquals("身份证已过期，请使用有效期内的身份证重新提交", text(failure, R.id.tv_contents));
        // The failure page finishes itself, so the next page is looked up as started from the
        // failure activity, not from settings.
        resubmit(failure);
        Activity again = next(failure, 3000);
        assertTrue(again instanceof RealNameAuthActivity);
        // The form comes back prefilled with the earlier submission's name.
        assertEquals("陈一鸣", text(again, R.id.name_idcard));
        click(again, R.id.cb_is_forever);
        // Checking the box replaces the end date with 长期, which is also what the stored
        // validity_end becomes.
        assertEquals("长期", text(again, R.id.tv_end_time));
        click(again, R.id.header_right);
        result = handHeldPhotos(again);
        click(result, R.id.commit);
        backTo(setUp);

        Thread.sleep(2100);
        // Settings is left and opened again so that its status label is read after the passing
        // review.
        click(setUp, R.id.header_left);
        setUp = settings(main);
        assertEquals("已认证", text(setUp, R.id.tv_identity_status));
        click(setUp, R.id.setup_auth);
        Activity passed = next(setUp, 3000);
        assertTrue(passed instanceof RealNameAuthActivity);
        assertTrue(visibleTexts(passed).contains("已完成实名认证"));
        assertEquals("陈一鸣", text(passed, R.id.name_idcard));
        identity = row("identities", "name", "陈一鸣");
        assertEquals(1, identity.get("status").getAsInt());
        assertEquals("长期", Json.str(identity, "validity_end"));
        // The accepted ID number is also copied onto the user's row.
        assertEquals("330102199001011234", Json.str(row("users", "cellphone", "13900000501"), "identity"));

        // With a real name, setting the pay password asks for the ID number too (the password checks).
        click(passed, R.id.header_left);
        backTo(setUp);
        click(setUp, R.id.setup_safe);
        Activity safe = next(setUp, 3000);
        pump(1000);
        click(safe, R.id.rl_set_pay_pwd);
        Activity pay = next(safe, 3000);
        pump(1000);
        assertTrue(pay.findViewById(R.id.ll_idcard_in_paypwd).isShown());
        // The verification code is read straight from the test server for this phone number.
        sendCode(pay, "13900000501");
        type(pay, R.id.verify_code, AppDriver.server().captcha("13900000501"));
        type(pay, R.id.new_pay_pwd, "135790");
        click(pay, R.id.submit);
        // The ID number is asked for only because real name has passed. A number failing
        // validation gets a different toast from an empty one.
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.idCard_number, "330102199001011235");
        click(pay, R.id.submit);
        assertEquals("请您输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.idCard_number, "330102199001011234");
        click(pay, R.id.submit);
        backTo(setUp);
        // The success toast is read after returning to settings, and the stored pay password must
        // equal the typed one.
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("135790", Json.str(row("users", "cellphone", "13900000501"), "pay_password"));
    }

    /**
     * The bank-card entry is refused until real name passes. The first card number is then
     * rejected by review and the second passes; the card is unbound, and the card form is driven
     * on its own.
     */
    @Test
    public void bankCardNeedsRealNameIsReviewedBoundAndUnbound() throws Exception {
        MainActivity main = AppDriver.main();
        register(main, "13900000511");
        grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity setUp = settings(main);
        click(setUp, R.id.setup_bankcard);
        // Without a passed identity the entry stays on settings and only shows this toast.
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());

        // Real name first (typed, 长期, photos), passed by the backend's review.
        click(setUp, R.id.setup_auth);
        Activity form = next(setUp, 3000);
        type(form, R.id.name_idcard, "周小雨");
        type(form, R.id.number_idcard, "330105199203152245");
        pickDate(form, R.id.tv_start_time, 2012, 3, 15);
        click(form, R.id.cb_is_forever);
        click(form, R.id.header_right);
        click(handHeldPhotos(form), R.id.commit);
        backTo(setUp);
        final Activity settings = setUp;
        // Waiting for 认证中 confirms the submission reached the backend before the review delay is
        // slept out.
        waitUntil(() -> "认证中".equals(text(settings, R.id.tv_identity_status)), 3000);
        Thread.sleep(2100);

        // No card yet: photo verification, with its checked mistakes; an unknown number.
        click(setUp, R.id.setup_bankcard);
        Activity photo = next(setUp, 3000);
        assertTrue(photo instanceof PhotoVerifyActivity);
        // Photo verification checks the photo before the card number, so an empty form reports the
        // missing photo first.
        click(photo, R.id.submit);
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        cardPhoto(photo);
        click(photo, R.id.submit);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        // The backend does not know this number, so review rejects it with the mismatch reason
        // checked below.
        type(photo, R.id.et_card_number, "6200001234567890");
        click(photo, R.id.submit);
        Activity result = next(photo, 3000);
        assertEquals("银行卡正在审核中...", text(result, R.id.tv_audit));
        click(result, R.id.commit);
        backTo(setUp);

        // Rejected: the reason, then resubmit with the right number.
        Thread.sleep(2100);
        click(setUp, R.id.setup_bankcard);
        Activity failure = next(setUp, 3000);
        assertTrue(failure instanceof FailureActivity);
        assertEquals("银行卡审核失败", text(failure, R.id.tv_audit));
        assertEquals("银行卡号与照片不符，请核对后重新提交", text(failure, R.id.tv_contents));
        resubmit(failure);
        photo = next(failure, 3000);
        assertTrue(photo instanceof PhotoVerifyActivity);
        cardPhoto(photo);
        type(photo, R.id.et_card_number, "6217000098765432107");
        click(photo, R.id.submit);
        click(next(photo, 3000), R.id.commit);
        backTo(setUp);
        // While the resubmission is pending, the entry opens the result page rather than the form.
        click(setUp, R.id.setup_bankcard);
        Activity pending = next(setUp, 3000);
        assertTrue(pending instanceof CommitResultActivity);
        click(pending, R.id.header_left);
        backTo(setUp);

        // Passed: the bound card, then unbinding it.
        Thread.sleep(2100);
        click(setUp, R.id.setup_bankcard);
        Activity bound = next(setUp, 3000);
        assertTrue(bound instanceof BankCardBindSuccActivity);
        assertEquals("临溪农商银行", text(bound, R.id.tv_bank_name));
        assertEquals("6217000098765432107", text(bound, R.id.et_card_number));
        JsonObject card = row("bank_cards", "account", "6217000098765432107");
        assertEquals("pass", Json.str(card, "status"));
        // The header's right button unbinds. Confirming the dialog deletes the backend row and
        // returns to settings with a toast.
        click(bound, R.id.header_right);
        tapDialogButton("确定");
        backTo(setUp);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("bank_cards", "account", "6217000098765432107").isEmpty());
        // Pumping gives settings time to refresh its bank status label to 未绑定.
        pump(1000);
        assertEquals("未绑定", text(setUp, R.id.tv_bank_status));

        // The card form (nothing in the app starts it), from its own first screen, with the
        // card state the entry just cached (no card): the bank list and the card check.
        click(setUp, R.id.setup_bankcard);
        next(setUp, 3000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankCardActivity.class);
        intent.putExtra("from", "SetUpActivity");
        Activity form2 = AppDriver.start(intent);
        click(form2, R.id.ll_add_bank);
        Activity banks = next(form2, 3000);
        pump(1000);
        // The bank list page must show all three banks once loaded.
        assertTrue(visibleTexts(banks).containsAll(java.util.Arrays.asList("江澄银行", "临溪农商银行", "岭北商业银行")));
        tapText(banks.getWindow().getDecorView(), "江澄银行");
        backTo(form2);
        assertEquals("江澄银行", text(form2, R.id.tv_bank_name));
        // This number belongs to the bank picked earlier in the test, not to the one just chosen.
        // Next therefore reports the mismatch toast and stays on the form.
        type(form2, R.id.et_card_number, "6217000098765432107");
        click(form2, R.id.bankcard_next);
        pump(1000);
        assertEquals("选择银行与卡号所属银行不一致，请重新选择", ShadowToast.getTextOfLatestToast());
        click(form2, R.id.select_bank);
        banks = next(form2, 3000);
        pump(1000);
        tapText(banks.getWindow().getDecorView(), "临溪农商银行");
        backTo(form2);
        // With the matching bank chosen, next leads to photo verification.
        click(form2, R.id.bankcard_next);
        assertTrue(next(form2, 3000) instanceof PhotoVerifyActivity);
    }

    /**
     * 重新提交 on the failure page, which finishes itself while the status it asked for is on its
     * way; the main looper runs (as the phone's does before the page is destroyed) until the
     * answer has started the next page.
     */
    static void resubmit(Activity failure) {
        failure.findViewById(R.id.commit).performClick();
        // Polls up to 250 times at 20 ms, about five seconds, and stops as soon as the failure
        // activity's shadow records a started activity. Each pass idles the main looper so the
        // queued status response can run and start the page.
        for (int t = 0; t < 250 && shadowOf(failure).peekNextStartedActivity() == null; t++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked so callers need not declare it.
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The date picker of a field: the wheels turned to the date, then 确定. */
    static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity, id);
        // The newest popup window is the date picker the click just opened.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The wheels are taken as year, month and day in that order. The stored 20160501 shows the
        // month wheel takes 1 to 12.
        List<NumberPicker> wheels = pickers(window.getContentView());
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        tapText(window.getContentView(), "确定");
    }

    /** 下一步 led to the photo step: both hand-held photos from the gallery, then 完成; the result page. */
    static Activity handHeldPhotos(Activity form) throws Exception {
        Activity photos = next(form, 3000);
        // Tapping 完成 with no photo yet must give the front-side toast before any picture is added.
        click(photos, R.id.header_right);
        assertEquals("请上传手持身份证正面", ShadowToast.getTextOfLatestToast());
        // Both sides go through the same sequence: tap the slot, the tip dialog's button, then 相册
        // in the next dialog, then the gallery pick.
        int[] sides = {R.id.identity_pic_one, R.id.identity_pic_two};
        for (int side : sides) {
            click(photos, side);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_photo).performClick();
            pump(300);
            tapDialogButton("相册");
            // The resource id goes into the file name so the two sides get distinct pictures.
            pickPictures(photos, galleryPicture("hand-held-" + side + ".png"));
            // The pump lets the picked picture load into its slot before the next side or 完成.
            pump(1000);
        }
        click(photos, R.id.header_right);
        // 完成 with both photos leads to the result page, which is returned.
        return next(photos, 3000);
    }

    /** The card's photo: the tip dialog, then the gallery. */
    static void cardPhoto(Activity photo) throws Exception {
        // Same dialog sequence as a hand-held photo, for the single card picture; the pump lets it
        // load before submit.
        click(photo, R.id.iv_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_photo).performClick();
        pump(300);
        tapDialogButton("相册");
        pickPictures(photo, galleryPicture("card.png"));
        pump(1000);
    }
}
