package com.cynevex.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sdk.hepler.AnalyticsHelper;

import org.json.JSONObject;

/**
 * State lives in static fields, so the latest init call overwrites it for every caller.
 */
public class JsbHelper {
    private static String mChannelInfo = "";
    private static String mVersionName = "";
    private static Handler mHandler = null;
    private static JsbHelper sJsbHelper = null;

    public static JsbHelper getInstance() {
        if (sJsbHelper == null) {
            sJsbHelper = new JsbHelper();
        }
        return sJsbHelper;
    }

    /**
     * Must run before doEvent or DCInit. Both send through mHandler and throw NullPointerException
     * while it is still null. getIdentity may start a process and touch storage, so this call can
     * block. If building the JSON throws, getChannelInfo returns null rather than "".
     */
    public void init(Context context, String channelId, String channelName, String loginId, String loginType, Handler handler) {

        DeviceInfo deviceInfo = new DeviceInfo(context);
        mVersionName = Util.getAppVersionName(context);
        mHandler = handler;
        JSONObject headerObject = new JSONObject();
        try {
            headerObject.put("channelId", channelId);
            headerObject.put("channelName", channelName);
            headerObject.put("loginId", loginId);
            headerObject.put("loginType", loginType);
            headerObject.put("identity", deviceInfo.getIdentity());
            headerObject.put("mac", deviceInfo.getMac());

            mChannelInfo = headerObject.toString();
        } catch (Exception e) {
            mChannelInfo = null;
        }
    }

    public static String getVersionName() {
        return mVersionName;
    }

    public static String getChannelInfo() {
        return mChannelInfo;
    }

    /**
     * Each call sends a new Message. eventId should be one of the EventMessage codes, and the
     * handler's thread decides where the message is handled.
     */
    public static void doEvent(int eventId, String jsEventId) {
        Message msg = new Message();
        msg.what = eventId;
        msg.obj = jsEventId;
        mHandler.sendMessage(msg);
    }

    public static void queryPurchases() {

    }

    public static void consume(String pontType, int num) {

    }

    public static void DCInit(String channel) {
        Message msg = new Message();
        msg.what = EventMessage.EventId_AnalyticsInit;
        msg.obj = channel;
        mHandler.sendMessage(msg);
    }

    public static void DCLogin(String accountId) {
        AnalyticsHelper.login(accountId);
    }

    public static void DCLogout() {
        AnalyticsHelper.logout();
    }

    public static void DCSetLevel(int level) {
        AnalyticsHelper.setLevel(level);
    }

    public static void DCItemBuy(String itemId, String itemName, int count, int price, String money) {
        AnalyticsHelper.itemBuy(itemId, itemName, count, price, money);
    }

    public static void DCItemGet(String itemId, String itemName, int count, String reason) {
        AnalyticsHelper.itemGet(itemId, itemName, count, reason);
    }

    public static void DCItemConsume(String itemId, String itemName, int count, String reason) {
        AnalyticsHelper.itemConsume(itemId, itemName, count, reason);
    }

    /**
     * Long.valueOf throws NumberFormatException on null or non-numeric text such as "12a". The
     * same holds for DCGain and DCLost.
     */
    public static void DCSetCoinNum(String coinNum, String reason) {
        AnalyticsHelper.setCoinNum(Long.valueOf(coinNum), reason);
    }

    public static void DCGain(String itemId, String itemName, String num, String leftnum) {
        AnalyticsHelper.gain(itemId, itemName, Long.valueOf(num), Long.valueOf(leftnum));
    }

    public static void DCLost(String itemId, String itemName, String num, String leftnum) {
        AnalyticsHelper.lost(itemId, itemName, Long.valueOf(num), Long.valueOf(leftnum));
    }

    public static void DCReportError(String subject, String error) {
        AnalyticsHelper.reportError(subject, error);
    }
}
