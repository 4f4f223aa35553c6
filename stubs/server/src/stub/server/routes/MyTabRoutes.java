package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.Request;
import stub.server.Route;
import stub.server.StubServer;

/**
 * The My tab's own jobs: feedback (person/addAdvice.php, kept in "advices"), messages
 * (fundWarn/warnNewInfo.php, the member's latest of "fund_warnings"), orders
 * (orderMng/getOrderList.php: the member's "order_records" and the orders made through the
 * stand-in's "orders", unpaid ones with status 1; bookStore/orderInfo.php: one order's detail), the
 * sign-in calendar (person/getSignInfo.php: signs the member in for today once, the points of
 * "sign_rules" going to the member's "gold", and lists "sign_ins") and log-out
 * (app/logout.php: the token stops being valid), the profile name (app/savemember.php), coins
 * (pay/rechargeProduct, getMembal, dealRecord: "recharge_products", member "gold", "gold_records"),
 * VIP (pay/vipProduct.php) and the book shop (bookStore/index, bookInfo, buyBookInfo,
 * pay/createBookOrder, getBookComment, addBookComment, getAreaInfo, addressList, addAddress,
 * modifyAddress, delAddress: "books", "book_comments", "shop_addresses", "regions"; orders stay
 * unpaid), the earning rules (geniiIndex/getGoldWay.php) and invitees (invite/inviteList.php); a review's
 * thread (bookStore/getCommentDetail.php; likes are ClassWorkRoutes' wealth/clickGood.php, kept in "likes"),
 * deleting my review or reply (wealth/deleteCommentlayer.php) and the located class sign-in
 * (privilege/signIn.php: "sign_places", kept in "class_sign_ins"). Data: data/mytab.json; members from account.json.
 */
public class MyTabRoutes implements Route {

