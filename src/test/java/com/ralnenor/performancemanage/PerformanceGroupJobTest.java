/*
 * Drives the performance-group screens against a StubServer seeded with group 90, its members,
 * posts, products, notices and records. Each test logs in as one member through
 * ClassWorkSteps.loggedIn, starts the screen it needs with ClassWorkSteps.intent extras, taps
 * through it, and asserts on the stub tables (perf_groups, perf_members, perf_jobs, perf_products,
 * perf_records) or on the texts shown. Many tests log in with the number ending in 2, who is
 * treated as the administrator of group 90. pick, list and rowOf step through the province, city
 * and bank picker when a group is created.
 */
package com.ralnenor.performancemanage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.ralnenor.ClassWorkSteps;
import com.zenvafen.home.activity.ContentframeActivity;
import com.zenvafen.homeutil.CourseSteps;
import com.zenvafen.main.activity.JoinGroupActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Performance groups (reached from the invite deep link and the group home). */
@RunWith(RobolectricTestRunner.class)
public class PerformanceGroupJobTest {

    @Test
    public void joiningWithThePrivilegeCodeThenPickingAPost() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        // The join screen takes a privilege code. After it is accepted, the post picker opens as
        // the next activity.
        Activity join = Host.start(JoinGroupActivity.class, ClassWorkSteps.intent(JoinGroupActivity.class, "chuanzhi", "0"));
        Host.type(join, R.id.edittext_code, "G90ABC");
        Host.click(join, R.id.textview_sure);
        Activity post = Host.awaitNext(10_000);
        GridView posts = post.findViewById(com.jalvibex.R.id.gridview);
        ClassWorkSteps.await(post, "理财经理");
        // A member who has just joined sees no delete option among the posts.
        org.junit.Assert.assertFalse(Host.texts(posts).contains("删除"));
        // The second cell is the post with job_id "2". Choosing it and confirming stores that job
        // for member 1001 in group 90.
        posts.performItemClick(posts.getChildAt(1), 1, 1);
        Host.click(post, R.id.textview);
        CourseSteps.awaitDialog("信息完善成功");
        assertEquals("2", s.find("perf_members", "memid", "1001").get("job_id").getAsString());
        assertEquals("90", s.find("perf_members", "memid", "1001").get("group_id").getAsString());
    }

    @Test
    public void theAdministratorWritesTheFirstBlackboardNotice() {
        // Removing the only notice leaves the group without one, so the administrator writes the
        // first.
        ClassWorkSteps.loggedIn("13800000002").list("perf_notices").remove(0); // its group's only notice: it has none yet
        Activity home = Host.start(ContentframeActivity.class, ClassWorkSteps.intent(ContentframeActivity.class, "chuanzhi", "0"));
        ClassWorkSteps.await(home, "东城支行营销一组");
        // The edit option is shown to the administrator. The redact button opens the notice
        // editor.
        org.junit.Assert.assertTrue(Host.texts(home).contains("编辑"));
        Host.click(home, R.id.redact);
        Activity board = Host.next();
        Host.type(board, R.id.edittext, "明天晨会八点开始");
        Host.click(board, R.id.rightBtn);
        // Saving asks for confirmation. After btn_ok the editor finishes.
        ClassWorkSteps.tapDialog(R.id.btn_ok);
        Host.idleUntil(board::isFinishing, 10_000);
        // Robolectric does not pass the editor's result back to its caller. The result code 1000
        // is handed to the home screen by hand, and the home screen then reloads and shows the new
        // notice.
        org.robolectric.Shadows.shadowOf(home).receiveResult(board.getIntent(), 1000, null);
        ClassWorkSteps.await(home, "明天晨会八点开始");
    }

    @Test
    public void submittingTodaysPerformanceRecordsIt() {
        StubServer s = ClassWorkSteps.loggedIn("13800000003");
        Activity calendar = Host.start(CalendarActivity.class, ClassWorkSteps.intent(CalendarActivity.class, "group_id", "90", "title", "东城支行营销一组"));
        Host.idleUntil(() -> ((ListView) calendar.findViewById(R.id.listview)).getAdapter() != null, 10_000);
        Host.click(calendar, R.id.rightBtn);
        Activity submit = Host.next();
        ListView rows = submit.findViewById(R.id.right_li);
        // The submit list has one row per product. The test waits for both rows to be laid out
        // before typing into the first.
        Host.idleUntil(() -> rows.getChildCount() == 2, 10_000);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edittext)).setText("4");
        // Submitting asks for confirmation, and btn_ok sends the figures.
        Host.click(submit, R.id.rightBtn);
        ClassWorkSteps.tapDialog(R.id.btn_ok);
        // The record is looked up by today's date in the yyyy-MM-dd form that perform_time uses.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("4", s.find("perf_records", "perform_time", today).get("perform_finish").getAsString());
    }

    @Test
    public void addingAProductListsItForTheGroup() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        // Type "0" opens the product form for adding a new product to group 90.
        Activity product = Host.start(ProductCompileActivity.class, ClassWorkSteps.intent(ProductCompileActivity.class, "type", "0", "group_id", "90", "short_term", "0"));
        Host.type(product, R.id.ed_productname, "大额存单");
        Host.type(product, R.id.ed_productjifen, "3");
        Host.type(product, R.id.ed_productjihua, "20");
        Host.type(product, R.id.ed_productdanwei, "万元");
        Host.click(product, R.id.rightBtn);
        Host.idleUntil(product::isFinishing, 10_000);
        // The score typed into ed_productjifen is stored as the product's unit_score.
        assertEquals("3", s.find("perf_products", "pro_name", "大额存单").get("unit_score").getAsString());
    }

    @Test
    public void theRankingPutsWhoDidMoreFirst() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        // Member 1003 gets a record of 2 done today, so that member should rank above the other
        // member shown.
        com.google.gson.JsonObject rec = new com.google.gson.JsonObject();
        for (String[] kv : new String[][]{{"group_id", "90"}, {"memid", "1003"}, {"pro_id", "2"}, {"perform_finish", "2"},
                {"perform_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date())}}) rec.addProperty(kv[0], kv[1]);
        s.list("perf_records").add(rec);
        Activity ranking = Host.start(JixiaoCollectMoreActivity.class, ClassWorkSteps.intent(JixiaoCollectMoreActivity.class, "group_id", "90", "role_type", "1", "title", "东城支行营销一组"));
        ClassWorkSteps.await(ranking, "张丽");
        java.util.List<String> shown = Host.texts(ranking);
        // Host.texts lists texts in screen order, so a lower index means a higher place in the
        // ranking.
        org.junit.Assert.assertTrue(shown.toString(), shown.indexOf("张丽") < shown.indexOf("李晓明"));
    }

    /** Taps the row with the text in the area picker (province, then city, then bank). */
    @SuppressWarnings("deprecation")
    private static void pick(Activity a, String text) {
        // Each pick loads the next level, so the test waits until the picker's list exists and
        // holds the wanted row.
        Host.idleUntil(() -> list(a) != null && rowOf(list(a), text) >= 0, 10_000);
        ListView list = list(a);
        int row = rowOf(list, text);
        // The row view is built from the adapter because performItemClick needs one.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @SuppressWarnings("deprecation")
    private static ListView list(Activity a) {
        // The picker is a framework Fragment tagged "address", which is reached through the
        // deprecated getFragmentManager.
        android.app.Fragment f = a.getFragmentManager().findFragmentByTag("address");
        // The list is the second child of the fragment's root view. null is returned until the
        // fragment and its view exist, which lets pick keep polling.
        return f == null || f.getView() == null ? null : (ListView) ((android.view.ViewGroup) f.getView()).getChildAt(1);
    }

    private static int rowOf(ListView list, String text) {
        // Rows are compared with equals on the adapter items, so the items must be strings exactly
        // equal to the text. -1 means the row is absent.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (text.equals(list.getAdapter().getItem(i))) return i;
        return -1;
    }

    @Test
    public void creatingAGroupMakesMeItsAdministratorWhoDefinesItsPosts() {
        StubServer s = ClassWorkSteps.loggedIn("13800000001");
        Activity create = Host.start(BasicInformationActivity.class, ClassWorkSteps.intent(BasicInformationActivity.class));
        Host.type(create, R.id.ed_groupname, "西城支行财富组");
        Host.click(create, R.id.relative_location);
        pick(create, "北京市");
        pick(create, "西城区");
        pick(create, "建设银行");
        Host.click(create, R.id.textview_sure);
        // Creating the group asks for confirmation. After btn_ok the invite screen opens.
        ClassWorkSteps.tapDialog(R.id.btn_ok);
        Activity invite = Host.awaitNext(10_000);
        assertEquals(AddPeopleActivity.class, invite.getClass());
        String id = s.find("perf_groups", "group_name", "西城支行财富组").get("group_id").getAsString();
        // The creator's membership row has role_type "1", the same value used for the
        // administrator elsewhere in these tests.
        assertEquals("1", s.find("perf_members", "group_id", id).get("role_type").getAsString());
        // The bank picked third sets the group's stored bankcode.
        assertEquals("CCB", s.find("perf_groups", "group_id", id).get("bankcode").getAsString());

        // the new group's posts: the usual ones, and one its administrator defines (as from 群组管理)
        Activity posts = Host.start(CompilePostActivity.class, ClassWorkSteps.intent(CompilePostActivity.class, "type", "1", "group_id", id, "chuanzhi", "0"));
        GridView grid = posts.findViewById(com.jalvibex.R.id.gridview);
        // A new group starts with three usual posts. Adding one should make four, and the new post
        // is stored under the new group's id.
        Host.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3, 10_000);
        Host.type(posts, R.id.ed_post, "理财顾问");
        Host.click(posts, R.id.submit);
        Host.idleUntil(() -> grid.getAdapter().getCount() == 4, 10_000);
        assertEquals(id, s.find("perf_jobs", "job_name", "理财顾问").get("group_id").getAsString());
    }

    @Test
    public void invitingByWeChatSharesTheGroupsInviteLink() {
        ClassWorkSteps.loggedIn("13800000002");
        // SHARED is a static list, so it is cleared first to keep shares from earlier tests out of
        // the check.
        com.umeng.socialize.ShareAction.SHARED.clear();
        Activity invite = Host.start(AddPeopleActivity.class, ClassWorkSteps.intent(AddPeopleActivity.class, "type", "1", "group_id", "90"));
        Host.click(invite, R.id.wechat_add);
        Host.idleUntil(() -> !com.umeng.socialize.ShareAction.SHARED.isEmpty(), 10_000);
        // The first share must carry the invite address with group_id 90 and type 1.
        org.junit.Assert.assertTrue(com.umeng.socialize.ShareAction.SHARED.toString(),
                com.umeng.socialize.ShareAction.SHARED.get(0).contains("geniiIndex/inviter.php?group_id=90&type=1"));
    }

    @Test
    public void theAdministratorRemovesAMember() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        Activity info = Host.start(GroupInformationActivity.class, ClassWorkSteps.intent(GroupInformationActivity.class, "group_id", "90", "title", "东城支行营销一组", "type", "1"));
        ClassWorkSteps.await(info, "张丽");
        ListView staff = info.findViewById(R.id.text_listview);
        // The long-click listener is called directly with the first row, which is the member to
        // remove.
        staff.getOnItemLongClickListener().onItemLongClick(staff, staff.getChildAt(0), 0, 0);
        ClassWorkSteps.tapDialog(R.id.btn_ok);
        // The removal reaches the stub first. Then the list reloads without that member's name.
        Host.idleUntil(() -> s.find("perf_members", "memid", "1003") == null, 10_000);
        Host.idleUntil(() -> !Host.texts(info).contains("张丽"), 10_000);
    }

    @Test
    public void theAdministratorDefinesAPostThenDissolvesTheGroup() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        Activity posts = Host.start(CompilePostActivity.class, ClassWorkSteps.intent(CompilePostActivity.class, "type", "1", "group_id", "90", "chuanzhi", "0"));
        Host.idleUntil(() -> ((GridView) posts.findViewById(com.jalvibex.R.id.gridview)).getAdapter() != null, 10_000);
        Host.type(posts, R.id.ed_post, "大堂经理");
        Host.click(posts, R.id.submit);
        // The test waits until the new post is stored before it moves on to dissolving the group.
        Host.idleUntil(() -> s.find("perf_jobs", "job_name", "大堂经理") != null, 10_000);
        Activity manage = Host.start(GroupManageActivity.class, ClassWorkSteps.intent(GroupManageActivity.class, "group_id", "90", "title", "东城支行营销一组"));
        Host.click(manage, R.id.dissolve_group);
        ClassWorkSteps.tapDialog(R.id.btn_ok);
        Host.idleUntil(manage::isFinishing, 10_000);
        // Dissolving removes group 90 from the stub, so find returns null.
        assertEquals(null, s.find("perf_groups", "group_id", "90"));
    }

    @Test
    public void rankingSeveralGroupsAtOnce() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        // A copy of group 90 under id 91, plus a membership row for member 1002 in it, gives the
        // ranking a second group to offer.
        com.google.gson.JsonObject g = s.find("perf_groups", "group_id", "90").deepCopy();
        g.addProperty("group_id", "91");
        g.addProperty("group_name", "东城支行营销二组");
        s.list("perf_groups").add(g);
        com.google.gson.JsonObject m = s.find("perf_members", "memid", "1002").deepCopy();
        m.addProperty("group_id", "91");
        s.list("perf_members").add(m);
        Activity pick = Host.start(RankingFirstActivity.class, ClassWorkSteps.intent(RankingFirstActivity.class, "group_id", "90", "title", "东城支行营销一组"));
        ClassWorkSteps.await(pick, "东城支行营销二组");
        // textview_all selects every offered group. textview then confirms the choice and opens
        // the ranking.
        Host.click(pick, R.id.textview_all);
        Host.click(pick, R.id.textview);
        Activity ranking = Host.next();
        ClassWorkSteps.await(ranking, "东城支行营销一组");
        ClassWorkSteps.await(ranking, "东城支行营销二组");
        // The one-key ranking request must list both group ids in its group_ids parameter.
        org.junit.Assert.assertTrue(s.seen.stream().anyMatch(r -> r.path.equals("newGroupManagement/oneKeyRank.php")
                && r.param("group_ids").contains("90") && r.param("group_ids").contains("91")));
    }

    @Test
    public void addingAProductFromTheBanksLibraryOffersOnlyNewOnes() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        Activity products = Host.start(MessageProductSureActivity.class, ClassWorkSteps.intent(MessageProductSureActivity.class,
                "type", "1", "group_id", "90", "title", "东城支行营销一组", "bankcode", "ICBC", "role_type", "1"));
        ClassWorkSteps.await(products, "基金定投");
        Host.click(products, R.id.rightBtn);
        Activity library = Host.next();
        ListView offer = library.findViewById(R.id.listview_addproduct);
        Host.idleUntil(() -> offer.getAdapter() != null && offer.getAdapter().getCount() > 0, 10_000);
        // The library has three products. Two are already the group's, so one is offered.
        assertEquals(1, offer.getAdapter().getCount()); // 信用卡 and 基金定投 are the group's already
        offer.performItemClick(offer.getAdapter().getView(0, null, offer), 0, 0);
        Host.click(library, R.id.submit);
        Host.idleUntil(library::isFinishing, 10_000);
        assertEquals("90", s.find("perf_products", "pro_name", "大额存单").get("group_id").getAsString());
    }

    @Test
    public void aLibraryProductWhoseNameIsPartOfAGroupProductIsStillOffered() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        // A library entry named with the first part of an existing group product's name checks
        // that matching is by whole name.
        com.google.gson.JsonObject fund = s.find("perf_library", "pro_name", "基金定投").deepCopy();
        fund.addProperty("id", "5");
        fund.addProperty("pro_name", "基金");
        s.list("perf_library").add(fund);
        Activity products = Host.start(MessageProductSureActivity.class, ClassWorkSteps.intent(MessageProductSureActivity.class,
                "type", "1", "group_id", "90", "title", "东城支行营销一组", "bankcode", "ICBC", "role_type", "1"));
        ClassWorkSteps.await(products, "基金定投");
        Host.click(products, R.id.rightBtn);
        Activity library = Host.next();
        ListView offer = library.findViewById(R.id.listview_addproduct);
        Host.idleUntil(() -> offer.getAdapter() != null && offer.getAdapter().getCount() > 0, 10_000);
        // Two products are offered: the shorter-named one is not hidden by the product whose name
        // contains it.
        assertEquals(2, offer.getAdapter().getCount()); // 基金 and 大额存单
    }

    @Test
    public void searchingTheInviteListShowsOnlyTheMatchingMembers() {
        ClassWorkSteps.loggedIn("13800000002");
        Activity invite = Host.start(AddPeopleActivity.class, ClassWorkSteps.intent(AddPeopleActivity.class, "type", "1", "group_id", "90"));
        ClassWorkSteps.await(invite, "张丽");
        org.junit.Assert.assertTrue(Host.texts(invite).toString().contains("李晓明"));
        Host.type(invite, R.id.filter_edit, "张丽");
        // A short pause lets the filter apply before the row count is read.
        ClassWorkSteps.pass(200);
        ListView members = invite.findViewById(R.id.country_lvcountry);
        assertEquals(1, members.getAdapter().getCount());
        org.junit.Assert.assertFalse(Host.texts(invite).toString().contains("李晓明"));
    }

    @Test
    public void theFirstPostOfAGroupWithoutPostsIsShown() {
        StubServer s = ClassWorkSteps.loggedIn("13800000002");
        // Index 1 is removed before index 0, so that both original entries go. Removing index 0
        // first would shift the second entry down to index 0.
        s.list("perf_jobs").remove(1);
        s.list("perf_jobs").remove(0);
        Activity posts = Host.start(CompilePostActivity.class, ClassWorkSteps.intent(CompilePostActivity.class, "type", "1", "group_id", "90", "chuanzhi", "0"));
        // The pause lets the empty post list load before the first post is typed and submitted.
        ClassWorkSteps.pass(500);
        Host.type(posts, R.id.ed_post, "大堂经理");
        Host.click(posts, R.id.submit);
        GridView grid = posts.findViewById(com.jalvibex.R.id.gridview);
        // The grid that was empty should now show the single new post.
        Host.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 10_000);
        assertEquals("90", s.find("perf_jobs", "job_name", "大堂经理").get("group_id").getAsString());
    }
}
