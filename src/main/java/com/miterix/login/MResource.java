/*
 * Resolves a resource id from its type and name at run time; getIdentifier returns 0 when nothing
 * matches.
 */
package com.miterix.login;

import android.content.Context;

/**
 * 描述: 按类型和名称查找应用资源的id
 */
public class MResource
{
	public static int getIdByName(Context context, String type, String name)
	{
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
