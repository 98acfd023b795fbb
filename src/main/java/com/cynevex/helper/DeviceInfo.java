package com.cynevex.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Gathers device identifiers and derives one persistent identity hash. Every value found is cached
 * in the "deviceInfo" preferences, so later calls return the first value seen even if the
 * underlying source changes.
 */
class DeviceInfo {
    private static final String TAG = "DeviceInfo";
    private static final String FILE_NAME = ".system_db_key";
    private static final String SAVE_PATH = "data/.system_db/.com.system.db";
    private static final String KEY_DEV_ID = "dev_id";
    private static final String KEY_DEV_UNIQUE_ID = "dev_uniqueId";
    private static final String KEY_DEV_ANDROID_ID = "dev_androidId";
    private static final String KEY_DEV_MAC = "dev_mac";
    private static final String KEY_DEV_UUID = "dev_uuid";
    private static final String KEY_DEV_IDFA = "dev_idfa";

    private SharedPreferences mDeviceInfo;
    private Context mContext;

    /**
     * The context must be non-null; it is dereferenced at once to open the preferences file.
     */
    DeviceInfo(Context context) {
        mContext = context;
        mDeviceInfo = mContext.getSharedPreferences("deviceInfo",Context.MODE_PRIVATE);
    }

    private void saveValue(String key, String value) {
        SharedPreferences.Editor editor = mDeviceInfo.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Missing keys come back as "", which is why callers test with TextUtils.isEmpty rather than
     * for null.
     */
    private String getValue(String key) {
        return mDeviceInfo.getString(key, "");
    }

    /**
     * Returns null when the telephony lookup throws, for example without the phone-state
     * permission. Null and empty results are not cached, so the lookup repeats on the next call.
     */
    private String getDeviceId() {
        String deviceId = getValue(KEY_DEV_ID);
        if(!TextUtils.isEmpty(deviceId)) {
            Util.LogE("getLocalDeviceId = " + deviceId);
            return deviceId;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
            if(!TextUtils.isEmpty(deviceId)) {
                saveValue(KEY_DEV_ID, deviceId);
            }
            return deviceId;
        } catch (Exception e) {
            return null;
        }
    }

    private String getUniqueId() {
        String uniqueId = getValue(KEY_DEV_UNIQUE_ID);
        if(!TextUtils.isEmpty(uniqueId)) {
            Util.LogE("getLocalUniqueId = " + uniqueId);
            return uniqueId;
        }
        // "35" followed by 13 digits, each the length of a Build field modulo 10, so the result is
        // always 15 characters. For example, a BOARD of "msm8996" contributes 7 and a BRAND of
        // "google" contributes 6. The value is never empty, so it is always cached.
        String uniqueId2 = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
        if(!TextUtils.isEmpty(uniqueId2)) {
            saveValue(KEY_DEV_UNIQUE_ID, uniqueId2);
        }
        return uniqueId2;
    }

    private String getAndroidId() {
        if (this.mContext == null) {
            return "";
        } else {
            String androidId = getValue(KEY_DEV_ANDROID_ID);
            if(!TextUtils.isEmpty(androidId)) {
                Util.LogE("getLocalAndroidId = " + androidId);
                return androidId;
            }
            androidId = Settings.Secure.getString(this.mContext.getContentResolver(), "android_id");
            if(!TextUtils.isEmpty(androidId)) {
                saveValue(KEY_DEV_ANDROID_ID, androidId);
            }
            return androidId;
        }
    }

    public String getMac() {
        String mac = getValue(KEY_DEV_MAC);
        if(!TextUtils.isEmpty(mac)) {
            Util.LogE("getLocalMac = " + mac);
            return mac;
        }
        // From API 23 the WifiManager path is skipped and the address is read from the network
        // interfaces instead.
        if(Build.VERSION.SDK_INT >= 23) {
            mac = getMac60();
        }else {
            WifiManager wifi = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                mac = wifi.getConnectionInfo().getMacAddress();
                if (null != mac) {
                    mac = mac.toLowerCase();
                }
                // An empty result and the fixed value 02:00:00:00:00:00 both count as no address
                // and trigger the fallback.
                if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac)) {
                    mac = getMac60();
                }
            }
        }

        // The 02:00:00:00:00:00 value is never returned or cached; only a non-empty address other
        // than that is stored.
        if("02:00:00:00:00:00".equals(mac)) {
            mac = null;
        }
        if(!TextUtils.isEmpty(mac)) {
            saveValue(KEY_DEV_MAC, mac);
        }

        return  mac;
    }

    private String getMac60() {
        String macSerial = getMacFromSysFile();
        if(TextUtils.isEmpty(macSerial) ||  "02:00:00:00:00:00".equals(macSerial)) {
            macSerial = getMacFromNetworkInterface();
        }
        return macSerial;
    }

    /**
     * Reads only the first line printed for wlan0, then trims and lowercases it. When that yields
     * nothing, eth0 is tried. That path returns upper case, cut to 17 characters (six hex pairs
     * plus five colons). Any failure there, including a shorter file, leaves "" as the result.
     */
    private String getMacFromSysFile()
    {
        String str = "";
        String macSerial = "";
        try
        {
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            while (str != null)
            {
                str = input.readLine();
                if (str != null)
                {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
            input.close();
            pp.destroy();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        if(null == macSerial || "".equals(macSerial)) {
            try {
                return this.loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(macSerial)) {
            macSerial = macSerial.toLowerCase();
        }
        return macSerial;
    }

    /**
     * Returns "" when wlan0 has no hardware address, and null when there is no wlan0 or
     * enumeration throws.
     */
    private String getMacFromNetworkInterface() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if(networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if(hardwareAddress == null) {
                        return "";
                    }

                    StringBuilder builder = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        // %02X on a Byte prints the unsigned value, so bytes 0x0A and 0xFF give
                        // "0A:FF:". The trailing colon is dropped below and the result lowercased
                        // to "0a:ff".
                        builder.append(String.format("%02X:", b));
                    }

                    if(builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    String mac = builder.toString();
                    if(!TextUtils.isEmpty(mac)) {
                        mac = mac.toLowerCase();
                    }

                    return mac;
                }
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private String loadFileAsString(String filePath) throws Exception {
        FileReader reader = new FileReader(filePath);
        String fileData = this.loadReaderAsString(reader);
        reader.close();
        return fileData;
    }

    /**
     * Reads in 4096-character chunks until read returns -1. The reader is left open for the caller
     * to close.
     */
    private String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];

        int readLength;
        for(readLength = reader.read(buffer); readLength >= 0; readLength = reader.read(buffer)) {
            builder.append(buffer, 0, readLength);
        }

        return builder.toString();
    }

    /**
     * Generated once as 32 hex characters with the dashes removed, then reused from preferences.
     */
    private String getUUID() {
        String uuid = getValue(KEY_DEV_UUID);
        if(TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            saveValue(KEY_DEV_UUID, uuid);
        }
        return uuid;
    }

    /**
     * Writes only when the file does not exist yet, so the first identity written survives later
     * calls. The path must match the one built in readSDFile.
     */
    private void saveFile(String key) {
        String filename = "";
        String status = Environment.getExternalStorageState();
        if(status.equals("mounted")) {
            filename = Environment.getExternalStorageDirectory().toString() + File.separator + SAVE_PATH + File.separator + FILE_NAME;
        }else {
            filename = Environment.getDownloadCacheDirectory().toString() + File.separator + SAVE_PATH + File.separator + FILE_NAME;
        }
        try {
            File file = new File(filename);
            if(!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                out.write(key.getBytes());
                out.close();
            }else {
                Util.LogE("saveFile 文件已存在:" + filename);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file is missing or cannot be read.
     */
    private String readSDFile() {
        try {
            String res="";
            String fileName = "";
            String status = Environment.getExternalStorageState();
            if(status.equals("mounted")) {
                fileName = Environment.getExternalStorageDirectory().toString() + File.separator + SAVE_PATH + File.separator + FILE_NAME;
            }else {
                fileName = Environment.getDownloadCacheDirectory().toString() + File.separator + SAVE_PATH + File.separator + FILE_NAME;
            }
            File file = new File(fileName);
            FileInputStream fis = new FileInputStream(file);
            int length = fis.available();
            byte [] buffer = new byte[length];
            fis.read(buffer);
            res=new String(buffer,"utf-8");
            fis.close();
            Util.LogE("readSDFile res:" + res);
            return res;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lookup order is preferences, then the shared-storage file, then a fresh derivation. A value
     * found in the file is copied into preferences. A freshly derived one is written only to the
     * file and reaches preferences on a later call. Null parts are appended as the text "null", so
     * they still change the hash.
     */
    public String getIdentity() {
        String localidfa = getValue(KEY_DEV_IDFA);
        if(!TextUtils.isEmpty(localidfa)) {
            Util.LogE("localidfa:" + localidfa);
            return localidfa;
        }
        String fileidfa = readSDFile();
        if(!TextUtils.isEmpty(fileidfa)) {
            Util.LogE("fileidfa:" + fileidfa);
            saveValue(KEY_DEV_IDFA, fileidfa);
            return fileidfa;
        }
        String deviceId = getDeviceId();
        String uniqueId = getUniqueId();
        String androidId = getAndroidId();
        String mac = getMac();
        StringBuilder sb = new StringBuilder();
        sb.append(deviceId);
        sb.append(uniqueId);
        sb.append(androidId);
        sb.append(mac);
        String key =  TextUtils.isEmpty(sb.toString())? getUUID() : sb.toString();
        String idfa =  MD5Helper.getMD5(key);
        Util.LogE("idfa:" + idfa);
        saveFile(idfa);
        return idfa;
    }
}
