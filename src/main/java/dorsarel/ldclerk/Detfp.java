/*
 * Runs one query in onCreate and closes the database before any click. After that the go button
 * only uses the key field. The button passes on the test's key, not its row id.
 */
package dorsarel.ldclerk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the saved test with row id "ids" and starts it: Taketest gets the test's key as "ids" and
 * the "ttl" that this screen got.
 */
public class Detfp extends Activity {
	/**
	 * Stays null when no row has the given id, and Taketest then receives a null ids.
	 */
	String key;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detfp);
		final Intent i = getIntent();
		SQLiteDatabase db = openOrCreateDatabase("dbs", Context.MODE_PRIVATE, null);
		// The id arrives as a string. The INTEGER affinity of the id column turns "2" into 2 for
		// the comparison, so row 2 is found.
		Cursor c = db.rawQuery("SELECT `title`, `content`, `key` FROM `test` WHERE `id`=?",
				new String[] { i.getStringExtra("ids") });
		if (c.moveToFirst()) {
			((TextView) findViewById(R.id.title)).setText(c.getString(0));
			((TextView) findViewById(R.id.des)).setText(c.getString(1));
			key = c.getString(2);
		}
		c.close();
		db.close();
		findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent test = new Intent(Detfp.this, Taketest.class);
				test.putExtra("ids", key);
				// i is final so that the listener can still read the launching intent when the
				// click comes.
				test.putExtra("ttl", i.getStringExtra("ttl"));
				startActivity(test);
			}
		});
	}
}
