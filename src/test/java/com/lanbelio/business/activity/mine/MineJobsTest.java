package com.lanbelio.business.activity.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.main.LoginActivity;
import com.lanbelio.business.activity.main.MainActivity;
import com.lanbelio.business.activity.mine.myinformation.*;
import com.lanbelio.business.activity.mine.notice.*;
import com.lanbelio.frame.activity.CommonWebActivity;
import com.lanbelio.frame.network.UrlUtil;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab: header, profile, fund account, records, password, child accounts, help, HR file. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Test
    public void headerShowsMyName() {
        MainActivity main = TestSupport.mainTab("dealer", 4);
        TestSupport.waitFor(() -> TestSupport.text(main, R.id.user_nick_name).length() > 0);
        assertEquals("张记粮油", TestSupport.text(main, R.id.user_nick_name));
    }

    /** Which of the role-bound entries the mine tab shows: HR centre, address book, QR code, dealer block, addresses. */
    private static String entriesShown(String account, int mineTab) {
        MainActivity main = TestSupport.mainTab(account, mineTab);
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.my_center, R.id.my_communication, R.id.my_qrc, R.id.dealer_privilege, R.id.receive_address}) {
            shown.append(main.findViewById(id).getVisibility() == android.view.View.VISIBLE ? 1 : 0);
        }
        return shown.toString();
    }

    @Test
    public void mineEntriesFollowTheRole() {
        assertEquals("11000", entriesShown("employee", 4));
        assertEquals("00110", entriesShown("dealer", 4));
        assertEquals("00101", entriesShown("customer", 1));
    }

    @Test
    public void avatarOpensFullScreen() {
        com.lanbelio.frame.activity.ImageDetailActivity image = TestSupport.menu("dealer", R.id.my_user_picture,
                com.lanbelio.frame.activity.ImageDetailActivity.class);
        assertEquals("1/1", TestSupport.text(image, R.id.currentpage));
    }

    @Test
    public void profileSavesSexAndEmail() {
        MyAccountActivity profile = TestSupport.menu("supplier", R.id.my_account, MyAccountActivity.class);
        TestSupport.waitFor(() -> TestSupport.text(profile, R.id.name).length() > 0);
        ((EditText) profile.findViewById(R.id.email)).setText("bad@mail");
        TestSupport.click(profile.findViewById(R.id.save_change));
        assertEquals("请以正确的格式输入邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.email)).setText("xf@food.cn");
        profile.findViewById(R.id.radioWomen).performClick();
        TestSupport.click(profile.findViewById(R.id.save_change));
        TestSupport.waitFor(profile::isFinishing);
        MyAccountActivity again = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        TestSupport.waitFor(() -> TestSupport.text(again, R.id.email).length() > 0);
        assertEquals("xf@food.cn", TestSupport.text(again, R.id.email));
        assertEquals(true, ((android.widget.RadioButton) again.findViewById(R.id.radioWomen)).isChecked());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void avatarIsUploadedAndShown() {
        MyAccountActivity profile = TestSupport.menu("dealer", R.id.my_account, MyAccountActivity.class);
        TestSupport.waitFor(() -> TestSupport.text(profile, R.id.name).length() > 0);
        String token = com.lanbelio.frame.app.WorkApplication.getmSpUtil().getToken();
        TestSupport.pickPhoto(profile, profile.findViewById(R.id.my_picture));
        TestSupport.waitFor(() -> me(token).contains("\"headimgId\""));
        MainActivity main = TestSupport.mainTab("dealer", 4);
        android.widget.ImageView header = main.findViewById(R.id.my_user_picture);
        TestSupport.waitFor(() -> ((android.graphics.drawable.BitmapDrawable) header.getDrawable()).getBitmap().getWidth() == 8);
        TestSupport.click(header); // enlarged: the same uploaded picture
        String picture = com.lanbelio.frame.app.WorkApplication.getGlobalImageurl() + me(token).replaceAll("(?s).*\"headimgId\":\"(\\d+)\".*", "$1");
        assertEquals(java.util.Arrays.asList(picture), shadowOf(main).getNextStartedActivity()
                .getStringArrayListExtra(com.lanbelio.frame.activity.ImageDetailActivity.FLAG_IMAGE_URLS));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = TestSupport.LegacyStorageRequest.class)
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void myQrCodeIsShownAndSaved() throws java.io.IOException {
        com.lanbelio.frame.activity.CommonQrCodeActivity qr = TestSupport.menu("customer", R.id.my_qrc, com.lanbelio.frame.activity.CommonQrCodeActivity.class);
        android.widget.ImageView picture = qr.findViewById(R.id.qrc_pic);
        TestSupport.waitFor(() -> ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 240);
        TestSupport.click(qr.findViewById(R.id.download_pic));
        java.io.File saved = TestSupport.download(qr);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(240, android.graphics.BitmapFactory.decodeFile(saved.getPath()).getWidth());
        TestSupport.click(qr.findViewById(R.id.download_pic));
        assertEquals("该图片已存在，请查看相册", ShadowToast.getTextOfLatestToast());
        com.lanbelio.frame.activity.CommonQrCodeActivity other = TestSupport.menu("dealer2", R.id.my_qrc, com.lanbelio.frame.activity.CommonQrCodeActivity.class);
        android.widget.ImageView shown = other.findViewById(R.id.qrc_pic);
        TestSupport.waitFor(() -> ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 240);
        TestSupport.click(other.findViewById(R.id.download_pic)); // saved, then read by the app's scanner
        android.content.Intent picture94 = new android.content.Intent().putExtra(com.lanbelio.frame.activity.CustomScanActivity.EXTRA_IMAGE_PATH, TestSupport.download(other).getPath());
        android.app.Activity scan = org.robolectric.Robolectric.buildActivity(com.lanbelio.frame.activity.CustomScanActivity.class, picture94).setup().get();
        assertEquals("user:94", shadowOf(scan).getResultIntent().getStringExtra("result_string"));
    }

    @Test
    public void fundAccountShowsBalance() {
        MyAccountsActivity account = TestSupport.menu("dealer", R.id.my_accounts, MyAccountsActivity.class);
        TestSupport.waitFor(() -> TestSupport.text(account, R.id.money).length() > 0);
        assertEquals("8000.5", TestSupport.text(account, R.id.money));
        assertEquals("正常", TestSupport.text(account, R.id.account_state));
        assertEquals("商户", TestSupport.text(account, R.id.type));
        MyAccountsActivity supplier = TestSupport.menu("supplier", R.id.my_accounts, MyAccountsActivity.class);
        TestSupport.waitFor(() -> TestSupport.text(supplier, R.id.money).length() > 0);
        assertEquals("湘丰食品供应商", TestSupport.text(supplier, R.id.name));
        assertEquals("供应商", TestSupport.text(supplier, R.id.type));
        MyAccountsActivity none = TestSupport.menu("dealer2", R.id.my_accounts, MyAccountsActivity.class); // has no account
        TestSupport.settle();
        assertEquals("您还未开通账户", TestSupport.text(none, R.id.no_open_account));
    }

    @Test
    public void balanceHistoryListsAllAndTopUpsOnlyTopUps() {
        int[] entries = {R.id.get_or_lose_record, R.id.top_up_record};
        for (int i = 0; i < 2; i++) {
            MoneyChangeRecordActivity records = TestSupport.menu("dealer", entries[i], MoneyChangeRecordActivity.class);
            ListView list = ((PullToRefreshListView) records.findViewById(R.id.listview_area)).getRefreshableView();
            TestSupport.waitFor(() -> list.getAdapter().getCount() > 2);
            assertEquals(2 - i, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        }
    }

    @Test
    public void changedPasswordForcesNewSignIn() {
        AccountSafeActivity safe = TestSupport.menu("government", R.id.account_safe, AccountSafeActivity.class);
        ((EditText) safe.findViewById(R.id.old_pwd)).setText("123456");
        ((EditText) safe.findViewById(R.id.new_pwd)).setText("654321");
        ((EditText) safe.findViewById(R.id.new_pwd_again)).setText("654320");
        TestSupport.click(safe.findViewById(R.id.confirm_change_btn));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) safe.findViewById(R.id.new_pwd_again)).setText("654321");
        TestSupport.click(safe.findViewById(R.id.confirm_change_btn));
        TestSupport.waitFor(() -> shadowOf(safe).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), TestSupport.signIn("government", "654321", false).getComponent().getClassName());
        AccountSafeActivity back = Robolectric.buildActivity(AccountSafeActivity.class).setup().get(); // others sign in with 123456
        ((EditText) back.findViewById(R.id.old_pwd)).setText("654321");
        ((EditText) back.findViewById(R.id.new_pwd)).setText("123456");
        ((EditText) back.findViewById(R.id.new_pwd_again)).setText("123456");
        TestSupport.click(back.findViewById(R.id.confirm_change_btn));
        TestSupport.waitFor(() -> shadowOf(back).peekNextStartedActivity() != null);
    }

    private static ListView list(android.app.Activity screen) {
        ListView list = screen.findViewById(R.id.listview);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static android.view.View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void childAccountTypesShowTheirPowers() {
        ChildAccountTypeActivity types = TestSupport.menu("dealer", R.id.son_account_type, ChildAccountTypeActivity.class);
        ListView list = list(types);
        assertEquals(2, list.getAdapter().getCount());
        row(list, 1).findViewById(R.id.all_layout).performClick();
        ChildTypeDetailActivity detail = Robolectric.buildActivity(ChildTypeDetailActivity.class,
                shadowOf(types).getNextStartedActivity()).setup().get();
        assertEquals("进场登记、运输定位", TestSupport.text(detail, R.id.detail_power));
    }

    /** The row of the child account with that name, or null. */
    private static android.view.View childRow(ChildAccountActivity accounts, String name) {
        ListView list = accounts.findViewById(R.id.listview);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            android.view.View row = row(list, i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.child_name)).getText())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void addedChildAccountCanSignInAndBeEditedAndDeleted() {
        ChildAccountActivity adding = TestSupport.menu("dealer", R.id.son_account_manage, ChildAccountActivity.class);
        TestSupport.click(adding.findViewById(R.id.content_add));
        Intent addIntent = shadowOf(adding).getNextStartedActivity();
        AddChildAccountActivity add = Robolectric.buildActivity(AddChildAccountActivity.class, addIntent).setup().get();
        add.findViewById(R.id.choose_type).performClick();
        TestSupport.pick("司机");
        ((EditText) add.findViewById(R.id.name)).setText("孙司机");
        ((EditText) add.findViewById(R.id.phone)).setText("1390000");
        ((EditText) add.findViewById(R.id.password)).setText("abc123");
        ((EditText) add.findViewById(R.id.confirm_password)).setText("abc123");
        TestSupport.click(add.findViewById(R.id.edit_child));
        assertEquals("请输入合法电话", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.phone)).setText("13900000077");
        TestSupport.click(add.findViewById(R.id.edit_child));
        TestSupport.waitFor(add::isFinishing);
        TestSupport.back(adding, add);
        TestSupport.waitFor(() -> childRow(adding, "孙司机") != null);
        assertEquals("司机", TestSupport.text(childRow(adding, "孙司机"), R.id.child_type));
        // The new account signs in with its phone and first password.
        assertEquals(MainActivity.class.getName(), TestSupport.signIn("13900000077", "abc123", false).getComponent().getClassName());
        assertEquals(true, com.lanbelio.frame.app.AppRoleSet.isDriver());
        assertEquals(Long.valueOf(2), com.lanbelio.frame.app.WorkApplication.getDealerId());
        ChildAccountActivity accounts = TestSupport.menu("dealer", R.id.son_account_manage, ChildAccountActivity.class);
        TestSupport.waitFor(() -> childRow(accounts, "孙司机") != null);

        childRow(accounts, "孙司机").findViewById(R.id.all_layout).performClick();
        Intent editIntent = shadowOf(accounts).getNextStartedActivity();
        ChildAccountDetailActivity edit = Robolectric.buildActivity(ChildAccountDetailActivity.class, editIntent).setup().get();
        assertEquals("13900000077", TestSupport.text(edit, R.id.child_account));
        ((EditText) edit.findViewById(R.id.child_name)).setText("孙师傅");
        edit.findViewById(R.id.child_type).performClick();
        TestSupport.pick("采购工");
        TestSupport.click(edit.findViewById(R.id.child_save));
        TestSupport.waitFor(edit::isFinishing);
        TestSupport.back(accounts, edit);
        TestSupport.waitFor(() -> childRow(accounts, "孙师傅") != null);
        // Its next sign-in has its new role.
        assertEquals(MainActivity.class.getName(), TestSupport.signIn("13900000077", "abc123", false).getComponent().getClassName());
        assertEquals(true, com.lanbelio.frame.app.AppRoleSet.isProcurement() && !com.lanbelio.frame.app.AppRoleSet.isDriver());

        ChildAccountActivity deleting = TestSupport.menu("dealer", R.id.son_account_manage, ChildAccountActivity.class);
        TestSupport.waitFor(() -> childRow(deleting, "孙师傅") != null);
        childRow(deleting, "孙师傅").findViewById(R.id.delete_child).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(() -> childRow(deleting, "孙师傅") == null && childRow(deleting, "钱司机") != null);
        // Deleted, it no longer signs in.
        assertEquals(null, TestSupport.signIn("13900000077", "abc123", false));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsKeepRingAndCheckVersion() {
        SystemSettingActivity settings = TestSupport.menu("dealer", R.id.system_setting, SystemSettingActivity.class);
        TestSupport.click(settings.findViewById(R.id.change_ring));
        TestSupport.pick("叮咚");
        SystemSettingActivity again = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertEquals("叮咚", TestSupport.text(again, R.id.ring_name));
        ShadowToast.reset();
        TestSupport.click(again.findViewById(R.id.version_update));
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(again.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
    }

    private static <T extends android.app.Activity> T fromAuxiliary(String account, int entry, Class<T> screen) {
        AuxiliaryFunction auxiliary = TestSupport.menu(account, R.id.system_auxiliary, AuxiliaryFunction.class);
        TestSupport.click(auxiliary.findViewById(entry));
        Intent next = shadowOf(auxiliary).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void helpPagesOpenInWebViewWithTitleAndVersion() {
        AuxiliaryFunction auxiliary = TestSupport.menu("dealer", R.id.system_auxiliary, AuxiliaryFunction.class);
        int[] entries = {R.id.about_us, R.id.look_user_handbook, R.id.function_introduce};
        String[][] pages = {{"aboutUs", "关于我们"}, {"userManual", "用户手册"}, {"function", "功能介绍"}};
        for (int i = 0; i < entries.length; i++) {
            TestSupport.click(auxiliary.findViewById(entries[i]));
            CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, shadowOf(auxiliary).getNextStartedActivity()).setup().get();
            String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
            assertEquals(UrlUtil.MANAGE_URL + "/views/app/" + pages[i][0] + ".jsp?versioNumber=1.0", url);
            String page = get(url, com.lanbelio.frame.app.WorkApplication.getmSpUtil().getToken()); // the WebView here does not fetch
            assertEquals(true, page.contains("<title>" + pages[i][1] + "</title>") && page.contains("1.0"));
        }
    }

    @Test
    public void feedbackIsSent() {
        FeedbackActivity feedback = fromAuxiliary("dealer", R.id.feedback, FeedbackActivity.class);
        TestSupport.click(feedback.findViewById(R.id.submit));
        assertEquals("请填写反馈内容后再提交", ShadowToast.getTextOfLatestToast());
        TestSupport.click(feedback.findViewById(R.id.choose_feedback_type));
        TestSupport.pick(com.lanbelio.frame.app.WorkApplication.getmSpUtil().getDictInfo().getFeedbackType().get(1).getLabel());
        EditText content = feedback.findViewById(R.id.feedback_content);
        for (char key : "米袋破损，要求换货！\uD83D\uDE00".toCharArray()) content.getText().insert(content.getSelectionStart(), String.valueOf(key));
        TestSupport.click(feedback.findViewById(R.id.submit));
        TestSupport.waitFor(feedback::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Typed key by key, the full-width punctuation stays and the emoji is dropped.
        assertEquals(true, get("/suggestFeedback?key=" + java.net.URLEncoder.encode("换货", java.nio.charset.StandardCharsets.UTF_8),
                com.lanbelio.frame.app.WorkApplication.getmSpUtil().getToken()).contains("\"content\":\"米袋破损，要求换货！\""));
    }

    @Test
    public void complaintIsFiledAndTracked() {
        MySuggesstionActivity mine = fromAuxiliary("customer", R.id.my_suggestion, MySuggesstionActivity.class);
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.listview_suggesstion)).getRefreshableView();
        TestSupport.waitFor(() -> mine.findViewById(R.id.tv_nodata).getVisibility() == android.view.View.VISIBLE || list.getAdapter().getCount() > 2);
        int before = list.getAdapter().getCount();
        TestSupport.click(mine.findViewById(R.id.add_suggestion));
        Intent addIntent = shadowOf(mine).getNextStartedActivity();
        AddSuggestionActivity add = Robolectric.buildActivity(AddSuggestionActivity.class, addIntent).setup().get();
        TestSupport.click(add.findViewById(R.id.submit));
        assertEquals("请填写投诉建议内容后再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.feedback_content)).setText("停车场照明不足");
        TestSupport.click(add.findViewById(R.id.choose_feedback_type));
        TestSupport.pick("投诉");
        TestSupport.click(add.findViewById(R.id.submit));
        TestSupport.waitFor(add::isFinishing);
        String today = com.lanbelio.frame.core.utils.DateUtils.formatday(new java.util.Date());
        TestSupport.back(mine, add);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == Math.max(before, 2) + 1);
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("投诉 " + today, TestSupport.text(row, R.id.deal_type) + " " + TestSupport.text(row, R.id.create_date));
        row.performClick();
        Intent detailIntent = shadowOf(mine).getNextStartedActivity();
        SuggestionAndComplainsDetailActivity detail = Robolectric.buildActivity(SuggestionAndComplainsDetailActivity.class, detailIntent).setup().get();
        TestSupport.waitFor(() -> TestSupport.text(detail, R.id.suggestion_content).length() > 0);
        assertEquals("停车场照明不足", TestSupport.text(detail, R.id.suggestion_content));
        assertEquals("暂未处理", TestSupport.text(detail, R.id.now_state));
        assertEquals("投诉 " + today, TestSupport.text(detail, R.id.type_name) + " " + TestSupport.text(detail, R.id.suggestiion_time));
        MySuggesstionActivity others = fromAuxiliary("customer2", R.id.my_suggestion, MySuggesstionActivity.class); // another customer
        TestSupport.waitFor(() -> others.findViewById(R.id.tv_nodata).getVisibility() == android.view.View.VISIBLE
                || TestSupport.rows(others, R.id.listview_suggesstion).getCount() > 0);
        assertEquals(0, TestSupport.rows(others, R.id.listview_suggesstion).getCount());
    }

    @Test
    public void logOutReturnsToLogin() {
        AuxiliaryFunction auxiliary = TestSupport.menu("dealer", R.id.system_auxiliary, AuxiliaryFunction.class);
        String token = com.lanbelio.frame.app.WorkApplication.getmSpUtil().getToken();
        TestSupport.click(auxiliary.findViewById(R.id.log_out));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(auxiliary).getNextStartedActivity().getComponent().getClassName());
        assertEquals("YES", com.lanbelio.frame.app.WorkApplication.getmSpUtil().getLogOut());
        TestSupport.waitFor(() -> sessionEnded(token)); // the sign-out request went through
    }

    /** True when the back end refuses the token (resultCode -4). */
    private static boolean sessionEnded(String token) {
        return me(token).contains("\"resultCode\":-4");
    }

    private static <T extends android.app.Activity> T fromMyCenter(MyInformationActivity center, int entry, Class<T> screen) {
        TestSupport.click(center.findViewById(entry));
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static ListView loadedList(android.app.Activity screen) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.list_view)).getRefreshableView();
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        return list;
    }

    @Test
    public void hrFileShowsEachPart() {
        MyInformationActivity center = TestSupport.menu("employee", R.id.my_center, MyInformationActivity.class);
        BasicInformationActivity basic = fromMyCenter(center, R.id.basic_information, BasicInformationActivity.class);
        TestSupport.waitFor(() -> TestSupport.text(basic, R.id.name).length() > 0);
        assertEquals("李员工", TestSupport.text(basic, R.id.name));
        FamilyInformationActivity family = fromMyCenter(center, R.id.family_information, FamilyInformationActivity.class);
        loadedList(family).getAdapter().getView(1, null, null).performClick();
        FamilyInformationDetilActivity relative = Robolectric.buildActivity(FamilyInformationDetilActivity.class,
                shadowOf(family).getNextStartedActivity()).setup().get();
        assertEquals("长沙市机床厂", TestSupport.text(relative, R.id.work_unit));
        Class<?>[] lists = {RewardsArchivesActivity.class, JobChangeActivity.class, WorkSpaceActivity.class,
                TrainingActivity.class, InspectionActivity.class};
        int[] entries = {R.id.rewards_archives, R.id.job_change, R.id.work_space, R.id.training, R.id.inspection};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(3, loadedList(fromMyCenter(center, entries[i], (Class<? extends android.app.Activity>) lists[i])).getAdapter().getCount());
        }
    }

    @Test
    public void employeeRecordsListAndAdd() {
        MyInformationActivity center = TestSupport.menu("employee", R.id.my_center, MyInformationActivity.class);
        EmployeeRecordsActivity records = fromMyCenter(center, R.id.employee_records, EmployeeRecordsActivity.class);
        assertEquals(3, loadedList(records).getAdapter().getCount());
        TestSupport.click(records.findViewById(R.id.content_add));
        EnployeeToAddActivity add = Robolectric.buildActivity(EnployeeToAddActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> TestSupport.text(add, R.id.created_name).length() > 0);
        TestSupport.click(add.findViewById(R.id.submit));
        assertEquals("请填写内容后再提交", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.content)).setText("二月巡检记录");
        TestSupport.click(add.findViewById(R.id.submit));
        TestSupport.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, get("/suggestFeedback?key=" + java.net.URLEncoder.encode("二月巡检记录", java.nio.charset.StandardCharsets.UTF_8), com.lanbelio.frame.app.WorkApplication.getmSpUtil().getToken())
                .contains("\"content\":\"二月巡检记录\""));
    }

    @Test
    public void noticesListByCategoryAndOpen() {
        MyInformationActivity center = TestSupport.menu("employee", R.id.my_center, MyInformationActivity.class);
        NoticeActivity notices = fromMyCenter(center, R.id.notice, NoticeActivity.class);
        TestSupport.waitFor(() -> TestSupport.list(notices, R.id.xlistview).getAdapter().getCount() == 4); // the pages come with the categories
        android.widget.LinearLayout tabs = notices.findViewById(R.id.ll);
        TestSupport.waitFor(() -> tabs.getChildCount() == 2);
        tabs.getChildAt(1).performClick();
        android.support.v4.view.ViewPager pages = notices.findViewById(R.id.viewpage);
        ListView fees = ((PullToRefreshListView) pages.getChildAt(2).findViewById(R.id.xlistview)).getRefreshableView();
        TestSupport.waitFor(() -> fees.getAdapter().getCount() == 3);
        fees.getAdapter().getView(1, null, fees).performClick();
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class,
                shadowOf(notices).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> TestSupport.text(detail, R.id.info_title).length() > 0);
        assertEquals("缴纳二月物业费", TestSupport.text(detail, R.id.info_title));
    }

    /** The signed-in user as the back end answers /userInfo. */
    private static String me(String token) {
        return get("/userInfo", token);
    }

    /** What the back end answers to a GET of the path (or of the whole URL). */
    private static String get(String path, String token) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(path.startsWith("http") ? path : UrlUtil.ROOT_URL + path).openConnection();
            c.setRequestProperty("token", token);
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
