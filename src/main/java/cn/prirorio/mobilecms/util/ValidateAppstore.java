/*
 * Sends a purchase receipt to the verification URL configured under "apple.verify.url" and turns
 * the JSON reply into an AppStoreReceipt. The request body is a one-field JSON object holding the
 * data as given. The whole reply is read into one string, and only the status, product id and bid
 * are kept.
 */
package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.resp.itotem.AppStoreReceipt;
import cn.prirorio.mobilecms.util.json.ExceptionErrorListener;
import cn.prirorio.mobilecms.util.json.JSONValidatingReader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.springframework.security.core.codec.Base64;

public class ValidateAppstore {
	public static AppStoreReceipt receipt(String data) throws Exception {

		DefaultHttpClient httpclient = new DefaultHttpClient();
		String url = Config.getMessage("apple.verify.url");
		HttpPost post = new HttpPost(url);
		String raw_param = "{\"receipt-data\":\"" + data + "\"}";
		String param = new String(Base64.encode(raw_param.getBytes()));
		System.out.println(param);
		StringEntity se = new StringEntity(raw_param);
		post.setEntity(se);
		HttpResponse httpResponse;
		httpResponse = httpclient.execute(post);
		int code = httpResponse.getStatusLine().getStatusCode();
		BufferedReader ir = new BufferedReader(new InputStreamReader(
				httpResponse.getEntity().getContent()));
		String response = ir.readLine();
		String str = "";
		// Joins the reply's lines without separators, which leaves JSON unchanged in meaning since
		// line breaks there are only whitespace.
		while (response != null) {
			str += response;
			response = ir.readLine();
		}
		// The client is shut down before parsing, because the reply is already fully in memory.
		httpclient.getConnectionManager().shutdown();

		// Apple answers {"status":0,"receipt":{"product_id":...,"bid":...}}; any other status is a refused receipt
		Map<String, Object> map = (Map<String, Object>) new JSONValidatingReader(new ExceptionErrorListener()).read(str);
		AppStoreReceipt appreceipt = new AppStoreReceipt();
		// The parser may return any Number subtype for a JSON number, so intValue is taken rather
		// than a cast to Integer.
		appreceipt.setStatus(((Number) map.get("status")).intValue());
		Map<String, Object> receipt = (Map<String, Object>) map.get("receipt");
		// The receipt object may be absent, for example alongside a refusing status, and then
		// product id and bid stay unset.
		if (receipt != null) {
			appreceipt.setProduct_id((String) receipt.get("product_id"));
			appreceipt.setBid((String) receipt.get("bid"));
		}
		return appreceipt;
	}

}
