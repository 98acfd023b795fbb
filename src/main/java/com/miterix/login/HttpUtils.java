/*
 * Sends a blocking form-encoded POST and always answers with a JSON string, so callers parse a
 * single format for success and failure. On HTTP 200 the server body is returned. Every other
 * outcome becomes createJson output with "result" false and an errorCode taken from
 * PhoenixLoginSDK's error constants. Because a call can block for up to both 5000 ms timeouts, it
 * belongs off the UI thread.
 */
package com.miterix.login;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 处理http请求,此Utils中的方法全部同步方法
 */

public class HttpUtils
{

	/**
	 * @param url
	 *            服务器地址
	 * @param params
	 *            请求参数
	 * @return 服务器返回相应值
	 */
	@SuppressWarnings("deprecation")
	public static String httpPost(String url, Map<String, String> params)
	{
		HttpPost request = new HttpPost(url);
		// The default answer is the Timeout error; it is returned unchanged when params is null or
		// empty, because no request is sent then.
		String entityStr = createJson(PhoenixLoginSDK.enError_Timeout);
		if (params != null && !params.isEmpty())
		{
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> entry : params.entrySet())
			{
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			// Each call builds its own client with 5000 ms connect and read timeouts and shuts it
			// down in finally, so no connection is reused between calls.
			BasicHttpParams httpParameters = new BasicHttpParams();
			// 设置连接超时和 Socket 超时
			// 请求超时
			int timeoutConnection = 5000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			// 响应超时
			int timeoutSocket = 5000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			try
			{
				request.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
				// Logs every form pair, values included.
				Log.e("....................", pairs.toString());
				HttpResponse response = httpClient.execute(request);
				// Only 200 counts as success; any other status, for example 404 or 500, yields the
				// NetError JSON whatever the body holds.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				{
					try
					{
						// If reading the body fails, entityStr keeps the Timeout default.
						entityStr = EntityUtils.toString(response.getEntity());
					}
					catch (Exception e)
					{
						// 读取失败时保留默认的错误结果
					}
				}
				else
				{
					entityStr = createJson(PhoenixLoginSDK.enError_NetError);
				}
			}
			catch (UnsupportedEncodingException e)
			{
				// An encoding failure leaves the Timeout default in place.
				e.printStackTrace();
			}
			catch (ClientProtocolException e)
			{
				entityStr = createJson(PhoenixLoginSDK.enError_NetError);
				e.printStackTrace();
			}
			catch (Exception e)
			{
				// SocketTimeoutException and ConnectTimeoutException are both IOExceptions, so
				// they are tested before the IOException branch; only a socket timeout maps to
				// Timeout, while other network failures map to NetError, and any other exception
				// keeps the Timeout default.
				if (e instanceof HttpException)
				{
					entityStr = createJson(PhoenixLoginSDK.enError_NetError);
				}
				else if (e instanceof SocketTimeoutException)
				{
					entityStr = createJson(PhoenixLoginSDK.enError_Timeout);
				}
				else if (e instanceof ConnectTimeoutException)
				{
					// 连接超时
					entityStr = createJson(PhoenixLoginSDK.enError_NetError);
				}
				else if (e instanceof UnknownHostException)
				{
					// 连接异常
					entityStr = createJson(PhoenixLoginSDK.enError_NetError);
				}
				else if (e instanceof IOException)
				{
					entityStr = createJson(PhoenixLoginSDK.enError_NetError);
				}
				e.printStackTrace();
			}
			finally
			{
				// Runs on every path, including exceptions, so the client's connections are
				// released.
				httpClient.getConnectionManager().shutdown();
			}
		}
		return entityStr;
	}

	/**
	 * @param errorType 错误码
	 * @return 包含 result 和 errorCode 的 JSON 字符串
	 */
	public static String createJson(int errorType)
	{
		JSONObject entityJson;
		try
		{
			entityJson = new JSONObject();
			// For example, createJson(e) gives {"result":false,"errorCode":e}, the same shape a
			// failing server answer is expected to have.
			entityJson.put("result", false);
			entityJson.put("errorCode", errorType);
			return String.valueOf(entityJson);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// null is returned only when building the object throws JSONException.
		return null;
	}

}
