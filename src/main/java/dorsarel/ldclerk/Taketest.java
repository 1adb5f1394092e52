/*
 * Runs a multiple-choice test screen that shows two questions per page. LoadQuestions fetches the
 * test's rows as JSON on a background thread and stores them in the Question arrays. Its
 * onPostExecute then calls loadques(0). Each Next press adds the page's answer states to the
 * tallies and calls loadques(row) until fini is set, then hands the correct, wrong and unanswered
 * counts to the chart screen. Picking an option marks the pick green or red through showcans and
 * showfans, marks the right option green and locks that question's buttons. clear() resets
 * colours, checks and answer states before every page, while a one-second timer counts seconds and
 * requests an interstitial ad at 40 s.
 */
package dorsarel.ldclerk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one test session: the loaded rows live in quest, row points at the next unshown row, and
 * the three counters build up across pages until the chart screen receives them.
 */
public class Taketest extends ActionBarActivity {

	String question2, ans1, ans2, question,
			ans3, ans4, ans5, ans6, ans7, ans8, ans9, ans10;
	/**
	 * Correct option numbers, 1-based from 1 to 5, of the first and second question on the page,
	 * taken from Question.getc.
	 */
	int q1a,q2a;
	String answers, q1ans, q2ans;
	// Progress Dialog
	private ProgressDialog pDialog,pDialog2;
	CountDownTimer waitTimer;

	JSONParser jParser = new JSONParser();
	SessionManager session;
	ArrayList<HashMap<String, String>> questionsList;

	// url of the test's questions
	String url_questions;

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRODUCTS = "products";
	
