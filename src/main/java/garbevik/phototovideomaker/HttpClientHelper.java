/*
 * Sends a blocking HTTP request with Apache HttpClient and returns the body as a string, or null
 * when one of the caught exceptions occurs. Type 2 sends a POST with the pairs as a form-encoded
 * body; type 1 sends a GET with them appended as a UTF-8 query string. fetch is sendRequest
 * without pairs.
 */
package garbevik.phototovideomaker;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpClientHelper {
	/**
	 * Static, so it is shared by every instance. Each call clears it first, so a call that hits
	 * one of the caught exceptions returns null rather than an earlier call's body.
	 */
	static String lastResponse = null;
	/**
	 * With no pairs, a GET goes to the URL unchanged and a POST has no body.
	 */
	public String fetch(String url,int requestType){
		return sendRequest(url,requestType,null);
	}

	public String sendRequest(String url,int requestType,List<NameValuePair> nameValuePair ){
		lastResponse = null;
		try {
			// A new client is made per call, so no connections or cookies carry over between
			// requests.
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = null;

			//Posting request.
			if(requestType == 2){				
				HttpPost httppost = new HttpPost(url);
				if(nameValuePair!=null)
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
				response = httpclient.execute(httppost);
			}else if(requestType == 1){
			//Getting request.
				String requestUrl = url;
				if(nameValuePair!=null){
					String paramString = URLEncodedUtils.format(nameValuePair, "utf-8");
					// Example: pairs name = "a b" and id = "3" give url?name=a+b&id=3.
					requestUrl = url+ "?" + paramString;
				}

				HttpGet httpget = new HttpGet(requestUrl);
				response = httpclient.execute(httpget);
			}

			HttpEntity entity = response.getEntity();
			lastResponse = EntityUtils.toString(entity);  

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return lastResponse;
	}
}
