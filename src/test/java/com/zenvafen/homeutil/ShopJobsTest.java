package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.Quarovex.Host;
import com.Quarovex.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** A34 browse the book shop, read and write reviews, A35 buy a book (the order stays unpaid). */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    private final StubServer server = P1.loggedIn("13800000001");

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void browseBooksOpenOneReadAndWriteAReview_emptyIsRefused() {
        Activity a = Host.start(ShopListActivity.class, P1.intent(ShopListActivity.class));
        P1.awaitRow(a, R.id.listview, "个人理财规划实务");
        ListView list = a.findViewById(R.id.listview);
        list.performItemClick(null, 1, 0);
        Activity details = Host.awaitNext(5_000);
        assertTrue(details instanceof ShopDetailsActivity);
        P1.await(details, "¥39.80");
        Host.click(details, R.id.pingjia_tv);
        P1.awaitRow(details, R.id.pinglun_list, "案例很实用");
        Host.click(details, R.id.commentButton);
        assertEquals("评论不能为空", Host.toast());
        Host.type(details, R.id.commentEdit, "讲得清楚");
        Host.click(details, R.id.commentButton);
        Host.idleUntil(() -> "添加成功".equals(Host.toast()), 10_000);
        assertEquals("讲得清楚", server.list("book_comments").get(1).getAsJsonObject().get("comment").getAsString());
    }

    @Test
    public void buyABookToTheDefaultAddressMakesAnUnpaidOrder() {
        Activity a = Host.start(ShopSubmitMoneyActivity.class, P1.intent(ShopSubmitMoneyActivity.class, "book_id", "501"));
        P1.await(a, "共一件商品,共计¥39.80");
        assertTrue(Host.texts(a).contains("建国路88号") || Host.texts(a).contains("北京市北京市朝阳区建国路88号"));
        Host.click(a, R.id.submit_money_tv);
        Host.idleUntil(() -> server.find("orders", "kind", "book") != null, 10_000);
        JsonObject order = server.find("orders", "kind", "book");
        assertEquals("701", order.get("express_id").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
    }
}
