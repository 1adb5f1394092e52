/*
 * Reads three counts from the launching intent, lists them as coloured labels and draws them as a
 * pie in an inner view. COLORS, KEYS and LABELS are parallel arrays read with the same index k.
 * onCreate fills counts before the Pie view is laid out, so onDraw works from counts that are
 * already parsed.
 */
package dorsarel.ldclerk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The result screen of the online test: the counts of right ("c"), wrong ("f") and unanswered
 * ("u") questions as a pie, and a label for each count in its slice's colour.
 */
public class AChartEnginePieChartActivity extends Activity {
	static final int[] COLORS = { 0xFF2E7D32, 0xFFC62828, 0xFF616161 };
	static final String[] KEYS = { "c", "f", "u" };
	static final String[] LABELS = { "Right", "Wrong", "Unanswered" };
	int[] counts = new int[KEYS.length];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int k = 0; k < KEYS.length; k++) {
			// Each extra must be a decimal string. A missing one gives null, parseInt throws, and
			// the screen never appears.
			counts[k] = Integer.parseInt(i.getStringExtra(KEYS[k]));
			TextView label = new TextView(this);
			label.setText(LABELS[k] + ": " + counts[k]);
			label.setTextColor(Color.WHITE);
			label.setBackgroundColor(COLORS[k]);
			label.setPadding(16, 8, 16, 8);
			layout.addView(label);
		}
		// Height 0 with weight 1 gives the pie all the height left under the three labels.
		layout.addView(new Pie(this), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
	}

	class Pie extends View {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		Pie(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int total = counts[0] + counts[1] + counts[2];
			// This is a square inset 16 pixels from each edge. On a 400 by 600 view, size is 368
			// and the oval spans 16 to 384 on both axes.
			float size = Math.min(getWidth(), getHeight()) - 32;
			RectF oval = new RectF(16, 16, 16 + size, 16 + size);
			// -90 degrees is the top of the circle, and slices follow clockwise. With counts 1, 1
			// and 1, each sweep is 120 degrees.
			float start = -90;
			// With a total of 0 the loop does not run and the view stays blank, so it never
			// divides by zero.
			for (int k = 0; k < KEYS.length && total > 0; k++) {
				float sweep = 360f * counts[k] / total;
				paint.setColor(COLORS[k]);
				canvas.drawArc(oval, start, sweep, true, paint);
				start += sweep;
			}
		}
	}
}
