package com.lanbelio.business.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelio.TestSupport;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanbelio.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Customer addresses and the review of customer registrations. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    private static void pick(Activity screen, int chooserId, int item) {
        TestSupport.click(screen.findViewById(chooserId));
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void customerAddsADeliveryAddress() {
        CustomerReceiveAddressActivity addresses = TestSupport.openFromMenu("customer", R.id.receive_address, CustomerReceiveAddressActivity.class);
        TestSupport.click(addresses.findViewById(R.id.content_add));
        Intent toEdit = shadowOf(addresses).getNextStartedActivity();
        CustomerReceiveAddressEditActivity edit = Robolectric.buildActivity(CustomerReceiveAddressEditActivity.class, toEdit).setup().get();
        TestSupport.click(edit.findViewById(R.id.save));
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.name)).setText("王五");
        ((EditText) edit.findViewById(R.id.phone)).setText("13900000009");
        pick(edit, R.id.choose_province, 0);
        pick(edit, R.id.choose_city, 0);
        TestSupport.click(edit.findViewById(R.id.save));
        assertEquals("县不能为空！", ShadowToast.getTextOfLatestToast());
        pick(edit, R.id.choose_county, 0);
        assertEquals("芙蓉区", ((TextView) edit.findViewById(R.id.county)).getText().toString());
        ((EditText) edit.findViewById(R.id.detail_address)).setText("解放西路8号");
        TestSupport.click(edit.findViewById(R.id.save));
        TestSupport.waitFor(edit::isFinishing);
        shadowOf(addresses).receiveResult(toEdit, Activity.RESULT_CANCELED, null);
        TestSupport.waitFor(() -> rows(addresses, R.id.address_list).getCount() > 0
                && "王五".equals(((TextView) rows(addresses, R.id.address_list).getView(0, null, null).findViewById(R.id.name)).getText().toString()));
        assertEquals("湖南省长沙市芙蓉区", ((TextView) rows(addresses, R.id.address_list).getView(0, null, null).findViewById(R.id.address)).getText().toString());

        rows(addresses, R.id.address_list).getView(0, null, null).performClick();
        CustomerReceiveAddressEditActivity change = Robolectric.buildActivity(CustomerReceiveAddressEditActivity.class,
                shadowOf(addresses).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.detail_address)).setText("解放西路10号");
        TestSupport.click(change.findViewById(R.id.save));
        TestSupport.waitFor(change::isFinishing);
        TestSupport.pullDown(addresses.findViewById(R.id.address_list));
        TestSupport.waitFor(() -> "解放西路10号".equals(((TextView) rows(addresses, R.id.address_list).getView(0, null, null)
                .findViewById(R.id.detail_address)).getText().toString()));

        // An order of agricultural goods picks it from the same list.
        Activity order = TestSupport.openFromMenu("customer", R.id.riceAndBean_purchase,
                com.lanbelio.business.activity.riceandbean.RiceAndBeanPurActivity.class);
        TestSupport.waitFor(() -> ((TextView) order.findViewById(R.id.address)).getText().length() > 0);
        TestSupport.click(order.findViewById(R.id.address_layout));
        CustomerReceiveAddressActivity picker = TestSupport.next(CustomerReceiveAddressActivity.class);
        TestSupport.waitFor(() -> rows(picker, R.id.address_list).getCount() > 1);
        rows(picker, R.id.address_list).getView(0, null, null).performClick();
        TestSupport.back(order, picker);
        assertEquals("湖南省长沙市芙蓉区解放西路10号", ((TextView) order.findViewById(R.id.address)).getText().toString());
        assertEquals(0, TestSupport.listed("customer2", R.id.receive_address, CustomerReceiveAddressActivity.class, R.id.address_list)); // another customer
    }

    @Test
    public void employeePassesACustomerRegistration() {
        assertEquals(null, TestSupport.openFromMenu("customer", R.id.register_audit, CustomerRegisterAuditActivity.class));
        assertEquals("您没有权限使用该功能", ShadowToast.getTextOfLatestToast());
        CustomerRegisterAuditActivity audits = TestSupport.openFromMenu("employee", R.id.register_audit, CustomerRegisterAuditActivity.class);
        EditText key = audits.findViewById(R.id.search_order_number);
        key.setText("赵六");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> rows(audits, R.id.user_list).getCount() == 1);
        rows(audits, R.id.user_list).getView(0, null, null).performClick();
        CustomerRegisterInfoDetail detail = Robolectric.buildActivity(CustomerRegisterInfoDetail.class,
                shadowOf(audits).getNextStartedActivity()).setup().get();
        assertEquals("湖南省长沙市芙蓉区", ((TextView) detail.findViewById(R.id.address)).getText().toString());
        TestSupport.click(detail.findViewById(R.id.pass));
        TestSupport.waitFor(detail::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        pick(audits, R.id.order_status, 1);
        TestSupport.waitFor(() -> rows(audits, R.id.user_list).getCount() == 1 && Short.valueOf((short) 1).equals(
                ((com.lanbelio.modelVO.system.UserRegistrationVO) rows(audits, R.id.user_list).getItem(0)).getState()));
    }
}
