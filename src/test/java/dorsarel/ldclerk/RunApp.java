/*
 * Starts MainActivity with AsyncTask work running inline, then drains the main looper so the
 * loaded data reaches the views. After that it walks the window's view tree depth first and prints
 * the text of each visible TextView.
 */
package dorsarel.ldclerk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The example run of the README: starts the launcher activity under Robolectric and prints the
 * texts on its screen. The proxy settings of the run point the app's requests at the servers'
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() {
		// This is set before the activity is built, so the tasks started in onCreate already run
		// inline.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		print(main.getWindow().getDecorView());
	}

	static void print(View view) {
		// A hidden group hides its children too, so their text is skipped even when the children
		// are themselves visible.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		// Buttons are TextViews, so their captions are printed as well.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
