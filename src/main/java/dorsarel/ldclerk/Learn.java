/*
 * Pages through the QUESTIONS table of the local "datas" database ten rows at a time, showing each
 * question with its answer. The position is the last ID shown, kept through SessionManager under
 * "dbid". Each LoadQuestions run reads up to ten rows with a larger ID and saves the last ID it
 * read, so Next only has to rerun the task. Previous and the first, last and go-to-page menu items
 * rewrite the position before rerunning it, using max() for the last-page arithmetic. max() and
 * the task both overwrite the shared field id.
 */
package dorsarel.ldclerk;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class Learn extends Activity {
	
	/**
	 * Opened once in onCreate, then used both by max() on the UI thread and by LoadQuestions in
	 * the background.
	 */
	SQLiteDatabase db = null;
	private ProgressDialog pDialog;
	String ans1, ans2, ans3, ans4, ans5, answers, question,did, ans;
	ArrayList<HashMap<String, String>> questionsList;
	ListView list;
	int plimit = 0;
	int page = 0;
	int id = 1;
	int ssa;
	SessionManager session;
	private AdView mAdView;
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.learn, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId())
        {
            case R.id.setpg:
            	final Dialog dialog = new Dialog(this);
				dialog.setContentView(R.layout.dialog);
				dialog.setTitle("Goto Page");
				dialog.setCancelable(true);
				Button button = (Button) dialog.findViewById(R.id.go);
				button.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
					TextView view=(TextView)dialog.findViewById(R.id.textView6);
					final EditText et=(EditText)dialog.findViewById(R.id.editText4);
					// An entry that is no integer is ignored. The highest page is
					// (MAX(ID)-1)/10, the page that holds MAX(ID). For example, MAX 95 gives page 9,
					// which saves 90 and loads 91-95, and so does MAX 100. Pages above it are ignored.
					int entered;
					try {
						entered=Integer.parseInt(et.getText().toString());
					} catch (NumberFormatException e) {
						dialog.cancel();
						return;
					}
					int lastPage=max();
					lastPage=(lastPage-1)/10;
					if(entered<=lastPage)
					{
						// Page n saves n*10, so page 3 loads IDs 31-40. A negative entry passes
						// the check and saves a negative start, which the ID> query treats like
						// page 0.
						savesettings(""+(entered*10));
						new LoadQuestions().execute();
					}
						dialog.cancel();
					
					}
		           
		        });
		 
				dialog.show();
                break;
                
            case R.id.lstpg:
            	// The last page starts at the highest multiple of 10 below MAX(ID). For example, MAX 95
            	// saves 90 and shows 91-95, and MAX 100 saves 90 and shows 91-100.
            	int lastPage=max();
            	lastPage=(lastPage-1)/10;
				savesettings(""+(lastPage*10));
				new LoadQuestions().execute();
                break;
                
            case R.id.fstpg:
				// Position 0 makes the next load start from the lowest IDs above 0.
				savesettings("0");
				new LoadQuestions().execute();
                break;
                
            case R.id.suberr:
            	Intent report = new Intent(this,Errsubmit.class);
        		// The report carries the last ID loaded, or 0 if nothing has been saved yet.
        		String saved=getsettings();
        		int position=0;
        		if(saved!=null)
        		{
        			position=Integer.parseInt(saved);
        		}
        		report.putExtra("id",""+position);
        		startActivity(report);
                break;
                
            case android.R.id.home:
                finish();
                break;

            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dbtest);
		db = openOrCreateDatabase("datas", Context.MODE_PRIVATE, null);
		questionsList = new ArrayList<HashMap<String, String>>();
		// The task starts before list is looked up below. This works because onPostExecute runs on
		// the UI thread only after onCreate has returned.
		new LoadQuestions().execute();
		
			// Look up the AdView as a resource and load a request.
			mAdView = (AdView) findViewById(R.id.ad_view);
			AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)	  
			    .build();
			
			mAdView.loadAd(adRequest);
		
		list = (ListView) findViewById(android.R.id.list);
		
		ImageButton bmenu=(ImageButton)findViewById(R.id.button2);
		bmenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOptionsMenu();
			}
		});

		ImageButton bnext=(ImageButton)findViewById(R.id.button3);
		bnext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next keeps the saved position, which already points at the last ID shown.
				list.setAdapter(null);
				new LoadQuestions().execute();
			}
		});

		ImageButton bprev=(ImageButton)findViewById(R.id.button);
		bprev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				list.setAdapter(null);
				String saved=getsettings();
				// Going back subtracts 20 because the saved position is the end of the current
				// page: showing 11-20 saves 20, and 20-20=0 loads 1-10. Values below 1 become 0,
				// so from 1-10 the first page reloads. With consecutive IDs, a short last page of
				// 91-95 saves 95, which gives 75 and loads 76-85.
				int start=Integer.parseInt(saved);
				start=start-20;
				if(start<1)
				{
					start=0;
				}
				savesettings(""+start);
				new LoadQuestions().execute();
			}
		});
	}
	/**
	 * Returns the highest ID in QUESTIONS and also leaves it in the field id. The aggregate query
	 * yields a single row, so the loop reads once.
	 */
	int max()
	{

		Cursor c = db.rawQuery("SELECT MAX(ID) FROM QUESTIONS", null);

        if (c != null ) {
            if  (c.moveToFirst()) {
                do {
                    id = c.getInt(c.getColumnIndex("MAX(ID)"));
                   
                }while (c.moveToNext());
            }
            c.close();
        }
		return id;

	}
	
	/**
	 * Each call builds a new SessionManager, and the position is stored and read as a string under
	 * the key "dbid".
	 */
	public void savesettings(String dbid)
	{
		session=new SessionManager(getApplicationContext());
		session.createLoginSession("dbid", dbid);
	}
	public  String getsettings()
	{
		session=new SessionManager(getApplicationContext());
		return session.getUserDetails("dbid");
	}
	
	/**
	 * The ad view follows the activity lifecycle: it is paused before super.onPause, resumed after
	 * super.onResume and destroyed before super.onDestroy.
	 */
	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}
	
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
	class LoadQuestions extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Learn.this);
			pDialog.setMessage("Loading Questions... Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			try {
				// A new list, since the adapter on screen still reads the old one on the UI thread.
				questionsList = new ArrayList<HashMap<String, String>>();
				int success = 1;
				// With no saved position, the query starts from ID 0, that is from the first rows.
				did=getsettings();
				if(did==null)
				{
					id=0;
				}
				else{
					id = Integer.parseInt(did);
				}
				if (success == 1) {

					Cursor c = db.rawQuery("SELECT * FROM QUESTIONS WHERE ID>"
							+ id + " LIMIT 10", null);

					if (c != null) {
						if (c.moveToFirst()) {
							do {
								// id ends as the last row's ID, which is the value saved below.
								id = c.getInt(c.getColumnIndex("ID"));
								// Each question text gets its ID as a prefix, for example "12. "
								// before the question.
								String ques = id+". "+c.getString(c.getColumnIndex("QUES"));
								String ans = c.getString(c.getColumnIndex("ANS"));

								HashMap<String, String> map = new HashMap<String, String>();
								map.put("pid", "" + id);
								map.put("question", ques);
								map.put("ans", ans);
								questionsList.add(map);

							} while (c.moveToNext());
						}
						c.close();


						// When no rows match, as past the end of the table, id still holds the
						// value read from the settings. The position therefore stays where it was
						// and the list shows empty: a saved 95 stays 95.
						savesettings(""+id);
					}

					
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					
					ListAdapter adapter = new SimpleAdapter(Learn.this,
							questionsList, R.layout.dblist_item, new String[] {
									"pid", "question", "ans" }, new int[] {
									R.id.pid, R.id.name, R.id.ans });

					list.setAdapter(adapter);
				}
			});
		}	
}
}
