/*
 * Posts a name to Splash.serverUrl in the background and reads the reply as JSON. doInBackground
 * hands its parameters to sendName, which form-encodes the first one as the field "name", stores
 * the HTTP status in statusCode, reads the body and parses it into responseJson. onPostExecute
 * only calls handleResult, which prints a message. A failure at either stage is logged, and the
 * fields keep whatever was set before it.
 */
package garbevik.phototovideomaker;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NameUploadTask extends AsyncTask<String, Void, Void> {
	InputStream inputStream = null;
	JSONObject responseJson = null;
	int statusCode;
	final Splash splash;
	Context context;
	public NameUploadTask(Splash splashActivity,Context context){
		splash = splashActivity;
		this.context = context;
	}

	protected Void sendName(String... data) {
		// Only the first parameter is used; running the task with no arguments throws
		// ArrayIndexOutOfBoundsException here.
		String name = data[0];
		Log.i("Name", name);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(splash.serverUrl);
		HttpResponse httpResponse;

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("name", name));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Making HTTP Request
			httpResponse = httpClient.execute(httpPost);

			statusCode = httpResponse.getStatusLine().getStatusCode();

		} catch (Exception e) {
			// Failing before any response arrives ends the call here, with statusCode and
			// responseJson left unchanged.
			Log.e("Fail 1", e.toString());
			return null;

		}

		// Reading response from HTTP POST request
		try {
			inputStream = httpResponse.getEntity().getContent();
			// Bytes are decoded as ISO-8859-1, one byte per character, through a reader with an
			// 8-character buffer.
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			// readLine drops line breaks, so the text is joined without them; the println shows
			// the growing text after each line.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				System.out.println(sb);

			}

			inputStream.close();
			String result = sb.toString();
			// A body that is not a JSON object throws here; the failure is logged and responseJson
			// stays null.
			responseJson = new JSONObject(result);

		} catch (Exception e) {
			Log.e("Fail 2", e.toString());
		} finally {
			// Releases the connection, and with it the body's stream, however the reading ended.
			httpClient.getConnectionManager().shutdown();
		}

		return null;
	}
	protected void handleResult(Void v) {
		// The base onPostExecute runs first, then the message is printed.
		super.onPostExecute(v);
		System.out.println("Suceessful");
	}
	@Override
	protected Void doInBackground(String... params) {
		return sendName(params);
	}
	@Override
	protected void onPostExecute(Void v) {
		handleResult(v);
	}
}
