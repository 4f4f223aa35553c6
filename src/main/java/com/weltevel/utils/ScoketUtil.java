/*
 * Keeps one shared socket.io connection to a live-push server and turns its events into broadcasts
 * for this app. init stores the context and group id, tears down any earlier socket through
 * desScoket, opens a new one with the saved token in the query, registers the listener fields and
 * connects. On connect and on each "come" event, a "bind" message with the group id and token is
 * emitted. "chat", "gift", "nums" and "gold" payloads are copied into Intents whose action is the
 * event name and sent only to this app's package. desScoket disconnects, removes every listener
 * and drops the socket so init can run again.
 */
package com.weltevel.utils;

import com.renrolin.util.SPUtil;
import com.renrolin.util.SPFUtile;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoketUtil {

    Socket mSocket;
    private static ScoketUtil instance;

    /**
     * Creates the single instance lazily; the second check inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static ScoketUtil getInstance() {
        if (instance == null) {
            synchronized (ScoketUtil.class) {
                if (instance == null) {
                    instance = new ScoketUtil();
                }
            }
        }
        return instance;
    }

    Context context;
    String group_id = "";
    /**
     * The context and group_id are kept for later: every listener uses the context, and onConnect
     * and come read group_id, so both are set before connect.
     */
    public void init(Context context,String group_id){
        try {
            this.context = context;
            this.group_id = group_id;
            IO.Options options = new IO.Options();
            // 参数连接时携带参数token
            options.forceNew = true;
            options.query = "&token="+  SPFUtile.getSharePreferensFinals("token", context);
            // Runs before the new socket is made, so a repeated init does not leave the old
            // connection and its listeners active.
            desScoket();
            mSocket = IO.socket("http://livepush.example/",options);
            //连接
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            //连接断开
            mSocket.on(Socket.EVENT_DISCONNECT, disconnect);
            //接收聊天消息
            mSocket.on("chat", chat);
            //礼物
            mSocket.on("gift", gift);
            //在线人数
            mSocket.on("nums", nums);
            //增加金额
            mSocket.on("gold", gold);
            //进入房间
            mSocket.on("come", come);
            mSocket.connect();
        } catch (URISyntaxException e) {
            // The checked exception from a malformed address is rethrown unchecked, so init fails
            // loudly instead of leaving mSocket null.
            throw new RuntimeException(e);
        }

    }


    private Emitter.Listener onConnect = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            Log.e("zhl","scoket连接成功");
            HashMap<String, String> params = new HashMap<>();
            params.put("groupid",group_id);
            params.put("project","ZHLCS");
            params.put("token",SPFUtile.getSharePreferensFinals("token", context));
            JSONObject jsonObject = new JSONObject(params);
            //绑定
            // 建立连接后使用 socket.id() 方法获取连接id
            mSocket.emit("bind",jsonObject);
            // Stores the connection id in preferences right after the bind is emitted.
            SPUtil.putData("socket_id",mSocket.id());

        }
    };
    private Emitter.Listener disconnect = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            Log.e("zhl","scoket连接断开");
        }
    };
    private Emitter.Listener come = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
                Log.e("zhl", "scoket连接成功"+">>>>");
                HashMap<String, String> params = new HashMap<>();
                params.put("groupid",group_id);
                params.put("project","ZHLCS");
                params.put("token",SPFUtile.getSharePreferensFinals("token", context));
                JSONObject jsonObject = new JSONObject(params);
                // Guards against the socket having been cleared by desScoket before the event
                // arrived.
                if (mSocket!=null){
                    mSocket.emit("bind",jsonObject);
                }
        }
    };
    private Emitter.Listener chat = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Expects the first argument to be a JSONObject; a missing "chat_info" or field throws
            // JSONException, which is printed, and no broadcast is sent.
            JSONObject data = (JSONObject) args[0];
            try {
                Log.e("zhl","chat"+args[0]);
                JSONObject chat = data.getJSONObject("chat_info");
                Intent intent = new Intent("chat");
                // Setting the package limits delivery to receivers inside this app.
                intent.setPackage(context.getPackageName());
                intent.putExtra("content",chat.getString("content"));
                intent.putExtra("memname",chat.getString("memname"));
                intent.putExtra("type",chat.getString("type"));
                context.sendBroadcast(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private Emitter.Listener gift = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject data = (JSONObject) args[0];
            try {
                // All four gift fields are read as strings; any missing field drops the whole
                // broadcast.
                JSONObject gift = data.getJSONObject("gift");
                Intent intent = new Intent("gift");
                intent.setPackage(context.getPackageName());
                intent.putExtra("gift_amount",gift.getString("gift_amount"));
                intent.putExtra("gift_type",gift.getString("gift_type"));
                intent.putExtra("memname",gift.getString("memname"));
                intent.putExtra("total_gold",gift.getString("total_gold"));
                context.sendBroadcast(intent);
                Log.e("zhl","gift"+args[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private Emitter.Listener nums = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject data = (JSONObject) args[0];
            try {
                Intent intent = new Intent("nums");
                intent.setPackage(context.getPackageName());
                // The count is passed on as a string, just as it is read from the payload.
                intent.putExtra("nums",data.getString("nums"));
                context.sendBroadcast(intent);
                Log.e("zhl","nums"+args[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private Emitter.Listener gold = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject data = (JSONObject) args[0];
            try {
                Intent intent = new Intent("gold");
                intent.setPackage(context.getPackageName());
                // The gold value is read as a string and forwarded unchanged.
                intent.putExtra("gold",data.getString("gold"));
                context.sendBroadcast(intent);
                Log.e("zhl","gold"+args[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Order matters: disconnect first, then remove each registered listener, then close, and clear
     * the field so a later call is a no-op.
     */
    public void desScoket(){
        if (mSocket!=null){
            mSocket.disconnect();
            mSocket.off(Socket.EVENT_CONNECT, onConnect);
            mSocket.off(Socket.EVENT_DISCONNECT,disconnect);
            mSocket.off("chat",chat);
            mSocket.off("gift",gift);
            mSocket.off("nums",nums);
            mSocket.off("gold",gold);
            mSocket.off("come",come);
            mSocket.close();
            mSocket = null;
        }
    }

}
