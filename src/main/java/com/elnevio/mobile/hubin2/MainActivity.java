/*
 * Hosts five content activities in a TabHost and drives tab changes from a custom bar of five
 * channel layouts instead of the TabHost's own indicators. A channel click resets every icon and
 * background to its unselected drawable, highlights the clicked channel and switches the tab. It
 * also slides the old view out and the new view in, in a direction chosen by comparing channel
 * ids. Hubin2Application's tab index is shared state: onCreate sets it to 0, other screens such as
 * More_SetActivity set it, and onNewIntent reads it through restoreSelectedTab and then overwrites
 * it with 5. onCreate's call order matters, because the tabs need the intents and the click
 * handling needs the views.
 */
package com.elnevio.mobile.hubin2;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.loopj.android.http.AsyncHttpClient;

public class MainActivity extends TabActivity implements View.OnClickListener
{
	/**
	 * Public and static, assigned in setupTabs; it stays null until the first onCreate reaches
	 * that call.
	 */
	public static TabHost tabHost;
	
	/**
	 * These tags key each tab both when it is added in setupTabs and when it is selected by
	 * setCurrentTabByTag. The fields are static and not final, so reassigning one after setup
	 * would break the lookups.
	 */
	public static String 	homeTabTag 	= "home";
	public static String 	searchTabTag 	= "search";
	public static String 	cartsTabTag	= "carts";
	public static String 	jmzxTabTag  	= "jmzx";
	public static String 	moreTabTag	= "more";
	
	final static int 			unselectedColor = Color.parseColor("#787878");
	final static int  			selectedColor   = Color.parseColor("#ffffff");
		
	/**
	 * The left pair runs when the target channel id is greater than the current one, and the right
	 * pair otherwise.
	 */
	private  Animation 			leftInAnimation;
	private  Animation 			leftOutAnimation;
	private  Animation 			rightInAnimation;
	private  Animation 			rightOutAnimation;
	protected AsyncHttpClient 	httpClient;
	Hubin2Application        		app;

	ImageView 			tabIcon1;
	ImageView 			tabIcon2;
	ImageView 			tabIcon3;
	ImageView 			tabIcon4;
	ImageView 			tabIcon5;
	Intent 			homeIntent;
	Intent 			searchIntent;
	Intent 			cartsIntent;
	Intent 			jmzxIntent;
	Intent 			moreIntent;
	LinearLayout 	    	channel1Layout;
	LinearLayout 	    	channel2Layout;
	LinearLayout 	    	channel3Layout;
	LinearLayout 	    	channel4Layout;
	LinearLayout 	    	channel5Layout;
	/**
	 * Starts at channel1 because home is the first tab added, which TabHost shows at first.
	 * onClick compares against it for the slide direction and the repeat check.
	 */
	int       	    	currentChannelId = R.id.channel1;
	
//Menu: main tabs 初始化

	private TabHost.TabSpec createTabSpec(String tag,int strId,int drawableId,Intent intent) {
		// Builds a tab whose indicator takes its label and icon from resources and whose content
		// launches the given activity intent. tabHost must already be set.
		return tabHost.newTabSpec(tag).setIndicator(getString(strId), getResources().getDrawable(drawableId)).setContent(intent);
	}
	
	private void initHttpClient()
	{
		httpClient = new AsyncHttpClient();
		// Must run before onCreate calls app.setTabIndex(0), because app is null until here.
		app        = (Hubin2Application) getApplicationContext();
	}
	
	private void initAnimations()
	{
		leftInAnimation   = AnimationUtils.loadAnimation(this,R.anim.left_in);
		leftOutAnimation  = AnimationUtils.loadAnimation(this,R.anim.left_out);
		rightInAnimation  = AnimationUtils.loadAnimation(this,R.anim.right_in); 
		rightOutAnimation = AnimationUtils.loadAnimation(this,R.anim.right_out);
	}
	