	// products JSONArray
	JSONArray products = null;

	
	String cans1, cans2;
	int page = 1,ttlpg;
	/**
	 * Running tallies of correct, wrong (fcount) and unanswered answers over all pages left so
	 * far; parag is the paragraph id the paragraph button opens.
	 */
	int ccount=0,ucount=0,fcount=0,parag;
	private RadioGroup rgg;
	RadioButton rb1, rb2, rb3, rb4, rb5, rb6, rb7, rb8, rb9, rb10;
	/**
	 * row is the index in quest of the next row loadques will show; seconds counts timer ticks.
	 */
	int row = 0, seconds = 0;
	// answer state per question: 1 correct, 2 wrong, 3 unanswered, 4 no question
	int q2at,q1at;
	TextView tv1, tv2;
	/**
	 * curid is the id of the row just checked and endid the id that marks the final row; when they
	 * are equal the page becomes the last one.
	 */
	int curid, endid;
	/**
	 * fini is set once the last row is on screen, and it switches the Next button from loading a
	 * page to opening the results.
	 */
	boolean fini = false, timer = false, win = false;
	String colorq, colora;
	private AdView mAdView;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.col, menu);
		
		return true;
	}
	/**
	 * Up closes the screen. The report item passes the current page's question texts and row ids
	 * built by string concatenation, so a missing second question arrives as the text "null".
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
				this.finish();
			return true;
		case R.id.colo:
			 Intent i = new Intent(this, Colors.class);
			startActivity(i);
			break;
		case R.id.repo:
			 Intent report = new Intent(this, Submiterr.class);
				report.putExtra("q1", ""+ rq1);
				report.putExtra("q2", ""+ rq2);
				report.putExtra("i1", ""+ rqi1);
				report.putExtra("i2", ""+ rqi2);
				startActivity(report);
			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	} 
	private InterstitialAd interstitial;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ontest);
		// quest must exist before LoadQuestions starts, since its background thread fills it.
		quest= new Question();
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// clear() also looks up the views and sets q1at and q2at to 3, so it runs before anything
		// reads them.
		clear();
		ccount=0;fcount=0;ucount=0;curid=0;endid=0;ttlpg=0;ui=0;fi=0;
		
		tv1 = (TextView) findViewById(R.id.name);
		rb1 = (RadioButton) findViewById(R.id.rb1);
		rb2 = (RadioButton) findViewById(R.id.rb2);
		rb3 = (RadioButton) findViewById(R.id.rb3);
		rb4 = (RadioButton) findViewById(R.id.rb4);
		rb5 = (RadioButton) findViewById(R.id.rb5);
		tv2 = (TextView) findViewById(R.id.name2);
		rb6 = (RadioButton) findViewById(R.id.rb6);
		rb7 = (RadioButton) findViewById(R.id.rb7);
		rb8 = (RadioButton) findViewById(R.id.rb8);
		rb9 = (RadioButton) findViewById(R.id.rb9);
		rb10 = (RadioButton) findViewById(R.id.rb10);
		Intent i = getIntent();
		String ids = i.getStringExtra("ids");
		Integer.parseInt(i.getStringExtra("ttl"));
		url_questions = "http://questions.example/and/common/learn.php?tid="+ids;
		questionsList = new ArrayList<HashMap<String, String>>();

		// The fetch runs in the background, and the first page appears only when its onPostExecute
		// calls loadques(0).
		new LoadQuestions().execute();
		mAdView = (AdView) findViewById(R.id.ad_view);
			final AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					
					.build();
			mAdView.loadAd(adRequest);
		// The listener shows the ad as soon as it loads, so requesting the ad is what leads to it
		// being shown.
		interstitial.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
		        displayInterstitial();
		    }

		});
			
		
		
		final TextView tm = (TextView) findViewById(R.id.time);
		// 5000000 ms at 1000 ms per tick gives up to 5000 ticks, so seconds counts the time on the
		// page. At 40 s the interstitial loads, and the listener shows it as soon as it arrives.
		waitTimer = new CountDownTimer(5000000, 1000) {
			public void onTick(long millisUntilFinished) {
				seconds++;
				tm.setText("" + seconds);
				if (seconds == 40) {
					interstitial.loadAd(adRequest);
					
					
					}
				
			}

			public void onFinish() {
			}

		}.start();

		// Scores a pick on the first question: pos is the picked child's 1-based index, so the
		// third button gives 3. A match with q1a sets state 1 and paints it green; otherwise state
		// 2 paints it red.
		final RadioGroup rg = (RadioGroup) findViewById(R.id.rg);
		rg.clearCheck();
		rg.setOnCheckedChangeListener(
				new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					RadioButton rb = (RadioButton) group.findViewById(checkedId);
					
					if (rb != null && checkedId > View.NO_ID){
					// indexOfChild counts every child of the group, so this numbering matches q1a
					// only while the radio buttons are its children in option order.
					pos = rg.indexOfChild(findViewById(checkedId));
					pos+=1;	
						if (q1a==pos){
							q1at=1;
						showcans(1,pos,1);}
						else{
							q1at=2;
							showcans(1,pos,2);
						}
					// Runs after either outcome, so the right option is shown green after any
					// pick.
					showcans(1,q1a,1);}
				}
			});
		// Mirrors the first group for the second question, using pos2, q2a and q2at.
		final RadioGroup rg2 = (RadioGroup) findViewById(R.id.rg2);
		rg2.clearCheck();
		rg2.setOnCheckedChangeListener(
				new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					RadioButton rb2 = (RadioButton) group.findViewById(checkedId);
					if (rb2 != null && checkedId > View.NO_ID){
						
					pos2 = rg2.indexOfChild(findViewById(checkedId));
					pos2+=1;
						if (q2a==pos2){
							q2at=1;
						showcans(2,pos2,1);}
						else{
							q2at=2;
							showcans(2,pos2,2);
						}
					showcans(2,q2a,1);}
				}
			});
		
		// Adds both answer states to the tallies before moving on: 1 counts as correct, 2 as
		// wrong, 3 as unanswered, and 4 (no second question) adds nothing. Example: first right
		// and second skipped gives ccount+1 and ucount+1.
		Button btn = (Button) findViewById(R.id.button3);
		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				switch(q1at){
				case 1:
					ccount++;
					break;
				case 2:
					fcount++;
					break;
				case 3:
					ucount++;
				default:
					break;	
				}
				switch(q2at){
				case 1:
					ccount++;
					break;
				case 2:
					fcount++;
					break;
				case 3:
					ucount++;
				default:
					break;		
				}
				// row already points past the page just shown, so this loads the next pair; once
				// fini is set, the tallies go to the chart screen and this screen closes.
				if(!fini)loadques(row);
				else{
					Intent intent = new Intent(Taketest.this,
							AChartEnginePieChartActivity.class);
					intent.putExtra("c", ""+ccount);
					intent.putExtra("f", ""+fcount);
					intent.putExtra("u", ""+ucount);
					startActivity(intent);
					finish();
				}
			}
		});
		// Opens the paragraph linked to the current page, whose id loadques chose.
		Button btn2 = (Button) findViewById(R.id.button4);
		btn2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(Taketest.this,
						Parag.class);
				intent.putExtra("ids", ""+parag);
                
                
				startActivity(intent);
			}
		});
		

	}
	/**
	 * Shows the ad only when it has loaded; the ad listener calls this on load.
	 */
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	        interstitial.show();
	    }
	}
	/**
	 * Reports a network whenever the system has an active network entry; it does not check that
	 * the question server answers.
	 */
	private boolean isnet() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return (cm.getActiveNetworkInfo() != null);					
	}
	/**
	 * Puts both questions' widgets back to the unanswered look: white backgrounds, all ten buttons
	 * unchecked and enabled, and text colours from the saved colour names.
	 */
	public void clear() {
		getWindow().getDecorView().setBackgroundColor(Color.WHITE);
		tv1 = (TextView) findViewById(R.id.name);
		rb1 = (RadioButton) findViewById(R.id.rb1);
		rb2 = (RadioButton) findViewById(R.id.rb2);
		rb3 = (RadioButton) findViewById(R.id.rb3);
		rb4 = (RadioButton) findViewById(R.id.rb4);
		rb5 = (RadioButton) findViewById(R.id.rb5);
		tv2 = (TextView) findViewById(R.id.name2);
		rb6 = (RadioButton) findViewById(R.id.rb6);
		rb7 = (RadioButton) findViewById(R.id.rb7);
		rb8 = (RadioButton) findViewById(R.id.rb8);
		rb9 = (RadioButton) findViewById(R.id.rb9);
		rb10 = (RadioButton) findViewById(R.id.rb10);
		// Saved names are null when never set, so both fall back to black; color() also maps any
		// unknown name to black.
		colorq = settings("ques");
		colora = settings("ans");
		if (colorq == null)
			colorq = "black";
		if (colora == null)
			colora = "black";
		String qc=color(colorq);
		String ac=color(colora);
		tv1.setTextColor(Color.parseColor(qc));
		rb1.setTextColor(Color.parseColor(ac));
		rb2.setTextColor(Color.parseColor(ac));
		rb3.setTextColor(Color.parseColor(ac));
		rb4.setTextColor(Color.parseColor(ac));
		rb5.setTextColor(Color.parseColor(ac));
		tv2.setTextColor(Color.parseColor(qc));
		rb6.setTextColor(Color.parseColor(ac));
		rb7.setTextColor(Color.parseColor(ac));
		rb8.setTextColor(Color.parseColor(ac));
		rb9.setTextColor(Color.parseColor(ac));
		rb10.setTextColor(Color.parseColor(ac));
		rb1.setChecked(false);
		rb2.setChecked(false);
		rb3.setChecked(false);
		rb4.setChecked(false);
		rb5.setChecked(false);
		rb6.setChecked(false);
		rb7.setChecked(false);
		rb8.setChecked(false);
		rb9.setChecked(false);
		rb10.setChecked(false);
		rb1.setEnabled(true);
		rb2.setEnabled(true);
		rb3.setEnabled(true);
		rb4.setEnabled(true);
		rb5.setEnabled(true);
		rb6.setEnabled(true);
		rb7.setEnabled(true);
		rb8.setEnabled(true);
		rb9.setEnabled(true);
		rb10.setEnabled(true);
		rb1.setBackgroundColor(Color.WHITE);
		rb2.setBackgroundColor(Color.WHITE);
		rb3.setBackgroundColor(Color.WHITE);
		rb4.setBackgroundColor(Color.WHITE);
		rb5.setBackgroundColor(Color.WHITE);
		rb6.setBackgroundColor(Color.WHITE);
		rb7.setBackgroundColor(Color.WHITE);
		rb8.setBackgroundColor(Color.WHITE);
		rb9.setBackgroundColor(Color.WHITE);
		rb10.setBackgroundColor(Color.WHITE);
		// 3 means unanswered: a page left without a pick counts as unanswered when the Next button
		// is pressed. Set last, since unchecking a picked button above reports it to the group's
		// listener again.
		q1at=3; q2at=3;
}
	/**
	 * Reads one saved user setting by key, through a new SessionManager on every call.
	 */
	public String settings(String name) {
		session = new SessionManager(getApplicationContext());
		return session.getUserDetails(name);
	}
	/**
	 * Colours option op of question ques (1 or 2) red when c is 1. Any other c, or an op outside 1
	 * to 5, changes nothing. showcans calls it for a wrong pick.
	 */
	public void showfans(int ques,int op,int c){
		rb1 = (RadioButton) findViewById(R.id.rb1);
		rb2 = (RadioButton) findViewById(R.id.rb2);
		rb3 = (RadioButton) findViewById(R.id.rb3);
		rb4 = (RadioButton) findViewById(R.id.rb4);
		rb5 = (RadioButton) findViewById(R.id.rb5);
		rb6 = (RadioButton) findViewById(R.id.rb6);
		rb7 = (RadioButton) findViewById(R.id.rb7);
		rb8 = (RadioButton) findViewById(R.id.rb8);
		rb9 = (RadioButton) findViewById(R.id.rb9);
		rb10 = (RadioButton) findViewById(R.id.rb10);
		if(ques==1){
			switch(op){
				case 1:
					if(c==1)rb1.setBackgroundColor(Color.RED);
				break;
					case 2:
						if(c==1)rb2.setBackgroundColor(Color.RED);
					break;
						case 3:
							if(c==1)rb3.setBackgroundColor(Color.RED);
						break;
							case 4:
								if(c==1)rb4.setBackgroundColor(Color.RED);
							break;
								case 5:
									if(c==1)rb5.setBackgroundColor(Color.RED);
								break;
										
								
						}
			}
		if(ques==2){
			switch(op){
				case 1:
					if(c==1)rb6.setBackgroundColor(Color.RED);
				break;
					case 2:
						if(c==1)rb7.setBackgroundColor(Color.RED);
					break;
						case 3:
							if(c==1)rb8.setBackgroundColor(Color.RED);
						break;
							case 4:
								if(c==1)rb9.setBackgroundColor(Color.RED);
							break;
								case 5:
									if(c==1)rb10.setBackgroundColor(Color.RED);
								break;
										
								
						
			}
		}
	}
	/**
	 * Marks option op of question ques: c of 1 paints it green, and any other c goes to showfans,
	 * which paints it red. Either way, that question's five buttons are then disabled, so it takes
	 * one answer per page. The listeners call this twice, so a right pick ends up plain green,
	 * while a wrong one leaves one red and one green button.
	 */
	public void showcans(int ques, int op,int c ) {
		
		rb1 = (RadioButton) findViewById(R.id.rb1);
		rb2 = (RadioButton) findViewById(R.id.rb2);
		rb3 = (RadioButton) findViewById(R.id.rb3);
		rb4 = (RadioButton) findViewById(R.id.rb4);
		rb5 = (RadioButton) findViewById(R.id.rb5);
		rb6 = (RadioButton) findViewById(R.id.rb6);
		rb7 = (RadioButton) findViewById(R.id.rb7);
		rb8 = (RadioButton) findViewById(R.id.rb8);
		rb9 = (RadioButton) findViewById(R.id.rb9);
		rb10 = (RadioButton) findViewById(R.id.rb10);
		if(ques==1){
			if(c==1)
			switch(op){
			case 1:
				rb1.setBackgroundColor(Color.GREEN);
			break;
				case 2:
					rb2.setBackgroundColor(Color.GREEN);
				break;
					case 3:
						rb3.setBackgroundColor(Color.GREEN);
					break;
						case 4:
							rb4.setBackgroundColor(Color.GREEN);
						break;
							case 5:
								rb5.setBackgroundColor(Color.GREEN);
							break;
		
							
					}
		else showfans(1,op,1);
						rb1.setEnabled(false);
						rb2.setEnabled(false);
						rb3.setEnabled(false);
						rb4.setEnabled(false);
						rb5.setEnabled(false);
		}
		if(ques==2){
			if(c==1)
			switch(op){
			case 1:
				rb6.setBackgroundColor(Color.GREEN);
			break;
				case 2:
					rb7.setBackgroundColor(Color.GREEN);
				break;
					case 3:
						rb8.setBackgroundColor(Color.GREEN);
					break;
						case 4:
							rb9.setBackgroundColor(Color.GREEN);
						break;
							case 5:
								rb10.setBackgroundColor(Color.GREEN);
							break;
		
							
					}
			else showfans(2,op,1);
							rb6.setEnabled(false);
							rb7.setEnabled(false);
							rb8.setEnabled(false);
							rb9.setEnabled(false);
							rb10.setEnabled(false);
	}}
	/**
	 * Turns a saved colour name into a hex string for Color.parseColor, with black for any name
	 * not listed.
	 */
	public String color(String name){
		String code;
		switch (name){
		case "black": code="#000000";break;
		case "blue": code="#1c13f6";break;
		case "green": code="#93db1b";break;
		case "maroon": code="#800000";break;
		default:code="#000000";break;
		}
		return code;
	}
	/**
	 * The banner ad is paused, resumed and destroyed along with the activity.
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
        // The page timer stops with the screen, so no interstitial loads after it.
        waitTimer.cancel();
        super.onDestroy();
    }
	/**
	 * 1-based positions of the last pick in each group, set by the radio listeners.
	 */
	int pos,pos2;
	/**
	 * Row store that LoadQuestions fills and loadques reads.
	 */
	Question quest;
	/**
	 * Shows two questions per page: row ids and the row after it. row moves on by two per
	 * call, so successive pages start at rows 0, 2, 4 and so on. The page turns into the last page
	 * once a shown row's id equals endid.
	 */
	public void loadques(int ids){// loading questions 
		pos=0;
		clear();
		
		final RadioGroup rg2 = (RadioGroup) findViewById(R.id.rg2);
		String q1 = quest.getq(ids);
		rq1=q1;
		rqi1=""+quest.getd(ids);
		tv1.setText(q1);
		rb1.setText(quest.geta1(ids));
		rb2.setText(quest.geta2(ids));
		rb3.setText(quest.geta3(ids));
		rb4.setText(quest.geta4(ids));
		String a5 = quest.geta5(ids);
		int p1=quest.getpara(ids);
		parag=p1;
		// A missing or empty fifth option hides rb5, so a question can have four or five choices.
		if (!(a5 == null || a5.equals(""))) {
			rb5.setVisibility(View.VISIBLE); 
			rb5.setText(a5);}
		else rb5.setVisibility(View.GONE);
		// The first group's listener needs q1a to score a pick.
		q1a=quest.getc(ids);
		curid=quest.getd(ids);
		// The first question's id is checked here and the second's below, so a page whose first
		// row is the final one also finishes.
		if(curid==endid){
			Log.d("cur",""+curid);
			Button btn1 = (Button) findViewById(R.id.button3);
			btn1.setText("Finish");
			fini=true;}
		row++;
		int p2=0;
		// A null text means no row was stored at this index. With 5 rows, the third page shows row
		// 4 and finds row 5 empty, so state 4 keeps that half out of the tallies and its group is
		// hidden.
		String q2 = quest.getq(row);
		rq2=q2;
		rqi2=""+quest.getd(row);
		if(q2==null){
			q2at=4;
			rg2.setVisibility(View.GONE); 
			tv2.setText("");
		}
		else{
		tv2.setText(q2);
		rb6.setText(quest.geta1(row));
		rb7.setText(quest.geta2(row));
		rb8.setText(quest.geta3(row));
		rb9.setText(quest.geta4(row));
		q2a=quest.getc(row);
		p2=quest.getpara(row);
		String a10 = quest.geta5(row);
		if (!(a10 == null || a10.equals(""))) {
			rb10.setVisibility(View.VISIBLE);
			rb10.setText(a10);
			}
		else rb10.setVisibility(View.GONE);
		}
		Button btn2 = (Button) findViewById(R.id.button4);
		// The paragraph button appears when either question has a paragraph. The first question's
		// id wins, and the second's is used only when the first has none: p1=0, p2=7 gives 7,
		// while p1=3, p2=7 gives 3.
		if(p1+p2>0){
		btn2.setVisibility(View.VISIBLE);
		if(p1==0)parag=p2;
		}
		else{
		btn2.setVisibility(View.GONE);}
		// For an empty second row, getd returns 0, so the end check below then matches only when
		// endid is 0.
		curid=quest.getd(row);
		// row is bumped again here, so it already points at the next page's first row when this
		// returns.
		row++;
		if(curid==endid){
			Log.d("cur",""+curid);
			Button btn1 = (Button) findViewById(R.id.button3);
			btn1.setText("Finish");
			fini=true;}
		
	}
	/**
	 * Parallel fixed arrays of 200 slots indexed by row position: question text, five option
	 * texts, correct option number (c), paragraph id (para) and server row id (d). Indexes must
	 * stay within 0 to 199, and unset slots read as null or 0.
	 */
	class Question{
		String[] q = new String[200];
		String[] a1a = new String[200];
		String[] a2a = new String[200];
		String[] a3a = new String[200];
		String[] a4a = new String[200];
		String[] a5a = new String[200];
		int[] c = new int[200];
		int [] para = new int[200];
		int[] d = new int[200];
		
		public String getq(int i){
		return q[i];
			
		}
		public String geta1(int i){
			return a1a[i];
				
			}

	public String geta2(int i){
		return a2a[i];
			
		}

	public String geta3(int i){
		return a3a[i];
			
		}

	public String geta4(int i){
		return a4a[i];
			
		}
	public String geta5(int i){
		return a5a[i];
			
		}
	public int getc(int i){
		return c[i];
			
		}
	public int getd(int i){
		return d[i];
			
		}
	public int getpara(int i){
		return para[i];
		}
	public void setq(int i,String q){
		this.q[i] = q;
			
		}
		public void seta1(int i,String a1){
			this.a1a[i] = a1;
				
			}

	public void seta2(int i,String a2){
		this.a2a[i] = a2;
			
		}

	public void seta3(int i,String a3){
		this.a3a[i] = a3;
			
		}

	public void seta4(int i,String a4){
		this.a4a[i] = a4;
			
		}

	public void seta5(int i,String a5){
		this.a5a[i] = a5;
			
		}

	public void setc(int i,int ca){
		this.c[i] = ca;
			
		}

	public void setpara(int i,int para){
		this.para[i] = para;
		}
	public void setd(int i,int ca){
		this.d[i] = ca;
			
		}
	}
	int ui=0,fi=0;
