package dorsarel.ldclerk;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows news details cached in the local details table and fills that table from the server feed
 * when it is empty.
 */
public class FragmentB extends Fragment {
	private ProgressDialog pDialog,pDialog2;

	JSONParser jParser = new JSONParser();
	boolean timer = false, win = false;
	int page = 1;

	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRODUCTS = "products";
	JSONArray products = null;
	ArrayList<HashMap<String, String>> newsList;
	String question, answers, ans1, ans2, ans3, ans4, ans5;
	ListView list;
	String id, title, des;
	private RadioGroup rgg;
	RadioButton rb1, rb2, rb3, rb4, rb5;
	// url of the news feed
	private static String url_news = "http://news.example/and/ldc/news.php";

	CountDownTimer waitTimer;
	private AdView mAdView;
	int rowsRead;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.test, container, false);
		// Inflate the layout for this fragment

		list = (ListView) view.findViewById(R.id.list);

		newsList = new ArrayList<HashMap<String, String>>();

		SQLiteDatabase db = getActivity().openOrCreateDatabase("dbs",
				Context.MODE_PRIVATE, null);
		// did is UNIQUE, so each server id is kept once however often the feed is loaded.
		db.execSQL("CREATE TABLE IF NOT EXISTS `details` ("
				+ "`id` INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "`did` INTEGER UNIQUE," + "`title` TEXT,"
				+ "`des` TEXT)");
		
		// rowsRead stays 0 only when no cached row was read, and that decides whether the network load
		// runs.
		rowsRead=0;
		try {
			Cursor c = db.rawQuery("SELECT * FROM details ORDER BY did DESC",
					null);

			if (c != null) {
				if (c.moveToFirst()) {
					do {
						int did = c.getInt(c.getColumnIndex("did"));
						String titles = c.getString(c.getColumnIndex("title"));
						String desc = c.getString(c.getColumnIndex("des"));

						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						map.put("id", did + "");
						map.put("title", titles);
						map.put("des", desc);
						

						// adding HashList to ArrayList
						newsList.add(map);
						rowsRead=1;
					} while (c.moveToNext());
				}				
				c.close();
			}
			// The click handler reads R.id.id and R.id.des back from the row, so these key-to-view
			// bindings must stay in step with it.
			ListAdapter adapter = new SimpleAdapter(getActivity(),
					newsList, R.layout.list_notify, new String[] {
							"id", "title", "des" }, new int[] {
							R.id.id, R.id.title, R.id.des });
			// updating listview

			list.setAdapter(null);
			list.setAdapter(adapter);				
		} catch (Exception e) {
		}
		db.close();
		
		if(rowsRead==0)
		{
			// This runs only when no cached row was read. Once the table holds any row, later
			// views show the cache and make no request.
			new LoadNews().execute();
		}

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// getting values from selected ListItem
				final TextView idView = (TextView) view.findViewById(R.id.id);
				// The values come from the row's text views, not from newsList. The
				// description is sent under "ttl".
				final TextView desView = (TextView) view.findViewById(R.id.des);
				final String text = desView.getText().toString();
				final String ids = idView.getText().toString();

				Intent i = new Intent(getActivity(), Newsfp.class);
				i.putExtra("ids", ids);
				i.putExtra("ttl",text);
				startActivity(i);

			}
		});
		return view;

	}

	public int load() {

		getActivity().openOrCreateDatabase("dbs",
				Context.MODE_PRIVATE, null);

		return 1;
		
	}
	/**
	 * Background Async Task to load the news feed by making HTTP Request
	 * */
	class LoadNews extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled. It is dismissed only in onPostExecute.
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading Details... Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting the news feed from url
		 * */
		@Override
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("page", page + ""));
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_news, "GET",
					params);
			// A new list, since the adapter bound in onCreateView still reads the old one on the
			// UI thread.
			newsList = new ArrayList<HashMap<String, String>>();

			if (json != null) {
				try {
					// Checking for SUCCESS TAG
					int success = json.getInt(TAG_SUCCESS);

					// products found
					// Getting Array of Products

					if (success == 1) {
						// Only a success value of 1 reads the products. Any other value leaves the
						// list as it is. A missing key throws and is caught below.
						products = json.getJSONArray(TAG_PRODUCTS);

						// looping through All Products
						for (int i = 0; i < products.length(); i++) {
							// Each item must carry id, title and des. If a key is missing, a
							// JSONException ends the loop, and items already handled stay stored
							// and listed.
							JSONObject c = products.getJSONObject(i);

							// Storing each json item in variable
							id = c.getString("id");
							title = c.getString("title");
							des=c.getString("des");
							

							SQLiteDatabase db = getActivity()
									.openOrCreateDatabase("dbs",
											Context.MODE_PRIVATE, null);

							try {
								ContentValues values = new ContentValues();
								values.put("did", id);
								values.put("title", title);
								values.put("des", des);

								// A row whose did is already stored breaks the UNIQUE rule, so
								// insert returns -1 instead of adding a copy. The map below is
								// still added, so the list can show a duplicate that the table
								// does not hold.
								db.insert("details", null, values);
							} catch (Exception e) {

							}

							// creating new HashMap
							HashMap<String, String> map = new HashMap<String, String>();

							// adding each child node to HashMap key => value
							map.put("id", id);
							map.put("title", title);
							map.put("des", des);
							

							// adding HashList to ArrayList
							newsList.add(map);

						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// updating UI from Background Thread

			ListAdapter adapter = new SimpleAdapter(getActivity(),
					newsList, R.layout.list_notify, new String[] { "id",
							"title", "des" }, new int[] {
							R.id.id, R.id.title, R.id.des });
			// updating listview
			list.setAdapter(null);
			// This runs on the UI thread, so the list is rebound here rather than in
			// doInBackground.
			list.setAdapter(adapter);
		}
	}
		
}
