package com.lanbelio.business.activity.humanresource;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.dealersituation.AddDealerSituationActivity;
import com.lanbelio.business.activity.humanresource.addressbook.ContactsActivity;
import com.lanbelio.business.activity.humanresource.addressbook.ContactsDatailsActivity;
import com.lanbelio.business.activity.main.MainActivity;
import com.lanbelio.business.activity.market.ShopsActivity;
import com.lanbelio.modelVO.system.UserVO;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The company address book: find a colleague and see the details; pick a person for another form. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookJobsTest {

    /** Types a name into the search and waits for the one person it finds (the list shows everybody first). */
    private static ListView search(Activity book, String name) {
        ListView list = ((PullToRefreshListView) book.findViewById(R.id.listview_contacts)).getRefreshableView();
        TestSupport.waitFor(() -> list.getAdapter().getCount() >= 9 + 2);
        ((EditText) book.findViewById(R.id.contacts_search_content)).setText(name);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1 + 2);
        return list;
    }

    @Test
    public void searchedColleagueShowsDetails() {
        MainActivity main = TestSupport.mainTab("employee", 4);
        TestSupport.click(main.findViewById(R.id.my_communication));
        ContactsActivity book = Robolectric.buildActivity(ContactsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView found = search(book, "张记");
        found.getAdapter().getView(1, null, found).performClick();
        ContactsDatailsActivity detail = Robolectric.buildActivity(ContactsDatailsActivity.class,
                shadowOf(book).getNextStartedActivity()).setup().get();
        TextView phone = detail.findViewById(R.id.contacts_phone_num);
        TestSupport.waitFor(() -> phone.getText().length() > 0);
        assertEquals("13800000002", phone.getText().toString());
        assertEquals("张记粮油", ((TextView) detail.findViewById(R.id.contacts_name)).getText().toString());
    }

    /** The violation report (AddDealerSituationActivity) picks its first auditor from the address book. */
    @Test
    public void pickedPersonIsHandedBack() {
        AddDealerSituationActivity form = TestSupport.menu("employee", R.id.layout_add_situation, AddDealerSituationActivity.class);
        ShopsActivity shops = TestSupport.next(form.findViewById(R.id.choose_store), ShopsActivity.class);
        ListView shopRows = ((PullToRefreshListView) shops.findViewById(R.id.listview_shops)).getRefreshableView();
        TestSupport.waitFor(() -> shopRows.getAdapter().getCount() > 2);
        shopRows.getAdapter().getView(1, null, shopRows).performClick();
        TestSupport.back(form, shops);
        ContactsActivity book = TestSupport.next(form.findViewById(R.id.choose_audit_person), ContactsActivity.class);
        ListView list = search(book, "李员工");
        list.getAdapter().getView(1, null, list).performClick();
        TestSupport.back(form, book);
        assertEquals("李员工", TestSupport.text(form, R.id.audit_person));
        // Opened again, it lists the person picked before above the first page of 10, also after a pull-down.
        PullToRefreshListView again = TestSupport.next(form.findViewById(R.id.choose_audit_person), ContactsActivity.class)
                .findViewById(R.id.listview_contacts);
        ListView rows = again.getRefreshableView();
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 1 + 10 + 2);
        TestSupport.pullDown(again);
        TestSupport.settle();
        assertEquals(1 + 10 + 2, rows.getAdapter().getCount());
        assertEquals("李员工", ((UserVO) rows.getAdapter().getItem(1)).getName());
    }
}