/**
 * Texts and row ids of the page on screen, kept for the report menu item.
 */
String rq1,rq2,rqi1,rqi2;
	/**
	 * Fetches all rows of the test in one POST, stores them and then shows the first page;
	 * onPreExecute and onPostExecute run on the UI thread around doInBackground.
	 */
	class LoadQuestions extends AsyncTask<String, String, String> {

		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			clear();
			
			pDialog = new ProgressDialog(Taketest.this);
			pDialog.setMessage("Loading Questions... Please wait...");
			pDialog.setIndeterminate(false);
			// Not cancelable, so the user waits for the fetch before answering.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		
		protected String doInBackground(String... args) {
			
			// Without a network, only a toast is shown; the request below still runs.
			if (!isnet()){
				// toasts must be shown from the UI thread
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Sorry intenet connection not found",
								Toast.LENGTH_LONG).show();
					}
				});}
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// On the first run these are 0, 0 and 0, since onCreate reset ttlpg, curid and endid.
			params.add(new BasicNameValuePair("page", ""+ttlpg));
			params.add(new BasicNameValuePair("id", ""+curid));
			params.add(new BasicNameValuePair("endid", ""+endid));
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_questions, "POST",
					params);
			// With a null reply, or a success other than 1, nothing is stored. loadques(0) then
			// reads d[0] as 0 while endid stays 0, so the first page is marked as the last one.
			if (json != null) {
				// Checking for SUCCESS TAG
				try {
					int success = json.getInt(TAG_SUCCESS);

					if (success == 1) {
						// products found
						// Getting Array of Products
						products = json.getJSONArray(TAG_PRODUCTS);

						// looping through All Products
						for (int i = 0; i < products.length(); i++) {
							JSONObject c = products.getJSONObject(i);
							String id = c.getString("id");
							int rid=Integer.parseInt(id);
							question = c.getString("q");
							ans1 = c.getString("op1");
							ans2 = c.getString("op2");
							ans3 = c.getString("op3");
							ans4 = c.getString("op4");
							ans5 = c.getString("op5");
							q1ans = c.getString("cans");
							int par=Integer.parseInt(c.getString("para"));
							
							// Overwritten by every item, so after the loop curid and endid hold
							// the last item's values; loadques sets curid again, and endid stays
							// as the finish marker.
							curid=Integer.parseInt(id);
							endid=Integer.parseInt(c.getString("endid"));
							Log.d("row",rid+"-"+i+question+endid);
							quest.setq(i, question);
							quest.seta1(i,ans1);
							quest.seta2(i,ans2);
							quest.seta3(i,ans3);
							quest.seta4(i,ans4);
							quest.seta5(i,ans5);
							// cans is the 1-based number of the correct option, which the
							// listeners compare against the picked position.
							quest.setc(i,Integer.parseInt(q1ans));
							quest.setd(i,rid);
							quest.setpara(i, par);
							 
							
							
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} 

			return null;
		}

		
		/**
		 * Runs on the UI thread after doInBackground returns; it closes the dialog and shows rows
		 * 0 and 1.
		 */
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			loadques(0);

			
		}

	}
}
