/*
 * Seeds two SQLite databases from tab-separated assets on every start, then wires three buttons.
 * Two of them swap a fragment into the frame, and the third starts Learn. fill runs before any
 * fragment is shown, so the saved-test list and Learn find their tables already there. INSERT OR
 * IGNORE on keyed rows makes later starts add nothing, which LauncherTest checks by launching
 * twice.
 */
package dorsarel.ldclerk;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The launcher. It fills the question bank and the saved tests from the assets, shows the news
 * (FragmentB), switches to the saved tests (FragmentC) and opens the question bank (Learn).
 */
public class MainActivity extends ActionBarActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// ID comes from the file and is the primary key, so a line whose ID is already stored is
		// skipped rather than duplicated.
		fill("datas", "CREATE TABLE IF NOT EXISTS QUESTIONS (ID INTEGER PRIMARY KEY, QUES TEXT, ANS TEXT)",
				"INSERT OR IGNORE INTO QUESTIONS (ID, QUES, ANS) VALUES (?,?,?)", "questions.tsv");
		// Here id is generated, so repeats are caught by the UNIQUE key column instead. Each line
		// must hold title, content, t and key in that order.
		fill("dbs", "CREATE TABLE IF NOT EXISTS `test` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " `title` TEXT, `content` TEXT, `t` TEXT, `key` TEXT UNIQUE)",
				"INSERT OR IGNORE INTO `test` (`title`, `content`, `t`, `key`) VALUES (?,?,?,?)", "tests.tsv");
		findViewById(R.id.news).setOnClickListener(this);
		findViewById(R.id.saved).setOnClickListener(this);
		findViewById(R.id.learn).setOnClickListener(this);
		// savedInstanceState is non-null only when the activity is recreated, and then the
		// fragment manager restores the fragment that was shown. Adding FragmentB at that point
		// would switch the user back to the news.
		if (savedInstanceState == null)
			show(new FragmentB());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news:
			show(new FragmentB());
			break;
		case R.id.saved:
			show(new FragmentC());
			break;
		case R.id.learn:
			startActivity(new Intent(this, Learn.class));
			break;
		}
	}

	void show(Fragment fragment) {
		// replace removes whatever fragment the frame held, so switching never stacks fragments.
		// Nothing is added to the back stack.
		getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
	}

	/**
	 * Creates a table if it is missing and inserts each tab-separated line of an asset; rows that
	 * are already there are kept as they are.
	 */
	void fill(String database, String create, String insert, String asset) {
		SQLiteDatabase db = openOrCreateDatabase(database, Context.MODE_PRIVATE, null);
		db.execSQL(create);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(asset), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null)
				db.execSQL(insert, line.split("\t"));
			reader.close();
		} catch (IOException e) {
			// A missing asset leaves the table empty or as it was, and the database is still
			// closed below.
			e.printStackTrace();
		}
		db.close();
	}
}