    @Override
    public void register(StubServer s) {
        s.on("person/addAdvice.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            if (r.param("advice").trim().isEmpty()) return StubServer.fail("-1", "请输入反馈意见");
            JsonObject a = new JsonObject();
            a.addProperty("memid", str(m, "memid"));
            a.addProperty("advice", r.param("advice"));
            s.list("advices").add(a);
            return StubServer.ok(new JsonObject());
        });
        s.on("fundWarn/warnNewInfo.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            JsonObject last = null;
            for (JsonElement e : s.list("fund_warnings")) {
                if (str(e.getAsJsonObject(), "memid").equals(str(m, "memid"))) last = e.getAsJsonObject();
            }
            if (last == null) return StubServer.fail("-1", "暂无消息");
            JsonObject out = last.deepCopy();
            out.remove("memid");
            return StubServer.ok(out);
        });
        s.on("orderMng/getOrderList.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            JsonArray rows = orders(s, r, m);
            int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
            JsonArray pageRows = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(rows.size(), page * 10); i++) pageRows.add(rows.get(i));
            JsonObject out = new JsonObject();
            out.add("orderList", pageRows);
            return StubServer.ok(out);
        });
        s.on("bookStore/orderInfo.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            // payment_id and bus_type are the order row's bus_id and bus_type (the latest such order).
            JsonObject order = null;
            for (JsonElement e : orders(s, r, m)) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "bus_id").equals(r.param("payment_id")) && str(o, "bus_type").equals(r.param("bus_type"))) order = o;
            }
            if (order == null) return StubServer.fail("-1", "订单不存在");
            JsonObject book = "book".equals(str(order, "bus_type")) ? s.find("books", "book_id", str(order, "bus_id")) : null;
            if (book == null) book = new JsonObject();
            JsonObject address = s.find("shop_addresses", "id", str(order, "express_id"));
            if (address == null) address = new JsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("book_name", book.has("book_name") ? str(book, "book_name") : str(order, "order_type"));
            info.addProperty("book_brief", str(book, "book_brief"));
            info.addProperty("book_pic", str(book, "book_pic"));
            info.addProperty("paymoney", str(order, "total_fee"));
            info.addProperty("order_name", str(address, "name"));
            info.addProperty("order_phone", str(address, "phone"));
            info.addProperty("order_address", fullAddress(address));
            info.addProperty("kdgs", str(order, "kdgs"));
            info.addProperty("yd_no", str(order, "yd_no"));
            JsonObject out = new JsonObject();
            out.add("info", info);
            return StubServer.ok(out);
        });
        s.on("person/getSignInfo.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonObject rules = s.object("sign_rules");
            JsonArray record = new JsonArray();
            boolean signed = false;
            double sum = 0;
            for (JsonElement e : s.list("sign_ins")) {
                JsonObject o = e.getAsJsonObject();
                if (!str(o, "memid").equals(str(m, "memid"))) continue;
                signed |= today.equals(str(o, "trantime"));
            }
            if (!signed) {
                JsonObject sign = new JsonObject();
                sign.addProperty("memid", str(m, "memid"));
                sign.addProperty("trantime", today);
                sign.addProperty("tranamt", rules.get("jm").getAsInt());
                s.list("sign_ins").add(sign);
                // The sign-in's points go to the member's coins (金米).
                m.addProperty("gold", new java.math.BigDecimal(str(m, "gold").isEmpty() ? "0" : str(m, "gold")).add(rules.get("jm").getAsBigDecimal()).toPlainString());
                goldRecord(s, m, "每日签到", "in", rules.get("jm").getAsInt());
            }
            for (JsonElement e : s.list("sign_ins")) {
                JsonObject o = e.getAsJsonObject();
                if (!str(o, "memid").equals(str(m, "memid"))) continue;
                JsonObject row = o.deepCopy();
                row.remove("memid");
                record.add(row);
                sum += o.get("tranamt").getAsDouble();
            }
            JsonObject out = new JsonObject();
            out.addProperty("memid", Integer.parseInt(str(m, "memid")));
            out.addProperty("days", record.size());
            out.addProperty("sumdays", record.size());
            out.addProperty("jm", rules.get("jm").getAsInt());
            out.addProperty("sum_jm", (int) sum);
            out.addProperty("notes", str(rules, "notes"));
            out.add("record", record);
            return StubServer.ok(out);
        });
        s.on("pay/vipProduct.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            JsonObject out = new JsonObject();
            out.addProperty("name", str(m, "memname"));
            out.addProperty("filepath", str(m, "photo_path"));
            out.addProperty("notes", s.data().get("vip_notes").getAsString());
            out.addProperty("is_vip", "1".equals(str(m, "is_vip")) ? 1 : 0);
            out.addProperty("vip_time", str(m, "vip_time"));
            out.addProperty("vip_forever", "1".equals(str(m, "vip_forever")) ? 1 : 0);
            out.add("result", s.list("vip_products").deepCopy());
            return StubServer.ok(out);
        });
        s.on("pay/rechargeProduct.php", r -> {
            if (s.member(r) == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            JsonObject out = new JsonObject();
            out.add("result", s.list("recharge_products").deepCopy());
            out.add("notes", s.object("recharge_notes").deepCopy());
            return StubServer.ok(out);
        });
        s.on("pay/getMembal.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            JsonObject out = new JsonObject();
            out.addProperty("membal", m.has("gold") ? m.get("gold").getAsString() : "0");
            return StubServer.ok(out);
        });
        s.on("pay/dealRecord.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("gold_records")) {
                if (str(e.getAsJsonObject(), "memid").equals(str(m, "memid"))) rows.add(e.deepCopy());
            }
            JsonObject out = new JsonObject();
            out.add("result", rows);
            return StubServer.ok(out);
        });
        s.on("bookStore/index.php", r -> {
            int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
            JsonArray rows = new JsonArray();
            JsonArray books = s.list("books");
            for (int i = (page - 1) * 10; i < Math.min(books.size(), page * 10); i++) rows.add(books.get(i).deepCopy());
            JsonObject out = new JsonObject();
            out.add("bookList", rows);
            return StubServer.ok(out);
        });
        s.on("bookStore/bookInfo.php", r -> {
            JsonObject b = s.find("books", "book_id", r.param("book_id"));
            if (b == null) return StubServer.fail("-1", "图书不存在");
            JsonObject out = new JsonObject();
            out.add("bookInfo", b.deepCopy());
            return StubServer.ok(out);
        });
        s.on("bookStore/buyBookInfo.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            JsonObject b = s.find("books", "book_id", r.param("book_id"));
            if (b == null) return StubServer.fail("-1", "图书不存在");
            JsonObject out = new JsonObject();
            out.add("bookInfo", b.deepCopy());
            JsonObject address = new JsonObject();
            for (JsonElement e : s.list("shop_addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "memid").equals(str(m, "memid")) && (address.size() == 0 || "1".equals(str(a, "is_default")))) {
                    address = new JsonObject();
                    address.addProperty("id", str(a, "id"));
                    address.addProperty("name", str(a, "name"));
                    address.addProperty("phone", str(a, "phone"));
                    address.addProperty("address", fullAddress(a));
                }
            }
            out.add("addressInfo", address);
            return StubServer.ok(out);
        });
        s.on("pay/createBookOrder.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            JsonObject b = s.find("books", "book_id", r.param("book_id"));
            if (b == null) return StubServer.fail("-1", "图书不存在");
            JsonObject a = s.find("shop_addresses", "id", r.param("express_id"));
            if (a == null || !str(a, "memid").equals(str(m, "memid"))) return StubServer.fail("-1", "请选择收货地址");
            JsonObject o = new JsonObject();
            String id = "SHOP" + (s.list("orders").size() + 1);
            o.addProperty("order_id", id);
            o.addProperty("memid", str(m, "memid"));
            o.addProperty("kind", "book");
            o.addProperty("item", r.param("book_id"));
            o.addProperty("express_id", r.param("express_id"));
            o.addProperty("money", str(b, "book_money"));
            o.addProperty("pay_type", r.param("pay_type"));
            o.addProperty("status", "unpaid");
            o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            s.list("orders").add(o);
            return StubServer.ok(payFields(id, str(b, "book_money"), "book"));
        });
        s.on("app/savemember.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            String name = r.param("memname");
            try {
                name = java.net.URLDecoder.decode(name, "UTF-8").trim();
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            if (name.isEmpty()) return StubServer.fail("-1", "请输入姓名");
            m.addProperty("memname", name);
            return StubServer.ok(new JsonObject());
        });
        s.on("geniiIndex/getGoldWay.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            JsonObject out = s.object("gold_way").deepCopy();
            out.addProperty("hasimproveinfo", str(m, "realname").isEmpty() ? "0" : "1");
            return StubServer.ok(out);
        });
        s.on("invite/inviteList.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("invites")) {
                JsonObject i = e.getAsJsonObject();
                JsonObject friend = s.find("members", "memid", str(i, "memid"));
                if (!str(i, "invitationcode").equals(str(m, "invitationcode")) || friend == null) continue;
                String no = str(friend, "memno");
                JsonObject row = new JsonObject();
                row.addProperty("invitationcode", str(i, "invitationcode"));
                row.addProperty("invite_memno", no.length() == 11 ? no.substring(0, 3) + "****" + no.substring(7) : no);
                row.addProperty("createtime", str(i, "createtime"));
                row.addProperty("status", "1");
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("list", rows);
            out.addProperty("invitenum", rows.size());
            out.addProperty("goldRicePrice", rows.size() * s.object("gold_way").get("invite").getAsInt());
            return StubServer.ok(out);
        });
        s.on("app/getAreaInfo.php", r -> {
            JsonObject out = new JsonObject();
            out.add("data", s.list("regions").deepCopy());
            return StubServer.ok(out);
        });
        s.on("bookStore/addressList.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("shop_addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (!str(a, "memid").equals(str(m, "memid"))) continue;
                JsonObject row = a.deepCopy();
                row.remove("memid");
                row.addProperty("address_all", fullAddress(a));
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("addresslist", rows);
            return StubServer.ok(out);
        });
        s.on("bookStore/addAddress.php", r -> saveAddress(s, r, null));
        s.on("bookStore/modifyAddress.php", r -> {
            JsonObject a = s.find("shop_addresses", "id", r.param("express_id"));
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            if (a == null || !str(a, "memid").equals(str(m, "memid"))) return StubServer.fail("-1", "地址不存在");
            return saveAddress(s, r, a);
        });
        s.on("bookStore/delAddress.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            JsonObject a = s.find("shop_addresses", "id", r.param("express_id"));
            if (a == null || !str(a, "memid").equals(str(m, "memid"))) return StubServer.fail("-1", "地址不存在");
            s.list("shop_addresses").remove(a);
            return StubServer.ok(new JsonObject());
        });
        s.on("bookStore/getBookComment.php", r -> {
            JsonObject m = s.member(r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("book_comments")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "book_id").equals(r.param("book_id")) || !str(c, "main_comment_id").isEmpty()) continue;
                JsonObject row = comment(s, m, c);
                JsonArray children = new JsonArray();
                for (JsonElement k : s.list("book_comments")) {
                    if (str(k.getAsJsonObject(), "main_comment_id").equals(str(c, "comment_id"))) children.add(comment(s, m, k.getAsJsonObject()));
                }
                row.addProperty("childTotal", String.valueOf(children.size()));
                while (children.size() > 3) children.remove(3);
                row.add("childComment", children);
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("commentList", rows);
            return StubServer.ok(out);
        });
        s.on("bookStore/addBookComment.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            if (s.find("books", "book_id", r.param("book_id")) == null) return StubServer.fail("-1", "图书不存在");
            if (r.param("comment").trim().isEmpty()) return StubServer.fail("-1", "评论不能为空");
            JsonObject c = new JsonObject();
            int max = 800;
            for (JsonElement e : s.list("book_comments")) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "comment_id")));
            c.addProperty("comment_id", String.valueOf(max + 1));
            c.addProperty("book_id", r.param("book_id"));
            c.addProperty("memid", str(m, "memid"));
            c.addProperty("comment", r.param("comment"));
            c.addProperty("comment_score", r.param("comment_score"));
            c.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            c.addProperty("main_comment_id", r.param("main_comment_id"));
            c.addProperty("to_comment_id", r.param("to_comment_id"));
            s.list("book_comments").add(c);
            return StubServer.ok(new JsonObject());
        });
        s.on("bookStore/getCommentDetail.php", r -> {
            JsonObject c = s.find("book_comments", "comment_id", r.param("comment_id"));
            if (c == null) return StubServer.fail("-1", "评论不存在");
            JsonObject m = s.member(r);
            JsonObject row = comment(s, m, c);
            row.addProperty("module_id", str(c, "book_id"));
            JsonArray children = new JsonArray();
            for (JsonElement k : s.list("book_comments")) {
                if (str(k.getAsJsonObject(), "main_comment_id").equals(str(c, "comment_id"))) children.add(comment(s, m, k.getAsJsonObject()));
            }
            row.add("childComment", children);
            row.addProperty("childTotal", String.valueOf(children.size()));
            JsonObject out = new JsonObject();
            out.add("comment", row);
            return StubServer.ok(out);
        });
        // Deletes my own book review (layer_type 1: with its replies) or reply (2); series and course comments likewise.
        s.on("wealth/deleteCommentlayer.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            String list = s.find("book_comments", "comment_id", r.param("comment_id")) != null ? "book_comments"
                    : s.find("series_comments", "comment_id", r.param("comment_id")) != null ? "series_comments" : "comments";
            JsonObject c = s.find(list, "comment_id", r.param("comment_id"));
            if (c == null) return StubServer.fail("-1", "评论不存在");
            if (!str(c, "memid").equals(str(m, "memid"))) return StubServer.fail("-1", "只能删除自己的评论");
            JsonArray all = s.list(list);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject k = all.get(i).getAsJsonObject();
                if (k == c || "1".equals(r.param("layer_type")) && (str(k, "main_comment_id").equals(str(c, "comment_id")) || str(k, "to_comment_id").equals(str(c, "comment_id")))) all.remove(i);
            }
            return StubServer.ok(new JsonObject());
        });
        // The located class sign-in of a place's privilege code (businessType 6): the fix must lie within the place's radius.
        s.on("privilege/signIn.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            JsonObject place = s.find("sign_places", "code", r.param("privilege_code").trim().toUpperCase());
            if (place == null) return StubServer.fail("-1", "特权码无效");
            if (r.param("longitude").isEmpty() || r.param("latitude").isEmpty()) return StubServer.fail("-1", "定位失败");
            double lat1 = Math.toRadians(Double.parseDouble(r.param("latitude"))), lat2 = Math.toRadians(place.get("latitude").getAsDouble());
            double dLon = Math.toRadians(Double.parseDouble(r.param("longitude")) - place.get("longitude").getAsDouble());
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
            if (2 * 6371000 * Math.asin(Math.sqrt(h)) > place.get("radius").getAsDouble()) return StubServer.fail("-1", "不在签到范围内");
            JsonObject sign = new JsonObject();
            for (String k : new String[]{"privilege_code", "longitude", "latitude", "location", "device_no"}) sign.addProperty(k, r.param(k));
            sign.addProperty("memid", str(m, "memid"));
            sign.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            s.list("class_sign_ins").add(sign);
            return StubServer.ok(new JsonObject());
        });
        s.on("app/logout.php", r -> {
            JsonObject m = s.member(r);
            if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
            m.addProperty("token", "");
            return StubServer.ok(new JsonObject());
        });
    }

    /** A line of the member's gold history (pay/dealRecord.php): type "in" or "out", membal the amount without sign. */
    public static void goldRecord(StubServer s, JsonObject member, String name, String type, long amount) {
        JsonObject rec = new JsonObject();
        rec.addProperty("memid", str(member, "memid"));
        rec.addProperty("name", name);
        rec.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        rec.addProperty("type", type);
        rec.addProperty("membal", String.valueOf(amount));
        s.list("gold_records").add(rec);
    }

    /**
     * pay/createOrder.php for a VIP package (business_type 3) or a coin recharge (deal_type 1),
     * by product_id: a new unpaid order in "orders"; the answer carries what the payment SDK is
     * handed. ClassRoutes hands over the requests that name no certificate package.
     */
    public static JsonElement productOrder(StubServer s, Request r) {
        JsonObject m = s.member(r);
        if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
        String kind = "3".equals(r.param("business_type")) ? "vip" : "1".equals(r.param("deal_type")) ? "recharge" : "";
        JsonObject p = kind.isEmpty() ? null : s.find(kind + "_products", "product_id", r.param("product_id"));
        if (p == null) return StubServer.fail("-1", "请选择套餐");
        String id = "SHOP" + (s.list("orders").size() + 1);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", id);
        o.addProperty("memid", str(m, "memid"));
        o.addProperty("kind", kind);
        o.addProperty("item", r.param("product_id"));
        o.addProperty("money", str(p, "p_money"));
        o.addProperty("pay_type", r.param("pay_type"));
        o.addProperty("status", "unpaid");
        o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        s.list("orders").add(o);
        return StubServer.ok(payFields(id, str(p, "p_money"), kind));
    }

    /** What the payment SDKs are handed for an order (they answer unpaid). */
    private static JsonObject payFields(String id, String money, String kind) {
        JsonObject out = new JsonObject();
        // The orderInfo string carries no sign or sign_type field, and prepayid, noncestr and sign
        // are built here from the order id and Java hash codes. Alipay's order strings and WeChat
        // Pay's app payment fields are normally signed with the merchant's key, and WeChat Pay
        // normally issues the prepayid.
        out.addProperty("orderInfo", "out_trade_no=" + id + "&total_amount=" + money + "&subject=" + kind);
        out.addProperty("partnerid", "1900000109");
        out.addProperty("noncestr", Integer.toHexString(id.hashCode()));
        out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        out.addProperty("prepayid", "wx" + id);
        out.addProperty("sign", Integer.toHexString((id + money).hashCode()));
        return out;
    }

    /** Adds (a == null) or changes a shipping address; region names come from "regions" by code. */
    private static JsonElement saveAddress(StubServer s, Request r, JsonObject a) {
        JsonObject m = s.member(r);
        if (m == null) return StubServer.fail("-99", "您的账号已在其他设备登录");
        JsonObject province = null, city = null, county = null;
        for (JsonElement p : s.list("regions")) {
            if (!str(p.getAsJsonObject(), "code").equals(r.param("province"))) continue;
            province = p.getAsJsonObject();
            for (JsonElement c : province.getAsJsonArray("cityList")) {
                if (!str(c.getAsJsonObject(), "code").equals(r.param("city"))) continue;
                city = c.getAsJsonObject();
                for (JsonElement d : city.getAsJsonArray("area")) {
                    if (str(d.getAsJsonObject(), "code").equals(r.param("county"))) county = d.getAsJsonObject();
                }
            }
        }
        if (r.param("name").isEmpty() || r.param("phone").isEmpty() || r.param("address").isEmpty()) return StubServer.fail("-1", "请填写完整的收货信息");
        if (province == null || city == null || (county == null && !r.param("county").isEmpty())) return StubServer.fail("-1", "请选择收货人地址");
        if (a == null) {
            a = new JsonObject();
            int max = 700;
            for (JsonElement e : s.list("shop_addresses")) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id")));
            a.addProperty("id", String.valueOf(max + 1));
            a.addProperty("memid", str(m, "memid"));
            a.addProperty("is_default", "0");
            s.list("shop_addresses").add(a);
        }
        for (String k : new String[]{"name", "phone", "province", "city", "county", "address"}) a.addProperty(k, r.param(k));
        a.addProperty("province_name", str(province, "name"));
        a.addProperty("city_name", str(city, "name"));
        a.addProperty("county_name", county == null ? "" : str(county, "name"));
        return StubServer.ok(new JsonObject());
    }

    private static final java.util.Map<String, String> ORDER_NAMES = java.util.Map.of("book", "购买图书", "vip", "开通会员",
            "recharge", "金米充值", "cert", "证书报名", "bk", "补考报名", "series", "购买课程");

    /** The member's orders as the order list shows them: those made through the stand-in, then "order_records". */
    private static JsonArray orders(StubServer s, Request r, JsonObject m) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "memid").equals(str(m, "memid"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("out_trade_no", str(o, "order_id"));
            row.addProperty("bus_id", str(o, "item"));
            row.addProperty("bus_type", str(o, "kind"));
            row.addProperty("status", "paid".equals(str(o, "status")) ? "2" : "1");
            row.addProperty("order_type", ORDER_NAMES.getOrDefault(str(o, "kind"), str(o, "kind")));
            row.addProperty("total_fee", str(o, "money"));
            row.addProperty("time_end", str(o, "time"));
            row.addProperty("paytype", "zfb".equals(str(o, "pay_type")) ? "支付宝" : "微信支付");
            row.addProperty("express_id", str(o, "express_id"));
            rows.add(row);
        }
        for (JsonElement e : s.list("order_records")) {
            if (str(e.getAsJsonObject(), "memid").equals(str(m, "memid"))) rows.add(e.deepCopy());
        }
        return rows;
    }

    private static String fullAddress(JsonObject a) {
        return str(a, "province_name") + str(a, "city_name") + str(a, "county_name") + str(a, "address");
    }

    /** A book review as the app reads it, with its writer and whether it is the member's own. */
    private static JsonObject comment(StubServer s, JsonObject me, JsonObject c) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"comment_id", "comment", "comment_score", "createtime", "memid", "to_comment_id"}) row.addProperty(k, str(c, k));
        JsonObject writer = s.find("members", "memid", str(c, "memid"));
        row.addProperty("memno", writer == null ? "" : str(writer, "memname"));
        row.addProperty("memimg", writer == null ? "" : str(writer, "photo_path"));
        JsonObject to = s.find("book_comments", "comment_id", str(c, "to_comment_id"));
        JsonObject toWriter = to == null ? null : s.find("members", "memid", str(to, "memid"));
        row.addProperty("to_memid", to == null ? "" : str(to, "memid"));
        row.addProperty("to_memno", toWriter == null ? "" : str(toWriter, "memname"));
        row.addProperty("isme", me != null && str(me, "memid").equals(str(c, "memid")) ? "1" : "0");
        int likes = 0;
        boolean mine = false;
        for (JsonElement e : s.list("likes")) {
            if (!("c" + str(c, "comment_id")).equals(str(e.getAsJsonObject(), "target"))) continue;
            likes++;
            mine |= me != null && str(me, "memid").equals(str(e.getAsJsonObject(), "memid"));
        }
        row.addProperty("clickgoodcount", String.valueOf(likes));
        row.addProperty("isclickgood", mine ? "1" : "0");
        return row;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
