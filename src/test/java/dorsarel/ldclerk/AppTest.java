/*
 * Gives each test a fresh local server on a free port and makes it the JVM's HTTP proxy, so the
 * app's requests reach it whatever host they name. AsyncTask work runs inline when execute is
 * called. idle() then drains the main looper, so onPostExecute and other posted work have run
 * before a test asserts. The static helpers launch activities, follow started intents and read
 * list rows as strings joined by |.
 */
package dorsarel.ldclerk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import servers.Servers;

/**
 * Starts the servers' stand-in for each test, points the app's requests at it, and runs the app's
 * background tasks in turn so that a test can read their results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	Servers servers;

	@Before
	public void startServers() throws IOException {
		// Port 0 lets the system pick a free port, which port() reads back.
		servers = new Servers(0, Paths.get("stubs/server/data"));
		// These properties route the app's HttpURLConnection requests through the local server,
		// whatever host the app's URLs name.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + servers.port());
		// With Runnable::run, execute() runs doInBackground at once on the test thread. The result
		// is still posted to the main looper and waits for idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServers() {
		servers.stop();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MainActivity launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	/** Starts the activity that from asked for last, which must be of the given class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity also removes the intent from the queue, so each call returns the
		// next one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The intent is handed to the new activity so that getIntent() there sees the extras the
		// app put in.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The list of the fragment that the launcher shows. */
	static ListView list(MainActivity main) {
		return (ListView) main.findViewById(R.id.frame).findViewById(R.id.list);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The values of one key in the rows of a list. */
	@SuppressWarnings("unchecked")
	static String column(ListView list, String key) {
		StringBuilder values = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			values.append(i > 0 ? "|" : "").append(((java.util.Map<String, String>) list.getAdapter().getItem(i)).get(key));
		return values.toString();
	}
}
