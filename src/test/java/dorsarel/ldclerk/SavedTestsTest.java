/*
 * Follows the saved tests from the launcher's list through Detfp into Taketest and its result
 * screen. startTest also checks that Detfp shows the title of the row that was tapped. The tests
 * cover the list order, the tx notice for an empty table, scoring over two pages, and the timer
 * stopping once Taketest is destroyed.
 */
package dorsarel.ldclerk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;

import org.junit.Test;

public class SavedTestsTest extends AppTest {

	static ListView savedList(MainActivity main) {
		main.findViewById(R.id.saved).performClick();
		idle();
		return list(main);
	}

	static Taketest startTest(MainActivity main, int position) {
		ListView list = savedList(main);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Detfp detail = next(main, Detfp.class);
		// Splitting the list's titles on | gives the title at the tapped position.
		assertEquals(column(list, "title").split("\\|")[position], text(detail, R.id.title));
		detail.findViewById(R.id.go).performClick();
		return next(detail, Taketest.class);
	}

	@Test
	public void listsTheSavedTestsNewestFirstOrSaysThereIsNone() {
		MainActivity main = launch();
		ListView list = savedList(main);
		assertEquals("English and reading, test 2|General knowledge, test 1", column(list, "title"));
		// Descriptions are cut short and end in seven dots, as the first row shows.
		assertEquals("Four questions on words and on a short passage tha.......", column(list, "des").split("\\|")[0]);
		assertEquals(View.GONE, main.findViewById(R.id.tx).getVisibility());
		// Emptying the table directly lets the next switch to the saved list show the empty state.
		main.openOrCreateDatabase("dbs", 0, null).execSQL("DELETE FROM test");
		assertEquals(0, savedList(main).getAdapter().getCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.tx).getVisibility());
	}

	@Test
	public void scoresRightWrongAndUnansweredOverThePages() {
		Taketest test = startTest(launch(), 1);
		assertEquals("Which is the largest state of India by area?", text(test, R.id.name));
		((RadioButton) test.findViewById(R.id.rb1)).setChecked(true);
		((RadioButton) test.findViewById(R.id.rb7)).setChecked(true);
		test.findViewById(R.id.button3).performClick();
		assertEquals("Which of these is a prime number?", text(test, R.id.name));
		// The second page holds one question, so the second group is hidden and the next button
		// reads Finish.
		assertEquals(View.GONE, test.findViewById(R.id.rg2).getVisibility());
		assertEquals("Finish", text(test, R.id.button3));
		test.findViewById(R.id.button3).performClick();
		AChartEnginePieChartActivity result = next(test, AChartEnginePieChartActivity.class);
		assertEquals("1 1 1", result.counts[0] + " " + result.counts[1] + " " + result.counts[2]);
		// After destroy, 60 seconds of main-looper time must leave seconds unchanged, so the timer
		// must not go on ticking.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(test);
		int seconds = test.seconds;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals(seconds, test.seconds);
	}
}
