/*
 * Checks that the launcher opens on the news list, and that launching twice leaves the seeded
 * tables at 30 questions and 2 tests rather than doubling them.
 */
package dorsarel.ldclerk;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;

import org.junit.Test;

public class LauncherTest extends AppTest {

	@Test
	public void startsOnTheNewsList() {
		MainActivity main = launch();
		assertEquals("Clerk exam dates announced|Syllabus revised|Free practice tests", column(list(main), "title"));
	}

	@Test
	public void storesTheBundledDataOnce() {
		launch();
		MainActivity main = launch();
		assertEquals(30, DatabaseUtils.queryNumEntries(main.openOrCreateDatabase("datas", 0, null), "QUESTIONS"));
		assertEquals(2, DatabaseUtils.queryNumEntries(main.openOrCreateDatabase("dbs", 0, null), "test"));
	}
}
