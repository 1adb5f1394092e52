/*
 * Before each test, starts saved test 0, the one with a passage. Each test then checks one of the
 * screens and settings Taketest leads to: the passage, the hiding of fifth options, the chosen
 * colours and the error report. Each check goes through the local server or the shared
 * preferences, just as the app would.
 */
package dorsarel.ldclerk;

import static dorsarel.ldclerk.SavedTestsTest.startTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

public class TestScreensTest extends AppTest {
	Taketest test;

	@Before
	public void startTheTestWithAPassage() {
		test = startTest(launch(), 0);
	}

	@Test
	public void passageButtonOpensThePassage() {
		test.findViewById(R.id.button4).performClick();
		Parag passage = next(test, Parag.class);
		assertEquals("The town library opens at 9 am and closes at 6 pm. It is closed on Sundays."
				+ " Members may borrow three books at a time for two weeks.", text(passage, R.id.para));
	}

	@Test
	public void fifthOptionsHideOnAPageWithFour() {
		// rb5 and rb10 are the fifth options of the page's two questions. The first page shows
		// both, and the second page, with four options, hides them.
		assertEquals(View.VISIBLE, test.findViewById(R.id.rb5).getVisibility());
		assertEquals(View.VISIBLE, test.findViewById(R.id.rb10).getVisibility());
		test.findViewById(R.id.button3).performClick();
		assertEquals(View.GONE, test.findViewById(R.id.rb5).getVisibility());
		assertEquals(View.GONE, test.findViewById(R.id.rb10).getVisibility());
	}

	@Test
	public void pickedColoursShowOnTheNextPage() {
		shadowOf(test).clickMenuItem(R.id.colo);
		Colors colors = next(test, Colors.class);
		((Spinner) colors.findViewById(R.id.ques)).setSelection(1);
		((Spinner) colors.findViewById(R.id.ans)).setSelection(3);
		colors.findViewById(R.id.go).performClick();
		test.findViewById(R.id.button3).performClick();
		assertEquals(Color.parseColor("#1c13f6"), ((TextView) test.findViewById(R.id.name)).getCurrentTextColor());
		assertEquals(Color.parseColor("#800000"), ((TextView) test.findViewById(R.id.rb6)).getCurrentTextColor());
	}

	@Test
	public void reportReachesTheServerWithBothQuestions() {
		shadowOf(test).clickMenuItem(R.id.repo);
		Submiterr report = next(test, Submiterr.class);
		assertEquals("Choose the synonym of 'brave'.\nAccording to the passage, when does the library open?",
				text(report, R.id.title));
		((EditText) report.findViewById(R.id.err)).setText("Two right options");
		report.findViewById(R.id.go).performClick();
		idle();
		// A report from the test sends i1 and i2 for the two questions and no id.
		assertEquals("[{i1=11, i2=12, error=Two right options}]", servers.reports.toString());
	}
}
