/*
 * Wraps the preferences file "session", so every instance, in any activity, reads and writes the
 * same values.
 */
package dorsarel.ldclerk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's settings as strings in shared preferences, one key each.
 */
public class SessionManager {
	SharedPreferences pref;

	public SessionManager(Context context) {
		pref = context.getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	public void createLoginSession(String key, String value) {
		// commit writes synchronously, so the value can be read as soon as this returns, even
		// through a new instance.
		pref.edit().putString(key, value).commit();
	}

	// null when nothing is stored under the key; the callers rely on it.
	public String getUserDetails(String key) {
		return pref.getString(key, null);
	}
}
