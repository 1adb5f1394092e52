/*
 * Shows which question is being reported, then posts the user's text with the question ids in a
 * background task and reports the outcome in a toast. The header depends on whether q1 is present.
 * The ids sent are whichever of id, i1 and i2 the intent carries. The screen finishes only when
 * the reply has success 1, so a failed send keeps the typed text for another try.
 */
package dorsarel.ldclerk;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends the user's error report on a question to the server. Learn gives the question's "id";
 * the online test (Submiterr) gives its two questions "q1", "q2" and their ids "i1", "i2".
 */
public class Errsubmit extends Activity {
	JSONParser jParser = new JSONParser();
	private static String url_error = "http://questions.example/and/common/error.php";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.errsubmit);
		Intent i = getIntent();
		TextView title = (TextView) findViewById(R.id.title);
		// q1 marks a report from the online test. Its header lists both questions, one per line.
		if (i.hasExtra("q1"))
			title.setText(i.getStringExtra("q1") + "\n" + i.getStringExtra("q2"));
		else
			title.setText("Question " + i.getStringExtra("id"));
		final EditText err = (EditText) findViewById(R.id.err);
		findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new SendError().execute(err.getText().toString());
			}
		});
	}

	class SendError extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Only the extras that are present are sent. A Learn report carries just id, and a
			// test report carries just i1 and i2, as the logged forms in the tests show.
			for (String name : new String[] { "id", "i1", "i2" }) {
				// This reads the activity's intent, since SendError is an inner class.
				String value = getIntent().getStringExtra(name);
				if (value != null)
					params.add(new BasicNameValuePair(name, value));
			}
			params.add(new BasicNameValuePair("error", args[0]));
			JSONObject json = jParser.makeHttpRequest(url_error, "POST", params);
			// optInt gives 0 when success is missing, so such a reply counts as failed. The
			// returned string is only a flag for onPostExecute.
			return json != null && json.optInt("success") == 1 ? "sent" : null;
		}

		@Override
		protected void onPostExecute(String sent) {
			// null covers a failed connection, a reply that cannot be parsed, and a success value
			// other than 1.
			if (sent == null) {
				Toast.makeText(getApplicationContext(), "Sorry, the report was not sent",
						Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(getApplicationContext(), "Thank you, the report was sent",
					Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
