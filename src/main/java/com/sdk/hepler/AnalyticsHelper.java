/*
 * Wraps the Umeng game analytics agent in static calls for the game code. initAppliction sets up
 * the Umeng core and switches it to the game scenario; init then configures logging and encryption
 * and starts the game agent. The remaining methods forward lifecycle, account and player-level
 * events to UMGameAgent.
 */
package com.sdk.hepler;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

/** 统计功能，发送数据
 *  需要在AndroidManifest.xml里设置友盟参数
 *  android:name="UMENG_APPKEY" android:value="YOUR_UMENG_APPKEY"
 *  android:name="UMENG_CHANNEL" android:value="Umeng"
 */
public class AnalyticsHelper
{
    //初始，在Application中调用
    public static void initAppliction(Context context){
        // The three-argument form reads the app key and channel from the manifest entries named in
        // the class comment; the last argument is the push secret, left null.
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        // Game scenario makes the UMGameAgent calls below count as game statistics.
        UMGameAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
    }

    //统计，初始化
    public static void init(Context context, String appid, String channelid) {
        // Log and encryption settings are applied before the game agent starts.
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);
        UMGameAgent.init(context);
    }

    // 在游戏开始的时候调用
    public static void onResume(Context context) {
        // Pair with onPause so session length is measured between them.
        UMGameAgent.onResume(context);
    }

    // 在游戏暂停的时候调用
    public static void onPause(Context context) {
        UMGameAgent.onPause(context);
    }

    // 记录账号登录，一般在会员注册或者用户登录的时候调用
    public static void login(String userId) {
        UMGameAgent.onProfileSignIn(userId);
    }

    // 记录账号登出, 一般在会员注销或者用户切换账号的时候调用
    public static void logout() {
        UMGameAgent.onProfileSignOff();
    }

    // 在游戏退出的时候调用
    public static void exit(Context context) {
        // Lets the agent save pending statistics before the process ends.
        UMGameAgent.onKillProcess(context);
    }

    // 记录玩家等级
    public static void setLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    // 玩家货币类型为虚拟币， 玩家使用现金购买虚拟币， 充值记录
    public static void setCoinNum(long gcount, String ctype) {
    }

    // 错误统计  在app出现崩溃或错误时进行统计
    public static void reportError(String error, String mathod) {
    }

    // 获取游戏虚拟货币
    public static void gain(String fMoneyType, String reason, long gcount, long balance){
    }
    // 虚拟货币消耗
    public static void lost(String fMoneyType, String reason, long gcount, long balance){
    }
    // 给用户明细消费道具
    public static void itemBuy(String product_id, String product_name, int currency_amount, int product_count, String iMoneyType){
    }
    // 消耗道具
    public static void itemConsume(String goods_id, String goods_name, int itemAmount, String reason){
    }
    // 获得道具
    public static void itemGet(String goods_id, String goods_name, int itemAmount, String reason){
    }
}
