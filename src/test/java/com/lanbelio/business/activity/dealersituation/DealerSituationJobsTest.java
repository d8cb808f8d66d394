package com.lanbelio.business.activity.dealersituation;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.market.ShopsActivity;
import com.lanbelio.model.dealerManage.DealerSituationNew;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Reports on operators (客情): filing one with photos and processing it up to its auditor, auditing one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DealerSituationJobsTest {

    private static ListView rows(DealerSituationListActivity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.listview_order)).getRefreshableView();
    }

    private static void pick(int item) {
        TestSupport.settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static DealerSituationListActivity records(int state) {
        return records("employee", state);
    }

    /** The user's records list, filtered to one state as a user picks it (1 待处理 … 6 已作废). */
    private static DealerSituationListActivity records(String account, int state) {
        DealerSituationListActivity list = TestSupport.menu(account, R.id.situation_record, DealerSituationListActivity.class);
        TestSupport.settle();
        TestSupport.click(list.findViewById(R.id.state_layout));
        pick(state);
        TestSupport.settle();
        return list;
    }

    private static DealerSituationNew first(DealerSituationListActivity list) {
        return (DealerSituationNew) rows(list).getAdapter().getItem(1);
    }

    @Test
    public void reportWithPhotoIsHandledThenAwaitsItsAuditor() {
        TestSupport.keptOut("government", R.id.layout_add_situation, R.id.situation_record);
        AddDealerSituationActivity form = TestSupport.menu("employee", R.id.layout_add_situation, AddDealerSituationActivity.class);
        TestSupport.settle();
        TestSupport.click(form.findViewById(R.id.change_state));
        assertEquals("请选择违规商铺", ShadowToast.getTextOfLatestToast());
        TestSupport.click(form.findViewById(R.id.choose_store));
        ShopsActivity shops = TestSupport.next(ShopsActivity.class);
        TestSupport.settle();
        ListView shopRows = ((PullToRefreshListView) shops.findViewById(R.id.listview_shops)).getRefreshableView();
        shopRows.getAdapter().getView(1, null, shopRows).performClick();
        TestSupport.back(form, shops);
        TestSupport.click(form.findViewById(R.id.choose_type));
        pick(0);
        TestSupport.click(form.findViewById(R.id.choose_reason));
        pick(0);
        TestSupport.click(form.findViewById(R.id.change_state));
        assertEquals("请上传违规图片", ShadowToast.getTextOfLatestToast());
        TestSupport.addAnnex(form, R.id.annex_violations);
        TestSupport.click(form.findViewById(R.id.change_state));
        assertEquals("请选择初审人", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.deal_by_myself)).setChecked(true);
        TestSupport.click(form.findViewById(R.id.change_state));
        TestSupport.waitFor(form::isFinishing);
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());

        DealerSituationListActivity filed = records(1);
        DealerSituationNew saved = first(filed);
        // Only its handler (its first auditor, this user) is told 由我处理, not another employee.
        assertEquals(android.view.View.VISIBLE, rows(filed).getAdapter().getView(1, null, rows(filed)).findViewById(R.id.can_deal).getVisibility());
        ListView others = rows(records("auditor", 1));
        assertEquals(android.view.View.GONE, others.getAdapter().getView(1, null, others).findViewById(R.id.can_deal).getVisibility());
        assertEquals("A1-01", saved.getStoreCode());
        assertEquals("占道经营、", saved.getIllegalDescripe());
        assertEquals(1, saved.getIllegalFileList().size());
        handlerProcessesReport();

        // Handled without another auditor, the report waits for the first auditor it named: this user.
        DealerSituationListActivity audit = records(3);
        android.view.View row = rows(audit).getAdapter().getView(1, null, rows(audit));
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.can_deal).getVisibility());
        assertEquals("由我审核", TestSupport.text(row, R.id.can_deal));
        assertEquals("李员工", TestSupport.text(row, R.id.name));
        row.performClick();
        DealerSituationDetailActivity detail = TestSupport.next(DealerSituationDetailActivity.class);
        TestSupport.settle();
        assertEquals("违规经营", TestSupport.text(detail, R.id.situation_type));
        // Its author, first auditor and handler (all this user) by department and name.
        for (int person : new int[]{R.id.create_person, R.id.make_person, R.id.handle_person}) {
            assertEquals("市场部    李员工", TestSupport.text(detail, person));
        }
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.audit_layout).getVisibility());
        // The operator search finds the report by its shop's operator only.
        android.widget.TextView key = audit.findViewById(R.id.key);
        key.setText("王记");
        TestSupport.click(audit.findViewById(R.id.serach_button));
        TestSupport.waitFor(() -> rows(audit).getAdapter().getCount() == 2);
        key.setText("张记");
        TestSupport.click(audit.findViewById(R.id.serach_button));
        TestSupport.waitFor(() -> rows(audit).getAdapter().getCount() > 2);
        // Passed by its first auditor, who is then named its auditor.
        TestSupport.click(detail.findViewById(R.id.change_state));
        TestSupport.waitFor(detail::isFinishing);
        ListView passed = rows(records(4));
        passed.getAdapter().getView(1, null, passed).performClick();
        DealerSituationDetailActivity audited = TestSupport.next(DealerSituationDetailActivity.class);
        TestSupport.settle();
        assertEquals("市场部    李员工", TestSupport.text(audited, R.id.audit_person));
    }

    @Test
    public void auditorRejectsReport() {
        DealerSituationListActivity list = records(3);
        rows(list).getAdapter().getView(1, null, rows(list)).performClick();
        DealerSituationDetailActivity detail = TestSupport.next(DealerSituationDetailActivity.class);
        TestSupport.settle();
        TestSupport.click(detail.findViewById(R.id.reject));
        assertEquals("请先输入驳回理由", ShadowToast.getTextOfLatestToast());
        TestSupport.click(detail.findViewById(R.id.reject));
        assertEquals("您还没有输入驳回理由", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.reason_edit_text)).setText("照片不清晰");
        TestSupport.click(detail.findViewById(R.id.reject));
        TestSupport.waitFor(detail::isFinishing);
        TestSupport.back(list, detail);
        TestSupport.settle();
        DealerSituationNew rejected = first(records(5));
        assertEquals("照片不清晰", rejected.getHandoverReason());
        // Its handler hands it in again from its own screen, with result pictures, and it awaits audit.
        DealerSituationEditActivity again = editNewest(5);
        assertEquals(true, again.findViewById(R.id.annex_deal_result).isShown());
        TestSupport.addAnnex(again, R.id.annex_deal_result);
        ((EditText) again.findViewById(R.id.deal_content)).setText("已重新清理");
        submit(again);
        assertEquals("已重新清理", first(records(3)).getHandleResult());
    }

    /** Opens the newest report of that state (the one just filed) for editing. */
    private static DealerSituationEditActivity editNewest(int state) {
        DealerSituationListActivity list = records(state);
        rows(list).getAdapter().getView(1, null, rows(list)).performClick();
        DealerSituationEditActivity edit = TestSupport.next(DealerSituationEditActivity.class);
        TestSupport.settle();
        return edit;
    }

    private static void submit(DealerSituationEditActivity edit) {
        TestSupport.click(edit.findViewById(R.id.change_state));
        TestSupport.waitFor(edit::isFinishing);
    }

    /** The handler processes the newest report: measures and handler, then dealing and result pictures. */
    private static void handlerProcessesReport() {
        DealerSituationEditActivity edit = editNewest(1);
        assertEquals("违规经营", TestSupport.text(edit, R.id.situation_type));
        TestSupport.click(edit.findViewById(R.id.change_state));
        assertEquals("请选择处理措施", ShadowToast.getTextOfLatestToast());
        ListView measures = edit.findViewById(R.id.listView_deal_way);
        ((CheckBox) measures.getAdapter().getView(1, null, measures).findViewById(R.id.check_box)).setChecked(true);
        TestSupport.click(edit.findViewById(R.id.change_state));
        assertEquals("请选择处理人", ShadowToast.getTextOfLatestToast());
        ((CheckBox) edit.findViewById(R.id.handle_by_myself)).setChecked(true);
        submit(edit);

        edit = editNewest(2);
        TestSupport.click(edit.findViewById(R.id.change_state));
        assertEquals("请添加处理图片", ShadowToast.getTextOfLatestToast());
        TestSupport.addAnnex(edit, R.id.annex_dealing);
        submit(edit);

        edit = editNewest(2);
        TestSupport.addAnnex(edit, R.id.annex_deal_result);
        TestSupport.click(edit.findViewById(R.id.change_state));
        assertEquals("请填写处理结果描述", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.deal_content)).setText("已责令清理");
        submit(edit);

        DealerSituationNew done = first(records(3));
        assertEquals("已责令清理", done.getHandleResult());
        assertEquals(2, done.getHandleIds()[0].intValue());
        assertEquals(1, done.getDealFileList().size());
    }
}
