package dorsarel.ldclerk;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;

public class LauncherTest extends AppTest {

	@Test
	public void startsOnTheNewsList() {
		MainActivity main = launch();
		ListView list = (ListView) main.findViewById(R.id.frame).findViewById(R.id.list);
		assertEquals("Clerk exam dates announced|Syllabus revised|Free practice tests", column(list, "title"));
	}
}
