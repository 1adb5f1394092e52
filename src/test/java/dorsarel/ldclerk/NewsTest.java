/*
 * Checks the launcher's news list against the local server in five cases: the feed of three items,
 * the stored copy when the server is down, the list before and after the load, opening an item,
 * and a feed with no rows.
 */
package dorsarel.ldclerk;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import servers.Servers;

public class NewsTest extends AppTest {

	@Test
	public void storedFeedIsListedAgainWithoutTheServer() {
		MainActivity main = launch();
		// The server sends ids 7, 8 and 9. Once it stops, the list read again from storage shows
		// them reversed, as 9|8|7.
		assertEquals("7|8|9", column(list(main), "id"));
		servers.stop();
		main.findViewById(R.id.news).performClick();
		idle();
		assertEquals("9|8|7", column(list(main), "id"));
	}

	@Test
	public void emptyListStaysUntilTheFeedHasLoaded() {
		List<Runnable> background = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		MainActivity main = launch();
		// Only doInBackground has run, so the adapter stays empty until idle delivers the result.
		background.remove(0).run();
		assertEquals(0, list(main).getAdapter().getCount());
		idle();
		assertEquals(3, list(main).getAdapter().getCount());
	}

	@Test
	public void tapOpensTheItem() {
		MainActivity main = launch();
		ListView list = list(main);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Newsfp item = next(main, Newsfp.class);
		assertEquals("Syllabus revised", text(item, R.id.title));
		assertEquals("The new syllabus adds a section on computer basics and drops the map reading part."
				+ " The total marks stay at 100.", text(item, R.id.des));
	}

	@Test
	public void feedWithoutSuccessListsNothing() throws Exception {
		Path data = Files.createTempDirectory("news");
		// An empty news.tsv makes the server answer {"success":0}, and that must give an empty
		// list.
		Files.createFile(data.resolve("news.tsv"));
		servers.stop();
		servers = new Servers(0, data);
		// The new server has a new port, so the proxy setting must follow it.
		System.setProperty("http.proxyPort", "" + servers.port());
		assertEquals(0, list(launch()).getAdapter().getCount());
	}
}
