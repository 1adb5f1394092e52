/*
 * Lists the saved tests kept in the local "dbs" database and opens one when its row is tapped.
 * onCreateView starts LoadSavedTests. The task creates the test table if needed and reads every
 * row, newest first, into testsList off the UI thread. Its onPostExecute then binds the list and
 * shows or hides tx. testsList and rowsRead are shared between the fragment and the task, and the
 * list is given to an adapter only after the background read has finished.
 */
package dorsarel.ldclerk;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentC extends Fragment {
	ArrayList<HashMap<String, String>> testsList;
	String question, answers, ans1, ans2, ans3, ans4, ans5;
	ListView list;
	String id, title, des;
	private RadioGroup rgg;
	RadioButton rb1, rb2, rb3, rb4, rb5;
	TextView tx;

	/**
	 * Set to 1 once any row is read; onPostExecute shows tx only while it is still 0.
	 */
	int rowsRead;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.test, container, false);
		// Inflate the layout for this fragment

		list = (ListView) view.findViewById(R.id.list);
		tx = (TextView) view.findViewById(R.id.tx);

		// Created before the task starts, since doInBackground appends to it.
		testsList = new ArrayList<HashMap<String, String>>();
		new LoadSavedTests().execute();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// getting values from selected ListItem
				final TextView idView = (TextView) view.findViewById(R.id.id);
				final String ids = idView.getText().toString();

				// Only the row's id text is taken from the view; "ttl" is always the fixed string
				// "2" here.
				Intent i = new Intent(getActivity(), Detfp.class);
				i.putExtra("ids", ids);
				i.putExtra("ttl", "2");
				startActivity(i);

			}
		});
		return view;
	}

	class LoadSavedTests extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * reading the saved tests from the local database
		 * */
		@Override
		protected String doInBackground(String... args) {
			
			 SQLiteDatabase db =
		        		getActivity().openOrCreateDatabase("dbs", Context.MODE_PRIVATE, null);
		            // Creating the table first means a fresh database gives an empty cursor rather
		            // than a query error, so the screen falls through to the empty-state view.
		            db.execSQL("CREATE TABLE IF NOT EXISTS `test` (" +
		            		"  `id` INTEGER PRIMARY KEY AUTOINCREMENT," +
		            		"  `title` TEXT," +
		            		"  `content` TEXT," +     
		            		"  `t` TEXT," +    
		            		"  `key` TEXT UNIQUE" +
			            	 ");");			
			
			   try {
					Cursor c = db.rawQuery("SELECT * FROM test ORDER BY id DESC", null);

		            if (c != null ) {
		                if  (c.moveToFirst()) {
		                    do {
		                        int id = c.getInt(c.getColumnIndex("id"));
		                        String name = c.getString(c.getColumnIndex("title"));
		                        String content = c.getString(c.getColumnIndex("content"));
		                        // The preview keeps at most 50 characters and always adds seven
		                        // dots: a 120-character content gives its first 50 plus the dots,
		                        // a 10-character one all 10 plus the dots. A null content throws
		                        // here, and the empty catch ends the read while keeping the rows
		                        // already added.
		                        String preview=content.substring(0, Math.min(content.length(), 50));
		                        preview=preview+".......";
		                        HashMap<String, String> map = new HashMap<String, String>();

		 						// adding each child node to HashMap key => value
		 						map.put("id", id + "");
		 						map.put("title", name);
		 						map.put("des", preview);
		 						

		 						// adding HashList to ArrayList
		 						testsList.add(map);
		 						rowsRead=1;
		                      
		                    }while (c.moveToNext());
		                }   
		                c.close();
		            
		        }    
		    }catch (Exception e) {
		    }
			db.close();
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			ListAdapter adapter = new SimpleAdapter(getActivity(),
					testsList, R.layout.list_saved, new String[] { "id",
							"title", "des" }, new int[] {
							R.id.id, R.id.title, R.id.des });
			// updating listview
			list.setAdapter(null);
			list.setAdapter(adapter);
			if(rowsRead==0)
			{
				tx.setVisibility(View.VISIBLE);
			}
			else
			{
				tx.setVisibility(View.GONE);
			}
		}
	}
	

}
