/*
 * Keeps SDK values in a private SharedPreferences store named "sdksaveinfo" and keeps one text
 * file on device storage. The constructor fixes the file name from isTest, so test and normal
 * instances use separate files. saveFile and readSDFile build the same path: external storage when
 * it is mounted, otherwise the download cache directory. saveFile writes only when the file does
 * not exist yet, and readSDFile returns the whole content as UTF-8, or null on failure.
 */
package com.miterix.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述: 文件存储处理
 */

public class FileUtils
{
	private static final String FILE_NAME = ".sdk";
	private static final String FILE_NAME_TEST = ".sdktest";
	private static final String SAVE_PATH = "data/.system_db/.com.sdk.db";
	/**
	 * Opened once in the constructor; saveValue and getValue both go through this store.
	 */
	private SharedPreferences mSdkSaveInfo;
	private Context mContext = null;
	/**
	 * Last path segment of the stored file, set once by the constructor to FILE_NAME or
	 * FILE_NAME_TEST.
	 */
	private String mFileName = "";

	FileUtils(Context mContext, boolean isTest)
	{
		this.mContext = mContext;
		this.mSdkSaveInfo = this.mContext.getSharedPreferences("sdksaveinfo", Context.MODE_PRIVATE);
		if (isTest)
		{
			mFileName = FILE_NAME_TEST;
		}
		else
		{
			mFileName = FILE_NAME;
		}
	}

	public void saveValue(String key, String value)
	{
		SharedPreferences.Editor editor = mSdkSaveInfo.edit();
		editor.putString(key, value);
		// apply() updates the in-memory map at once, so a following getValue sees the value, while
		// the disk write finishes in the background.
		editor.apply();
	}

	public String getValue(String key)
	{
		// A key that was never saved gives an empty string, not null, so callers compare against
		// "".
		return this.mSdkSaveInfo.getString(key, "");
	}

	//保存文件
	public void saveFile(String saveText)
	{
		File mSaveFile;
		String path = "";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			// SAVE_PATH is used as a directory, so the file ends up at
			// <root>/data/.system_db/.com.sdk.db/.sdk (or .sdktest).
			path = Environment.getExternalStorageDirectory().toString() + File.separator + SAVE_PATH + File.separator + mFileName;
		}
		else
		{
			path = Environment.getDownloadCacheDirectory().toString() + File.separator + SAVE_PATH + File.separator + mFileName;
		}
		try
		{
			//建立文件
			mSaveFile = new File(path);
			// An existing file is never overwritten, so the first saved text stays until the file
			// is removed.
			if (!(mSaveFile.exists()))
			{
				//判断父类文件夹是否存在
				File mparent = new File(mSaveFile.getParent());
				mparent.mkdirs();
				//创建文件
				mSaveFile.createNewFile();
				//创建新的文件流
				FileOutputStream fos = new FileOutputStream(mSaveFile);
				fos.write(saveText.getBytes());
				fos.close();
			}
			else
			{
				Tools.LogE("saveFile 文件已存在:" + path);
			}
		}
		catch (Exception e)
		{
			// Failures are printed and swallowed; the caller gets no signal that nothing was
			// written.
			e.printStackTrace();
		}
	}

	//读取文件
	public String readSDFile()
	{
		//获得SD卡根目录
		try
		{
			String path = "";
			// This must build the same path as saveFile, or reads would miss the written file.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				path = Environment.getExternalStorageDirectory().toString() + File.separator + SAVE_PATH
						+ File.separator
						+ mFileName;
			}
			else
			{
				path = Environment.getDownloadCacheDirectory().toString() + File.separator + SAVE_PATH + File.separator
						+ mFileName;
			}
			File file = new File(path);
			FileInputStream mFis = new FileInputStream(file);
			int length = mFis.available();
			byte[] buffer = new byte[length];
			mFis.read(buffer);
			String res = new String(buffer, "utf-8");
			mFis.close();
			Tools.LogE("readSDFile res:" + res);
			return res;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Reached when the file is missing or unreadable; an existing empty file gives "" instead.
		return null;
	}
}
