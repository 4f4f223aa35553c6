/*
 * Checks that inviting group members from the phone's contacts offers only contacts who are not
 * yet members and adds a picked one to the group. The Contacts provider answers every contacts
 * query with the same two fixed rows. It is registered under the contacts authority, so the app's
 * contact screen reads it in place of the real address book.
 */
package com.ralnenor.performancemanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.ClassWorkSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Invite group members from the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactInviteJobTest {

    /** The phone's contacts: 张丽 is in the group already, 孙悦 is not. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true marks the provider as ready to answer queries.
         */
        @Override public boolean onCreate() {
            return true;
        }

        /**
         * The uri, selection, arguments and sort order are ignored. The cursor takes the caller's
         * projection, so the projection must have the eight columns each row fills, or addRow
         * throws IllegalArgumentException.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection); // _id, name, number, sort key, contact id, photo id, lookup key, photo uri
            c.addRow(new Object[]{1, "张丽", "138 0000 0003", "zhang li", 1, 0L, "k1", null});
            c.addRow(new Object[]{2, "孙悦", "139 0000 8888", "sun yue", 2, 0L, "k2", null});
            return c;
        }

        /**
         * The remaining operations are never needed here: they return null or zero and change
         * nothing.
         */
        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedContactWhoIsNoMemberYetIsAdded() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        // Registering under ContactsContract.AUTHORITY routes the app's contacts queries to the
        // fixed provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity info = Host.start(GroupInformationActivity.class, ClassWorkSteps.intent(GroupInformationActivity.class, "group_id", "90", "title", "东城支行营销一组", "type", "1"));
        ClassWorkSteps.await(info, "张丽");
        Host.click(info, R.id.invite_people);
        Activity invite = Host.next();
        // The invite screen's member list must load before the address-book button is used,
        // because the contact screen filters against the members.
        Host.idleUntil(() -> ((ListView) invite.findViewById(R.id.country_lvcountry)).getAdapter() != null, 10_000);
        Host.click(invite, R.id.addressbook_add);
        Activity contacts = Host.next();
        ListView offered = contacts.findViewById(R.id.contact_list);
        Host.idleUntil(() -> offered.getAdapter() != null, 10_000);
        // Of the two contacts, the one already in group 90 is left out, so one row is offered.
        assertEquals(1, offered.getAdapter().getCount()); // 张丽 is a member already
        // Submitting with nothing selected keeps the screen open and shows a toast asking for a
        // selection.
        Host.click(contacts, R.id.rightBtn);
        assertEquals("请选择要添加的对象", Host.toast());
        ClassWorkSteps.tapRow(offered, 0);
        Host.click(contacts, R.id.rightBtn);
        Host.idleUntil(contacts::isFinishing, 10_000);
        // The contact screen finishes with result code 1000 for the screen that opened it.
        assertEquals(1000, shadowOf(contacts).getResultCode());
        // The new member is found by the contact's number without spaces. Its membership row must
        // then point at group 90.
        String memid = s.find("members", "memno", "13900008888").get("memid").getAsString();
        assertEquals("90", s.find("perf_members", "memid", memid).get("group_id").getAsString());
    }
}
