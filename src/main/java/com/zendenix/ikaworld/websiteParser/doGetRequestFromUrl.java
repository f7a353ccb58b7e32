/*
 * Fetches a URL with GET on whatever thread runs it and reads the whole response body into
 * ihm.HtmlCode. It then posts a MessageObjectDownloadFinished to ihm.receivedMsgHandler. A
 * MalformedURLException or IOException posts a MessageObjectDownloadFailed instead. HtmlCode is
 * set before the success message is sent, so the handler can read it when the message arrives.
 */
package com.zendenix.ikaworld.websiteParser;

import android.os.Message;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.messages.MessageObjectDownloadFailed;
import com.zendenix.ikaworld.messages.MessageObjectDownloadFinished;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class doGetRequestFromUrl implements Runnable {

	private MainActivity ihm;
	private String url;

	public doGetRequestFromUrl(String url, MainActivity ihm)
	{
		this.url = url;
		this.ihm = ihm;
	}

	@Override
	public void run() {

		InputStream is = null;
		try {		
			URL url = new URL(this.url);
           
			URLConnection ucon = url.openConnection();
			ucon.setRequestProperty("Content-Type", "text/html; charset=utf-8");			
			is = ucon.getInputStream();
           
			BufferedInputStream bis = new BufferedInputStream(is);
           
			ByteArrayBuffer baf = new ByteArrayBuffer(1024);
			
			// Reads one byte at a time until read() returns -1 at end of stream. The buffered
			// stream avoids a raw read per byte, and the 1024-byte buffer grows as needed.
			for(int current = bis.read();current != -1 ;current = bis.read()) 
			{
	      		baf.append((byte)current);
			}	
           
			// new String(byte[]) decodes with the platform default charset.
			ihm.HtmlCode = new String(baf.toByteArray());
			Message msg = Message.obtain();
        	msg.obj = new MessageObjectDownloadFinished();
        	ihm.receivedMsgHandler.sendMessage(msg);
			}
		catch (MalformedURLException e) {
			Message msg = Message.obtain();
        	msg.obj = new MessageObjectDownloadFailed();
        	ihm.receivedMsgHandler.sendMessage(msg);
		}
		catch (IOException e) {
			Message msg = Message.obtain();
        	msg.obj = new MessageObjectDownloadFailed();
        	ihm.receivedMsgHandler.sendMessage(msg);
		}
		finally {
			// The stream is closed whether or not the download succeeded. A failure while closing
			// is ignored and sends no message.
			try { if (is != null) is.close(); } catch (IOException e) {}
		}
    }    
}
