/*
 * Sends a form POST to a URL with the given name/value pairs and stores the response body as text
 * in ihm.HtmlCode. It then posts a finished message to ihm.receivedMsgHandler; a protocol or I/O
 * error posts a failed message instead. Each run creates its own DefaultHttpClient and shuts its
 * connection manager down at the end, whatever the outcome, so no connections carry over between
 * runs.
 */
package com.zendenix.ikaworld.websiteParser;

import android.os.Message;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.messages.MessageObjectDownloadFailed;
import com.zendenix.ikaworld.messages.MessageObjectDownloadFinished;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class doPostRequestFromUrl implements Runnable {

	private List<PostParams> lpp = new ArrayList<PostParams>();
	private MainActivity ihm;
	private String url;

	public doPostRequestFromUrl(String url, List<PostParams> lpp, MainActivity ihm)
	{
		this.url = url;
		this.ihm = ihm;
		// The given list replaces the empty list from the field initializer. A null list makes
		// run() throw NullPointerException at lpp.size(), which neither catch block handles, so no
		// message is sent.
		this.lpp = lpp;
	}

	@Override
	public void run() 
	{
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(this.url);
		try {
			
			// Pairs keep the list's order, and duplicate names are sent as separate fields.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(lpp.size());
			for(int i=0; i<this.lpp.size(); i++) {
				nameValuePairs.add(new BasicNameValuePair(lpp.get(i).Name, lpp.get(i).Value));
			}
			// UrlEncodedFormEntity encodes the pairs as an application/x-www-form-urlencoded body;
			// for example, name a with value "b c" becomes a=b+c.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);
			
			// EntityUtils uses the charset declared by the response when there is one; UTF-8
			// applies only when none is declared.
			ihm.HtmlCode = EntityUtils.toString(response.getEntity(), "UTF-8");
			NotifyDownloadSucceeded();
		}
		catch (ClientProtocolException e) {
			NotifyDownloadFailed();
		} 
		catch (IOException e) {
			NotifyDownloadFailed();
		}
		finally {
			httpclient.getConnectionManager().shutdown();
		}
	}
	
	private void NotifyDownloadSucceeded()
	{
		Message msg = Message.obtain();
        msg.obj = new MessageObjectDownloadFinished();
        ihm.receivedMsgHandler.sendMessage(msg);
	}
	
	private void NotifyDownloadFailed()
	{
		Message msg = Message.obtain();
       	msg.obj = new MessageObjectDownloadFailed();
       	ihm.receivedMsgHandler.sendMessage(msg);
	}
}
