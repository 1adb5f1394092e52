/*
 * Posts the passage id to the server in a background task while a progress dialog covers the
 * screen, then shows the returned text. onPreExecute creates the dialog and onPostExecute
 * dismisses it, both on the main thread, so it closes whether or not the load succeeded. The reply
 * must hold success 1 and a products array whose first object has a para field.
 */
package dorsarel.ldclerk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the passage with id "ids" from the server and shows its text.
 */
public class Parag extends Activity {
	/**
	 * Set by onPreExecute and dismissed by onPostExecute of the same task.
	 */
	private ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();
	private static String url_para = "http://questions.example/and/common/para.php";
	TextView para;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parag);
		para = (TextView) findViewById(R.id.para);
		new LoadPara().execute(getIntent().getStringExtra("ids"));
	}

	class LoadPara extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Parag.this);
			pDialog.setMessage("Loading Passage... Please wait...");
			pDialog.setIndeterminate(false);
			// Back presses cannot close the dialog; it closes only in onPostExecute.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id", args[0]));
			JSONObject json = jParser.makeHttpRequest(url_para, "POST", params);
			if (json != null) {
				try {
					// {"success":0} gives 0 here and falls through to null. A missing success,
					// products or para throws into the catch, which also ends in null.
					if (json.getInt("success") == 1)
						return json.getJSONArray("products").getJSONObject(0).getString("para");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String text) {
			pDialog.dismiss();
			// On null the view keeps its layout text and no error is shown.
			if (text != null)
				para.setText(text);
		}
	}
}
