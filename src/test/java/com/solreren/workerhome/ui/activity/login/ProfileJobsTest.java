/*
 * Drives the profile, avatar, address list, address editor, region picker and agreement page under
 * Robolectric, and checks each outcome both on screen and on the backend. Tests log a user in
 * through Screens and seed or read server data directly with UserController and HarvestController
 * calls signed by sign(). They then open activities and wait on conditions with until and
 * untilToast. Helpers read what a screen shows (rows, names, chosen), work its controls (tap,
 * sheetButton, swipeLeft) and fetch stored files over HTTP with get. writeImage and writeNoise
 * produce PNG files of a chosen size for the camera and gallery paths.
 */
package com.solreren.workerhome.ui.activity.login;

import static com.solreren.workerhome.ui.activity.login.Screens.follow;
import static com.solreren.workerhome.ui.activity.login.Screens.next;
import static com.solreren.workerhome.ui.activity.login.Screens.prefs;
import static com.solreren.workerhome.ui.activity.login.Screens.show;
import static com.solreren.workerhome.ui.activity.login.Screens.type;
import static com.solreren.workerhome.ui.activity.login.Screens.until;
import static com.solreren.workerhome.ui.activity.login.Screens.untilToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.TestBackend;
import com.solreren.workerhome.api.HarvestController;
import com.solreren.workerhome.api.UserController;
import com.solreren.workerhome.entity.CityEntity;
import com.solreren.workerhome.entity.UserAddressEntity;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.util.RsaUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/** Profile, avatar, addresses, region picker and web page, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Each test then logs its own user in, with a different mobile per test.
     */
    @Before
    public void loggedOut() throws Exception {
        Screens.loggedOut();
    }

    @Test
    public void theProfileComesFromTheServerOnTheFirstLoginAndFromStoreLater() throws Exception {
        UserEntity user = Screens.loggedIn("13200000101");
        // The server profile is changed before the screen opens, so the first MyinfoActivity can
        // show these values only by fetching them.
        saveProfile(user, "王", "小明", "明明", "ming@example.com", "男");

        MyinfoActivity first = show(MyinfoActivity.class);
        until(() -> rows(first).contains("昵称 明明"));
        // The address row is empty and the mobile is the login mobile, since saveProfile sets
        // neither.
        assertEquals(List.of("昵称 明明", "名字 小明", "姓氏 王", "性别 男", "手机号 13200000101", "地址 ",
                "邮箱 ming@example.com"), rows(first));

        // The server profile changes again, yet the second screen must show the first values.
        // After the first login, the profile is read from what was stored, not fetched.
        saveProfile(user, "李", "大明", "大大", "da@example.com", "女");
        MyinfoActivity later = show(MyinfoActivity.class);
        assertEquals(rows(first), rows(later));
    }

    @Test
    public void textFieldsAreEditedAndTheGenderChosenShownStoredAndSent() throws Exception {
        UserEntity user = Screens.loggedIn("13200000102");
        MyinfoActivity profile = profile();
        // These are the adapter positions tapped and the request code each must start the editor
        // with. The matching rows() index is the position minus 2; for example, position 8 is
        // rows().get(6), the mail row.
        int[] rowsTapped = {2, 3, 4, 8};
        int[] codes = {102, 110, 111, 112};
        String[] typed = {"阿明", "小二", "王", "ming@example.com"};
        for (int i = 0; i < codes.length; i++) {
            tap(profile.findViewById(R.id.myInfo_lv), rowsTapped[i]);
            IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
            assertEquals(codes[i], asked.requestCode);
            UpdateCommonActivity edit = show(UpdateCommonActivity.class, asked.intent);
            // The value is typed with a space on each side. The row must end with the bare value,
            // so the editor is expected to trim it.
            type(edit, R.id.et_common, " " + typed[i] + " ");
            edit.findViewById(R.id.tv_main_right).performClick();
            assertTrue(edit.isFinishing());
            // The editor's result code and intent are handed back to the profile by hand.
            shadowOf(profile).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            assertTrue(rows(profile).get(rowsTapped[i] - 2).endsWith(" " + typed[i]));
            sent(typed[i]);
        }
        // Position 5 opens the action sheet. Choosing 女 changes rows().get(3) and sends the gender
        // in FsUpdateCustomerInfo at once.
        tap(profile.findViewById(R.id.myInfo_lv), 5);
        sheetButton(profile, "女").performClick();
        assertEquals("性别 女", rows(profile).get(3));
        sent("\"gender\":\"女\"");
        untilToast("用户资料更新成功");

        // The stored nickname and gender and the server's copy must all match what was typed and
        // chosen.
        assertEquals("阿明", prefs().getString("nickname"));
        assertEquals("女", prefs().getString("gender"));
        UserEntity sent = serverProfile(user);
        assertArrayEquals(typed, new String[] {sent.nickname, sent.givenName, sent.surname, sent.mail});
        assertEquals("女", sent.gender);
    }

    @Test
    public void anAvatarFromTheCameraOrTheGalleryIsScaledShownAndUploaded() throws Exception {
        UserEntity user = Screens.loggedIn("13200000104");
        MyinfoActivity profile = profile();
        until(() -> profile.domain != null);
        ListView list = profile.findViewById(R.id.myInfo_lv);

        tap(list, 0);
        sheetButton(profile, "拍照").performClick();
        IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(100, camera.requestCode);
        // The camera is expected to write where the output extra points, so a 1000×600 image is
        // placed there before RESULT_OK. assertUploaded then expects it saved 500 wide.
        writeImage(new File(((Uri) camera.intent.getParcelableExtra("output")).getPath()), 1000, 600);
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        assertUploaded(user, profile, 500);
        String uploaded = prefs().getString("userHdpic");
        // A cancelled camera result must leave the stored avatar URL unchanged.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals(uploaded, prefs().getString("userHdpic"));

        // Reports 1000 total, free and available blocks for the external storage directory before
        // the gallery path runs.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        tap(list, 0);
        sheetButton(profile, "手机相册").performClick();
        IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(101, gallery.requestCode);
        File picked = new File(profile.getCacheDir(), "picked.png");
        // A 300×1600 gallery picture is expected back 150 wide, half its width like the camera
        // one.
        writeImage(picked, 300, 1600);
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertUploaded(user, profile, 150);
    }

    @Test
    public void aPhotoStillOver100KbAtTheLowestQualityIsSavedAndUploaded() throws Exception {
        UserEntity user = Screens.loggedIn("13200000108");
        MyinfoActivity profile = profile();
        until(() -> profile.domain != null);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        tap(profile.findViewById(R.id.myInfo_lv), 0);
        sheetButton(profile, "手机相册").performClick();
        IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        File picked = new File(profile.getCacheDir(), "picked.png");
        // 2000×2000 random pixels are expected saved and uploaded at their full 2000 width.
        writeNoise(picked, 2000, 2000);
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertUploaded(user, profile, 2000);
    }

    @Test
    public void addressesAreListedDeletedByASwipeOpenedAndSelected() throws Exception {
        UserEntity user = Screens.loggedIn("13200000105");
        addAddress(user, "科技园1号");
        addAddress(user, "石牌路2号");
        AddressActivity addresses = show(AddressActivity.class);
        ListView list = addresses.findViewById(R.id.item_lv);
        // The list fills after the screen opens, so the test waits until both seeded addresses are
        // there.
        until(() -> list.getAdapter().getCount() == 2);

        // Tapping a row opens HarvestActivity with that address; the submit button opens it with
        // none.
        tap(list, 1);
        assertEquals("石牌路2号", ((UserAddressEntity) next(addresses, HarvestActivity.class)
                .getSerializableExtra("userAddressEntity")).addressInfo);
        addresses.findViewById(R.id.submit).performClick();
        assertNull(next(addresses, HarvestActivity.class).getSerializableExtra("userAddressEntity"));

        // Swiping the first row shifts its first child left and exposes the menu in its second
        // child. That menu's first item deletes the address, on screen and on the server.
        swipeLeft(list, list.getChildAt(0));
        assertTrue(((ViewGroup) list.getChildAt(0)).getChildAt(0).getTranslationX() < 0);
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        menu.getChildAt(0).performClick();
        until(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, serverAddresses(user).size());
        assertEquals("石牌路2号", serverAddresses(user).get(0).addressInfo);

        // With flag 116 the list becomes a picker. Its title changes, and picking finishes the
        // screen with result code 116 and the chosen address.
        AddressActivity select = show(AddressActivity.class, new Intent().putExtra("flag", 116));
        ListView choices = select.findViewById(R.id.item_lv);
        until(() -> choices.getAdapter().getCount() == 1);
        assertEquals("选择地址", ((TextView) select.findViewById(R.id.tv_main_title)).getText().toString());
        choices.getChildAt(0).findViewById(R.id.tv_address_select).performClick();
        assertEquals(116, shadowOf(select).getResultCode());
        assertEquals("石牌路2号", ((UserAddressEntity) shadowOf(select).getResultIntent()
                .getSerializableExtra("userAddressEntity")).addressInfo);
        assertTrue(select.isFinishing());
    }

    @Test
    public void anAddressIsAddedFromServerListsAndEditedKeepingItsRegion() throws Exception {
        Screens.loggedIn("13200000106");
        // The controller is kept so the same list can be paused and resumed as if returning from
        // another screen.
        ActivityController<AddressActivity> listed = Robolectric.buildActivity(AddressActivity.class, new Intent())
                .setup().visible();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Backing out of an unsaved add screen and returning to the list must not start another
        // screen.
        HarvestActivity unsaved = follow(listed.get(), HarvestActivity.class);
        unsaved.onBackPressed();
        reload(listed);
        assertNull(shadowOf(listed.get()).getNextStartedActivity());
        listed.get().findViewById(R.id.submit).performClick();
        HarvestActivity add = follow(listed.get(), HarvestActivity.class);
        // The spinners cascade. The default selection already lists three streets, and choosing
        // city index 1 and then district index 1 each reloads the streets. Street index 1 is 农林街道,
        // which the save request must carry.
        until(() -> names(add.streetSpinner).equals(List.of("粤海街道", "南头街道", "蛇口街道")));
        assertEquals(List.of("广东省", "北京市"), names(add.provinceSpinner));
        add.citySpinner.setSelection(1);
        until(() -> names(add.streetSpinner).equals(List.of("林和街道", "石牌街道")));
        add.districtSpinner.setSelection(1);
        until(() -> names(add.streetSpinner).equals(List.of("北京街道", "农林街道")));
        add.streetSpinner.setSelection(1);
        type(add, R.id.et_persion, "张三");
        type(add, R.id.et_mobile, "13200000106");
        type(add, R.id.et_address, "中山路3号");
        ((CheckBox) add.findViewById(R.id.cb_isdefault)).setChecked(true);
        // Saving with the default box checked also stores this address's detail in the
        // preferences.
        add.findViewById(R.id.btn_save).performClick();
        untilToast("追加成功!");
        assertTrue(add.isFinishing());
        assertTrue(TestBackend.lastCall("FsAddUserAddress").contains("农林街道"));
        assertEquals("中山路3号", prefs().getAddrInfo());

        // Resuming reloads the list, which now shows the one saved address.
        reload(listed);
        ListView list = listed.get().findViewById(R.id.item_lv);
        assertEquals(1, list.getAdapter().getCount());

        // Clearing the first-login flag makes the profile read stored values. One profile stays
        // open while another is opened and destroyed, to see which one the address change reaches.
        prefs().setFirstLoginApp(false);
        MyinfoActivity profile = show(MyinfoActivity.class);
        MyinfoActivity closed = Robolectric.buildActivity(MyinfoActivity.class, new Intent()).setup().pause().stop()
                .destroy().get();
        tap(list, 0);
        HarvestActivity edit = follow(listed.get(), HarvestActivity.class);
        // The loaded region is checked twice with a half-second wait in between, so a later
        // spinner reload that reset the selection would fail the second check.
        for (int settled = 0; settled < 2; settled++) {
            until(() -> chosen(edit.provinceSpinner, edit.citySpinner, edit.districtSpinner, edit.streetSpinner)
                    .equals(List.of("广东省", "广州市", "越秀区", "农林街道")));
            long end = System.currentTimeMillis() + 500;
            until(() -> System.currentTimeMillis() > end);
        }
        type(edit, R.id.et_address, "中山路5号");
        edit.findViewById(R.id.btn_save).performClick();
        until(edit::isFinishing);
        assertTrue(TestBackend.lastCall("FsUpdUserAddress").contains("中山路5号"));
        assertEquals("中山路5号", prefs().getAddrInfo());
        // The open profile shows the new address, while the destroyed one keeps the old.
        assertEquals("地址 中山路5号", rows(profile).get(5));
        assertEquals("地址 中山路3号", rows(closed).get(5));
    }

    @Test
    public void theRegionPickerReturnsTheChosenProvinceCityAndDistrict() throws Exception {
        CitySelectActivity picker = show(CitySelectActivity.class);
        ListView list = picker.findViewById(R.id.lv_city);
        // Each level's list loads only after the previous tap, so each name is waited for before
        // its index is tapped.
        for (String name : new String[] {"广东省", "深圳市", "南山区"}) {
            until(() -> names(list).contains(name));
            tap(list, names(list).indexOf(name));
        }
        picker.findViewById(R.id.btn_submit).performClick();

        // The result carries the names and codes of all three levels under result code 116.
        assertEquals(116, shadowOf(picker).getResultCode());
        CityEntity city = (CityEntity) shadowOf(picker).getResultIntent().getSerializableExtra("city");
        assertEquals("广东省 深圳市 南山区", city.province + " " + city.city + " " + city.district);
        assertEquals("440000 440300 440305", city.provinceCode + " " + city.cityCode + " " + city.districtCode);
    }

    @Test
    public void theAgreementPageIsShownUnderItsTitle() throws Exception {
        LoginActivity login = show(LoginActivity.class, new Intent().putExtra("title", "登录"));
        login.findViewById(R.id.tv_login_agreement).performClick();
        AboutActivity about = follow(login, AboutActivity.class);

        assertEquals("服务协议", ((TextView) about.findViewById(R.id.tv_main_title)).getText().toString());
        // The web view must load the AGREEMENT string, and fetching that URL must return a page
        // containing 用户协议.
        String url = shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(about.getString(R.string.AGREEMENT), url);
        assertTrue(new String(get(url), "UTF-8").contains("用户协议"));
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        Screens.loggedIn("13200000107");
        // Request code 102 opens the editor as in the profile test, and three spaces count as
        // empty input.
        UpdateCommonActivity edit = show(UpdateCommonActivity.class, new Intent().putExtra("opr", 102));
        type(edit, R.id.et_common, "   ");
        edit.findViewById(R.id.tv_main_right).performClick();
        untilToast("输入不能为空");
        assertFalse(edit.isFinishing());

        HarvestActivity add = show(HarvestActivity.class);
        // The test waits for the street adapter, then checks the required fields in order:
        // contact, mobile and a blank address.
        until(() -> add.streetSpinner.getAdapter() != null);
        Button save = add.findViewById(R.id.btn_save);
        save.performClick();
        untilToast("联系人不能为空!");
        type(add, R.id.et_persion, "张三");
        save.performClick();
        untilToast("手机号不能为空!");
        type(add, R.id.et_mobile, "13200000107");
        type(add, R.id.et_address, "  ");
        save.performClick();
        untilToast("详细地址不能为空");
        assertFalse(add.isFinishing());

        // Offline the region lists never load: saving asks for the region.
        ProxySelector direct = ProxySelector.getDefault();
        try {
            // Sending all connections through a proxy at loopback port 1 makes the region requests
            // fail, as the network-error toast confirms. The default selector is restored in
            // finally so later tests can reach the backend.
            ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress(InetAddress.getLoopbackAddress(), 1)));
            HarvestActivity offline = show(HarvestActivity.class);
            untilToast(offline.getString(R.string.neterror));
            type(offline, R.id.et_persion, "张三");
            type(offline, R.id.et_mobile, "13200000107");
            type(offline, R.id.et_address, "中山路3号");
            offline.findViewById(R.id.btn_save).performClick();
            untilToast("请选择所在地区");
            assertFalse(offline.isFinishing());
        } finally {
            ProxySelector.setDefault(direct);
        }
    }

    /** Waits for the server to get the profile update with this text. */
    private static void sent(String text) throws Exception {
        // String.valueOf turns a missing call into "null", so the check keeps waiting instead of
        // throwing.
        until(() -> String.valueOf(TestBackend.lastCall("FsUpdateCustomerInfo")).contains(text));
    }

    /** The profile of a logged-in user, loaded. */
    private static MyinfoActivity profile() throws Exception {
        MyinfoActivity profile = show(MyinfoActivity.class);
        // The first-login flag clearing is what these tests take as the sign that the profile has
        // loaded.
        until(() -> !prefs().isFirstLoginApp());
        return profile;
    }

    /** The profile rows under the avatar: "title value". */
    private static List<String> rows(MyinfoActivity profile) {
        ListView list = profile.findViewById(R.id.myInfo_lv);
        List<String> rows = new ArrayList<>();
        // Starts at adapter position 2 and allows a missing adapter, returning an empty list while
        // the screen loads.
        for (int i = 2; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.myInfo_item_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.myInfo_item_description)).getText());
        }
        return rows;
    }

    /** The list shown again (back from another screen), reloaded. */
    private static void reload(ActivityController<AddressActivity> listed) throws Exception {
        // pause, stop, restart, start and resume are the lifecycle of returning from another
        // activity.
        listed.pause().stop().restart().start().resume();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void tap(ListView list, int position) {
        // The row view is built from the adapter instead of taken from the list, so positions that
        // are not laid out can still be tapped. The position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static Button sheetButton(MyinfoActivity profile, String text) {
        // The sheet is found by its fragment tag. Its buttons are the children of the first view
        // under the dialog's content frame and are matched by their text.
        DialogFragment sheet = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("ActionSheet");
        ViewGroup panel = (ViewGroup) ((ViewGroup) sheet.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (((Button) panel.getChildAt(i)).getText().toString().equals(text)) {
                return (Button) panel.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The avatar was saved at the given width, shown, stored and sent, and the store serves it. */
    private static void assertUploaded(UserEntity user, MyinfoActivity profile, int width) throws Exception {
        String avatar = prefs().getLocalUrl();
        // Waits until the upload request contains the stored avatar URL. It then checks the width
        // on disk and in the shown bitmap, byte equality with what the URL serves, and the
        // server's userHdpic.
        until(() -> TestBackend.lastCall("FsUploadHdpic") != null
                && TestBackend.lastCall("FsUploadHdpic").contains(prefs().getString("userHdpic")));
        String url = prefs().getString("userHdpic");
        assertEquals(width, BitmapFactory.decodeFile(avatar).getWidth());
        ListView list = profile.findViewById(R.id.myInfo_lv);
        ImageView shown = list.getAdapter().getView(0, null, list).findViewById(R.id.myInfo_item_icon);
        assertEquals(width, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        // The one-element array lets the lambda keep the fetched body. get returns null until the
        // URL answers 200, so the wait repeats until then.
        byte[][] stored = new byte[1][];
        until(() -> (stored[0] = get(url)) != null);
        assertArrayEquals(Files.readAllBytes(new File(avatar).toPath()), stored[0]);
        assertEquals(url, serverProfile(user).userHdpic);
    }

    private static void writeImage(File file, int width, int height) throws Exception {
        // Writes an all-black PNG of the given size, creating the parent directories in case they
        // do not exist yet.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /** A picture of random pixels, which JPEG can hardly make smaller. */
    private static void writeNoise(File file, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // The fixed seed 1 makes the pixels, and so the file, the same on every run.
        Random random = new Random(1);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(image, "png", file);
    }

    /** The body at the URL, or null when it answers otherwise than 200. */
    private static byte[] get(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // An IOException, such as a refused connection, also yields null, so callers can keep
            // polling.
            return connection.getResponseCode() == 200 ? connection.getInputStream().readAllBytes() : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static void swipeLeft(ListView list, View row) {
        long start = SystemClock.uptimeMillis();
        // Sends eleven events 10 ms apart, 5 px below the row's top: DOWN at 9 px from the right
        // edge, nine MOVEs, then UP, each 30 px further left. The finger travels 300 px leftwards
        // over 100 ms.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, action, list.getWidth() - 9 - i * 30, row.getTop() + 5, 0));
        }
    }

    /** The texts a list or spinner shows, item by item. */
    private static List<String> names(AdapterView<?> view) {
        List<String> names = new ArrayList<>();
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            // Each item view is cast to TextView, so every list passed in must build its items as
            // text views.
            names.add(((TextView) view.getAdapter().getView(i, null, view)).getText().toString());
        }
        return names;
    }

    private static List<String> chosen(Spinner... spinners) {
        List<String> chosen = new ArrayList<>();
        for (Spinner spinner : spinners) {
            // An empty string stands for a spinner with no selected view yet.
            chosen.add(spinner.getSelectedView() == null ? "" : ((TextView) spinner.getSelectedView()).getText().toString());
        }
        return chosen;
    }

    private static String sign(UserEntity user) {
        // The signature is RsaUtil.encryptString applied to the user id with the token held in the
        // user's userInfo.
        return RsaUtil.encryptString(user.userID, user.userInfo.token);
    }

    private static void saveProfile(UserEntity user, String surname, String givenName, String nickname, String mail,
            String gender) throws Exception {
        // Writes the profile straight to the server through the app's controller, bypassing the
        // screens, and waits for its callback through TestBackend.await.
        TestBackend.await(callback -> new UserController().updateUserProfile(TestBackend.url(), sign(user), user.userID,
                surname, givenName, nickname, mail, gender, "FsUpdateCustomerInfo", callback));
    }

    private static UserEntity serverProfile(UserEntity user) throws Exception {
        // Reads the server's copy through FsGetCustomerInfo; the result's outDTO is the profile.
        return ((UserEntity) TestBackend.await(callback -> new UserController().validateUser(TestBackend.url(),
                user.userID, sign(user), "FsGetCustomerInfo", callback))).outDTO;
    }

    private static void addAddress(UserEntity user, String info) throws Exception {
        // Seeds an address on the server for the given user. The contact mobile is fixed whatever
        // user is passed.
        TestBackend.await(callback -> new HarvestController().addAddress(TestBackend.url(), "张三", "13200000105",
                "广州市", "天河区", info, "广东省", "林和街道", "0", user.userID, sign(user), "FsAddUserAddress", callback));
    }

    private static List<UserAddressEntity> serverAddresses(UserEntity user) throws Exception {
        // FsGetUserAddress is reached through setDefaultAddress with an empty first argument, and
        // the list comes from the result's outDTO.
        return ((UserAddressEntity) TestBackend.await(callback -> new HarvestController().setDefaultAddress(
                TestBackend.url(), "", user.userID, sign(user), "FsGetUserAddress", callback))).outDTO.addressList;
    }
}
