/*
 * When go is pressed, saves the text of each spinner's selected item through SessionManager and
 * closes. The calling screen then finds the new values when it next reads them.
 */
package dorsarel.ldclerk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

/**
 * Lets the user pick the question and answer colours of the online test. They are stored under
 * "ques" and "ans", where Taketest.clear() reads them.
 */
public class Colors extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colors);
		final Spinner ques = (Spinner) findViewById(R.id.ques);
		final Spinner ans = (Spinner) findViewById(R.id.ans);
		findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SessionManager session = new SessionManager(getApplicationContext());
				// The item's text is stored, not its position. SessionManager commits it before
				// finish returns to the test.
				session.createLoginSession("ques", ques.getSelectedItem().toString());
				session.createLoginSession("ans", ans.getSelectedItem().toString());
				finish();
			}
		});
	}
}