	private void initViews()
	{		
		tabIcon1 = (ImageView) findViewById(R.id.imageView1);
		tabIcon2 = (ImageView) findViewById(R.id.imageView2);
		tabIcon3 = (ImageView) findViewById(R.id.imageView3);
		tabIcon4 = (ImageView) findViewById(R.id.imageView4);
		tabIcon5 = (ImageView) findViewById(R.id.imageView5);
		
		channel1Layout = (LinearLayout) findViewById(R.id.channel1);
		channel2Layout = (LinearLayout) findViewById(R.id.channel2);
		channel3Layout = (LinearLayout) findViewById(R.id.channel3);
		channel4Layout = (LinearLayout) findViewById(R.id.channel4);
		channel5Layout = (LinearLayout) findViewById(R.id.channel5);
		
		channel1Layout.setOnClickListener(this);
		channel2Layout.setOnClickListener(this);
		channel3Layout.setOnClickListener(this);
		channel4Layout.setOnClickListener(this);
		channel5Layout.setOnClickListener(this);		
	}
	
	/**
	 * Must run before setupTabs, which hands these intents to the tab specs.
	 */
	private void createIntents()
	{
		homeIntent  = new Intent(this, HubinHomeActivity.class);
		searchIntent= new Intent(this, SearchActivity.class);
		cartsIntent = new Intent(this, OrderCartsActivity.class);
		jmzxIntent  = new Intent(this, JMZXActivity.class);
		moreIntent  = new Intent(this, HubinHomeMoreActivity.class);		
	}
	
	private void setupTabs()
	{
	  	// Returns the TabHost from the layout set in onCreate, so setContentView must already have
	  	// run.
	  	tabHost = getTabHost();
	     tabHost.addTab(createTabSpec(homeTabTag,R.string.tab_home,R.drawable.icon_1_n1,homeIntent));
	     tabHost.addTab(createTabSpec(searchTabTag,R.string.tab_search,R.drawable.icon_2_n1, searchIntent));
	     tabHost.addTab(createTabSpec(cartsTabTag,R.string.tab_carts, R.drawable.icon_3_n1, cartsIntent));
	     tabHost.addTab(createTabSpec(jmzxTabTag,R.string.tab_jmzx,R.drawable.icon_4_n1, jmzxIntent));
	     tabHost.addTab(createTabSpec(moreTabTag,R.string.tab_more,R.drawable.icon_5_n1, moreIntent));
	}
		
