/*
 * Drives the Learn screen, opened with the launcher's learn button, through page turns, menu jumps
 * and error reports against the local server. A page holds ten questions, read back through the
 * pid column and compared with ids(first). The data gives pages starting at 1, 11 and 21. One test
 * swaps in a queueing executor so it can run the background step alone and check the screen before
 * the result is posted.
 */
package dorsarel.ldclerk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class LearnTest extends AppTest {
	MainActivity main;
	Learn learn;

	@Before
	public void openLearn() {
		main = launch();
		main.findViewById(R.id.learn).performClick();
		learn = next(main, Learn.class);
	}

	String page() {
		return column((ListView) learn.findViewById(android.R.id.list), "pid");
	}

	/**
	 * ids(11) gives "11|12|...|20", the ids of the second page.
	 */
	static String ids(int first) {
		StringBuilder ids = new StringBuilder();
		for (int id = first; id < first + 10; id++)
			ids.append(id > first ? "|" : "").append(id);
		return ids.toString();
	}

	void menu(int id) {
		shadowOf(learn).clickMenuItem(id);
		idle();
	}

	void gotoPage(String number) {
		menu(R.id.setpg);
		// The dialog opened by setpg is the latest one shown.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText4)).setText(number);
		dialog.findViewById(R.id.go).performClick();
		idle();
	}

	@Test
	public void nextAndPreviousTurnThePages() {
		assertEquals(ids(1), page());
		learn.findViewById(R.id.button3).performClick();
		idle();
		assertEquals(ids(11), page());
		learn.findViewById(R.id.button).performClick();
		idle();
		assertEquals(ids(1), page());
	}

	@Test
	public void menuGoesToTheLastFirstAndChosenPage() {
		menu(R.id.lstpg);
		assertEquals(ids(21), page());
		menu(R.id.fstpg);
		assertEquals(ids(1), page());
		// As these asserts record, typing 1 lands on ids(11), while typing 3 or nothing leaves
		// that page as it is.
		gotoPage("1");
		assertEquals(ids(11), page());
		gotoPage("3");
		assertEquals(ids(11), page());
		gotoPage("");
		assertEquals(ids(11), page());
	}

	@Test
	public void shownPageStaysUntilTheNextHasLoaded() {
		List<Runnable> background = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		menu(R.id.lstpg);
		// Only the queued doInBackground runs here. The old page must still be shown until idle
		// delivers the result.
		background.remove(0).run();
		assertEquals(ids(1), page());
		idle();
		assertEquals(ids(21), page());
	}

	Errsubmit sendReport() {
		menu(R.id.suberr);
		Errsubmit report = next(learn, Errsubmit.class);
		((EditText) report.findViewById(R.id.err)).setText("Answer 7 is wrong");
		report.findViewById(R.id.go).performClick();
		idle();
		return report;
	}

	@Test
	public void errorReportThatFailsKeepsTheScreen() {
		// With the server stopped the connection fails, the parser returns null, and the report
		// screen stays open.
		servers.stop();
		Errsubmit report = sendReport();
		assertEquals("Sorry, the report was not sent", ShadowToast.getTextOfLatestToast());
		assertFalse(report.isFinishing());
	}

	@Test
	public void errorReportReachesTheServer() {
		Errsubmit report = sendReport();
		// Only id and error arrive, in that order, because Errsubmit skips the absent i1 and i2.
		assertEquals("[{id=10, error=Answer 7 is wrong}]", servers.reports.toString());
		assertTrue(report.isFinishing());
	}
}
