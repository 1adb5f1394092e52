/*
 * Fills two text views. The description comes straight from the intent, and the title comes from a
 * lookup of did in the details table of dbs. When no row matches, the title view keeps its layout
 * text.
 */
package dorsarel.ldclerk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows one news item: the description it gets as "ttl", and the title stored in details for the
 * server id "ids".
 */
public class Newsfp extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsfp);
		Intent i = getIntent();
		((TextView) findViewById(R.id.des)).setText(i.getStringExtra("ttl"));
		SQLiteDatabase db = openOrCreateDatabase("dbs", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT title FROM details WHERE did=?",
				new String[] { i.getStringExtra("ids") });
		// Only the first matching row is read.
		if (c.moveToFirst())
			((TextView) findViewById(R.id.title)).setText(c.getString(0));
		c.close();
		db.close();
	}
}