   /**
    * Returns all five channels to the unselected _n1 icon and db background, so each caller only
    * has to highlight one channel afterwards.
    */
   private void resetTabIcons()
   {
	   tabIcon1.setImageResource(R.drawable.icon_1_n1);
	   tabIcon2.setImageResource(R.drawable.icon_2_n1);
	   tabIcon3.setImageResource(R.drawable.icon_3_n1);
	   tabIcon4.setImageResource(R.drawable.icon_4_n1);
	   tabIcon5.setImageResource(R.drawable.icon_5_n1);
	   channel1Layout.setBackgroundResource(R.drawable.db);
	   channel2Layout.setBackgroundResource(R.drawable.db);
	   channel3Layout.setBackgroundResource(R.drawable.db);
	   channel4Layout.setBackgroundResource(R.drawable.db);
	   channel5Layout.setBackgroundResource(R.drawable.db);
   }
   /**
    * Chooses the tab from app.getTabIndex(), where 0–4 maps to home, search, carts, jmzx and more.
    * Any other value falls to default, which leaves every icon unselected and keeps the current
    * tab.
    */
   private void restoreSelectedTab()
   {
	   resetTabIcons();
	   switch (app.getTabIndex()) {
		case 0:
			tabHost.setCurrentTabByTag(homeTabTag);
			tabIcon1.setImageResource(R.drawable.icon_1_c1);
			channel1Layout.setBackgroundResource(R.drawable.top);
			break;
		case 1:
			tabHost.setCurrentTabByTag(searchTabTag);
			tabIcon2.setImageResource(R.drawable.icon_2_c1);	
			channel2Layout.setBackgroundResource(R.drawable.top);
			break;	
		case 2:
			tabHost.setCurrentTabByTag(cartsTabTag);
			tabIcon3.setImageResource(R.drawable.icon_3_c1);
			channel3Layout.setBackgroundResource(R.drawable.top);
			break;	
		case 3:
			tabHost.setCurrentTabByTag(jmzxTabTag);			
			tabIcon4.setImageResource(R.drawable.icon_4_c1);
			channel4Layout.setBackgroundResource(R.drawable.top);
			break;	
		case 4:
			tabHost.setCurrentTabByTag(moreTabTag);
			tabIcon5.setImageResource(R.drawable.icon_5_c1);
			channel5Layout.setBackgroundResource(R.drawable.top);
			break;						
		default:
			break;
	}
	// 5 matches no case, so another onNewIntent without a fresh setTabIndex keeps the current tab.
	app.setTabIndex(5);
   }
	public void onClick(View view)
	{
		// Runs on a different channel, or on the same channel while the app's connected flag is
		// set. The flag is cleared at once, so a second tap on the same channel does nothing until
		// something sets it again.
		if ((currentChannelId != view.getId()) || (app.getConnected()))
		{
			app.setConnected(false);
			resetTabIcons();
			int viewId = view.getId();
			boolean left = false;
			// Compares raw resource ids, so the slide follows the order of the R.id values. For
			// example, going from channel1 to channel3 slides left when channel3's id is the
			// larger.
			if (currentChannelId < viewId)
			{
				left = true;
			}
			if (left)
			{
				// The out animation plays on the old tab's view before the switch. After
				// setCurrentTabByTag, getCurrentView returns the new tab's view, which gets the in
				// animation below.
				tabHost.getCurrentView().startAnimation(leftOutAnimation);
			}
			else
			{
				tabHost.getCurrentView().startAnimation(rightOutAnimation);
			}			
			switch (viewId)
			{
				case R.id.channel1:
				{
					tabHost.setCurrentTabByTag(homeTabTag);
					tabIcon1.setImageResource(R.drawable.icon_1_c1);
					channel1Layout.setBackgroundResource(R.drawable.top);
				}
				break;
				
				case R.id.channel2:
				{
					tabHost.setCurrentTabByTag(searchTabTag);
					tabIcon2.setImageResource(R.drawable.icon_2_c1);
					channel2Layout.setBackgroundResource(R.drawable.top);
				}
				break;
				case R.id.channel3:
				{
					tabHost.setCurrentTabByTag(cartsTabTag);
					tabIcon3.setImageResource(R.drawable.icon_3_c1);
					channel3Layout.setBackgroundResource(R.drawable.top);
				}
				break;
				case R.id.channel4:
				{
					tabHost.setCurrentTabByTag(jmzxTabTag);
					tabIcon4.setImageResource(R.drawable.icon_4_c1);
					channel4Layout.setBackgroundResource(R.drawable.top);
				}
				break;
				case R.id.channel5:
				{
					tabHost.setCurrentTabByTag(moreTabTag);
					tabIcon5.setImageResource(R.drawable.icon_5_c1);
					channel5Layout.setBackgroundResource(R.drawable.top);
				}
				break;
			}
			if (left)
			{
				tabHost.getCurrentView().startAnimation(leftInAnimation);
			}
			else
			{
				tabHost.getCurrentView().startAnimation(rightInAnimation);
			}
			// Recorded after the switch so the next click's direction and repeat check measure
			// from this channel.
			currentChannelId = viewId;
		}
	}	
 	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// A window feature must be requested before content is added, so this call precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// app is assigned here and used at the end of onCreate. createIntents precedes setupTabs,
		// and initViews binds the channel listeners last.
		initHttpClient();
		initAnimations();
		createIntents();
		setupTabs();
		initViews();
		// Index 0 is the home tab, matching the tab shown after setup.
		app.setTabIndex(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			// Only the first back event (repeatCount 0) is consumed and never reaches super: it
			// clicks the home channel, so back returns to the home tab.
			// Repeats from a held key fall through to the default handling.
			channel1Layout.performClick();
			handled = true;
		}
		else
		{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;		
	}
	protected void onNewIntent(final Intent intent)
	{
        super.onNewIntent(intent);
        // Runs when the activity is brought back with a new intent, and reselects the tab stored
        // in the application's tab index.
        restoreSelectedTab();
    }	
}
