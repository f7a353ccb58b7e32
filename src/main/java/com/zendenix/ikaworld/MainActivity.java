/*
 * Builds a full-screen Android activity that shows one screen layout at a time inside a fixed
 * background layout, under a title image and above an ad banner. Button touches arrive through
 * onTouchButton, which either swaps the displayed layout with setScreen or calls the current
 * screen's Submit method. Those calls reach SubmitWithGet or SubmitWithPost, which show a loading
 * image, record the shared downloadPurpose field and start the request on a new thread. The
 * outcome comes back to receivedMsgHandler, which uses downloadPurpose to pick a DataFromUrl
 * extractor and, for multi-page results, starts the next download. The ad callbacks track whether
 * a banner was received or clicked, and that decides whether a prompt image sits above the banner
 * on the menu.
 */
package com.zendenix.ikaworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zendenix.ikaworld.messages.MessageObjectDownloadFinished;
import com.zendenix.ikaworld.screens.AllianceMembersScreen;
import com.zendenix.ikaworld.screens.AlliancesTop100Screen;
import com.zendenix.ikaworld.screens.FlopAlliancesScreen;
import com.zendenix.ikaworld.screens.FlopPlayersScreen;
import com.zendenix.ikaworld.screens.MenuScreen;
import com.zendenix.ikaworld.screens.PlayerDetailsScreen;
import com.zendenix.ikaworld.screens.PlayersTop100Screen;
import com.zendenix.ikaworld.screens.TopAlliancesScreen;
import com.zendenix.ikaworld.screens.TopIslandsScreen;
import com.zendenix.ikaworld.screens.TopPlayersScreen;
import com.zendenix.ikaworld.screens.WorldWidePlayersScreen;
import com.zendenix.ikaworld.screens.subelements.CountrySpinner;
import com.zendenix.ikaworld.screens.subelements.LoadingImage;
import com.zendenix.ikaworld.screens.subelements.MyColors;
import com.zendenix.ikaworld.websiteParser.DataFromUrl;
import com.zendenix.ikaworld.websiteParser.PostParams;
import com.zendenix.ikaworld.websiteParser.doGetRequestFromUrl;
import com.zendenix.ikaworld.websiteParser.doPostRequestFromUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements AdListener so the banner created in initBackGround reports its events to the
 * callbacks at the end of this class.
 */
public class MainActivity extends Activity implements AdListener 
{
    // -------------------------------------- Enum --------------------------------------
	
	public enum CurrentScreen
	{
		MENU(1),                // MenuScreen
		TOP_PLAYERS(2),         // TopPlayersScreen
		PLAYER_DETAILS(3),      // PlayerDetailsScreen
		FLOP_PLAYERS(4),        // FlopPlayersScreen
		TOP_ALLIANCES(5),       // TopAlliancesScreen
		FLOP_ALLIANCES(6),      // FlopAlliancesScreen
		WORLDWIDE_PLAYERS(7),   // WorldWidePlayersScreen
		ALLIANCE_MEMBERS(8),    // AllianceMembersScreen
		TOP_ISLANDS(9),         // TopIslandsScreen
		PLAYERS_TOP100(10),     // PlayersTop100Screen
		ALLIANCES_TOP100(11);   // AlliancesTop100Screen

        /**
         * Kept apart from ordinal(), so reordering the constants does not change the numbers.
         */
        private final int value;
        private CurrentScreen(int inValue) 
        { 
            value = inValue; 
        }
        /**
         * The numbers run from 1 to 11 and are separate from ordinal().
         */
        public int getValue() { return value;}
	}
	
	// Enum "ViewIDs": Enum which gives IDs to the views
	public enum ViewIDs
	{
		/**
		 * Each value is passed to View.setId and later looked up with findViewById, so two views
		 * shown at the same time must not share a value, or the lookup returns whichever is found
		 * first.
		 */
		BACKGROUND(1),
		TITLE(2),
		CHARGEMENT(3),
		
		ABREVIATE_CB(4), 
		ABREVIATE_TV(5), 
		ABREVIATE_RL(6),
		
		CLICKTHEAD(9),

		SPINNERS_LAYOUT(10),

		DATE_SPINNER(11), 
		COUNTRY_SPINNER(13), 
		COUNTRIES_SPINNER(14), 
		SERVER_SPINNER(15), 
		SERVERS_SPINNER(16), 
		TYPE_SPINNER(17),

		CENTRAL_RL(18), 
		
		PLAYERDETAILS_IV(19),
		SEARCH_ET(20),
		ALLIANCEMEMBERS_IV(21),
		TOPISLANDS_IV(22),
		
		HOMETOP(80),
		HOMEBOTTOM(81),
		DISPLAYED_SCREEN(82),
		
		FLOPPLAYER_IV(83),
		TOPALLY_IV(84),
		FLOPALLY_IV(85),
		WORLDWIDEPLAYER_IV(86),
		PLAYERRANKING_IV(87),
		ALLIANCERANKING_IV(88),

		TOPPLAYER_IV(100), 
		
		// Elements for the Results
		SCROLLVIEW(101), SCROLLVIEW_MAINRL(102),
		
		/**
		 * Ids for the header row of a results table, one per column label.
		 */
		TITLE_MAINRL(103), 
		TITLE_IDTV(104), TITLE_NAMETV(105), TITLE_ALLYTV(106), TITLE_RANKTV(107), TITLE_POINTSTV(108), TITLE_CHANGESTV(109), TITLE_MEMBERSTV(110), TITLE_COUNTRYSERVERTV(111), TITLE_ENGPOINTSTV(112), TITLE_SCIPOINTSTV(113), TITLE_MILPOINTSTV(114),
		
		/**
		 * The result ids start at 200 and then go up in steps of 100 from 300 to 1500.
		 */
		RESULT_MAINRL(200), 
		RESULT_IDTV(300), RESULT_NAMETV(400), RESULT_ALLYTV(500), RESULT_RANKTV(600), RESULT_POINTSTV(700), RESULT_CHANGESTV(800), RESULT_MEMBERSTV(900), RESULT_COUNTRYSERVERTV(1000),
		RESULT_ENGPOINTS_TV(1100), RESULT_SCIPOINTSTV(1200), RESULT_MILPOINTS_TV(1300),
		RESULT_HOLIDAY_IV(1400),
		RESULT_NAMEBLOCKRL(1500),
		
		// PlayerDetails
		PD_NAME_TITLE(2000),
		/**
		 * The player detail ids run in the 2000 range, except PD_ALLY_TITLE.
		 */
		PD_NAME(2001),
		PD_NAMEHISTORY_TITLE(2002),
		PD_NAMEHISTORY(2003),
		PD_ALLY_TITLE(1204),
		PD_ALLY(2005),
		PD_ALLYHISTORY_TITLE(2006),
		PD_ALLYHISTORY(2007),
		PD_LINE(2500),
		PD_ELEM(2700),
		
		// Island
		ISLAND_BLOCK(3000),
		ISLAND_BLOCKTITLE(3010),
		ISLAND_XYTITLE(3020),
		ISLAND_NAMETITLE(3030),
		ISLAND_MIRACLETITLE(3040),
		ISLAND_RESOURCESTITLE(3050),
		ISLAND_XY(3500),
		ISLAND_NAME(3550),
		ISLAND_MIRACLE(3100),
		ISLAND_RESOURCESRL(3150),
		ISLAND_SERVER(3200),
		ISLAND_WLICON(3250),
		ISLAND_WLTV(3300),
		ISLAND_LINE(3900),
		
		/**
		 * SUBMIT and HOME are the button ids that onTouchButton acts on; SUBMIT_RL and HOME_RL are
		 * their containers, which onDismissScreen pins to the bottom edge.
		 */
		SUBMIT(9900), SUBMIT_RL(9901), 
		HOME(9910), HOME_RL(9911), 
		ADVIEW(9999), 
		HIGHLIGHT(10000);

        private final int value;
        private ViewIDs(int inValue) 
        { 
            value = inValue; 
        }
        public int getValue() { return value;}
	}
	
	// Enum "DownloadPurpose": Enum which give a number to the purpose downloading
	public enum DownloadPurpose 
	{
		/**
		 * Stored in downloadPurpose before a request starts; receivedMsgHandler reads it to choose
		 * the parser and any follow-up request.
		 */
		SERVER_SPINNER(1),
		COUNTRY_SPINNER(2),
		
		TOP_PLAYERS_RESULTS(10),
		PLAYER_DETAILS(11),
		FLOP_PLAYERS_RESULTS(12),
		TOP_ALLIANCES_RESULTS(13),
		FLOP_ALLIANCES_RESULTS(14),
		WORLDWIDE_PLAYERS_RESULTS(15),
		ALLIANCE_MEMBERS(16),
		/**
		 * The island requests run in a chain of wood, wine, marble, crystal and then sulfur, which
		 * is not the numeric order of these values.
		 */
		TOP_ISLANDS_WOOD(17),
		PLAYER_DETAILS_P2(18),
		TOP_ISLANDS_WINE(19),
		TOP_ISLANDS_MARBLE(20),
		TOP_ISLANDS_SULFUR(21),
		TOP_ISLANDS_CRYSTAL(22),
		PLAYERS_TOP100(23),
		ALLIANCES_TOP100(24),
		ALLIANCE_MEMBERS_P2(25),
		/**
		 * FAILURE is not assigned anywhere in this class; NULL is what the handler sets after any
		 * message that is not a finished download.
		 */
		FAILURE(999),
		NULL(1000);

        private final int value;
        private DownloadPurpose(int inValue) 
        { 
            value = inValue; 
        }
        public int getValue() { return value;}
	}
	
	// -------------------------------------- Variables --------------------------------------
    
	// Boolean "AreScoreAbreviated": Determines if the scores should be abbreviated or fully shown
    public static Boolean AreScoreAbreviated = true;

    // TextSize
    public int TextSize;
    
	// ArrayLists for the spinners
	public List<String> dateSpinnerContent = new ArrayList<String>();
	/**
	 * The plural lists start with "All" followed by every entry of the matching singular list, so
	 * index 0 in a plural list is the "All" choice.
	 */
	public List<String> countriesSpinnerContent = new ArrayList<String>();
	public List<String> countrySpinnerContent = new ArrayList<String>();
	public List<String> serverSpinnerContent = new ArrayList<String>();
	public List<String> serversSpinnerContent = new ArrayList<String>();
	public List<String> typeSpinnerContent = new ArrayList<String>();
	
	// List "searchResults": List used for reseults 
	public List<Object> searchResults = new ArrayList<Object>();
	
	// Size of the screen
	public Point ScreenSize = new Point();
	
	// Boolean "ClickDisabled": Determine if the click are disabled (while waiting for a spinner for example)
    public Boolean ClickDisabled = false;
    
    // DownloadPurpose "downloadPurpose": Purpose of the current download
    public DownloadPurpose downloadPurpose;
    
    // CurrentScreen "currentScreen": Screen currently displayed
    public CurrentScreen currentScreen = CurrentScreen.MENU;
    
    // String "HtmlCode": String which contain the HTML code from the url
    public String HtmlCode;
    
    /**
     * Created and added to the layout in initBackGround; onDismissScreen removes it again by its
     * ADVIEW id.
     */
    private AdView adView;
    
	// -------------------------------------- URLs --------------------------------------
    
    // Important URL addresses
    public final String MAIN_URL = "http://fr.ika-world.com";
    /**
     * Every page address is MAIN_URL plus a path. Query parameters are appended at the call site,
     * as in the handler's second-page requests.
     */
    public final String TOPPLAYERS_URL = MAIN_URL + "/top_players.html";
    public final String FLOPPLAYERS_URL = MAIN_URL + "/flop_players.html";
    public final String TOPALLIANCES_URL = MAIN_URL + "/top_alliances.html";
    public final String FLOPALLIANCES_URL = MAIN_URL + "/flop_alliances.html";
    public final String PLAYERSEARCH_URL = MAIN_URL + "/search/player.html";
    public final String PLAYERDETAILS_URL = MAIN_URL + "/details/player.html";
    public final String WORLDWIDEPLAYERS_URL = MAIN_URL + "/worldwide/players.html";
    public final String ALLIANCEMEMBERS_URL = MAIN_URL + "/search/alliance.html";
    public final String ALLIANCEMEMBERS_P2_URL = MAIN_URL + "/details/alliance/members.html";
    public final String TOPISLANDS_URL = MAIN_URL + "/worldwide/islands.html";
    public final String PLAYERSTOP100_URL = MAIN_URL + "/statistic/players.html";
    public final String ALLIANCESTOP100_URL = MAIN_URL + "/statistic/alliances.html";
	
    // -------------------------------------- Initialize --------------------------------------
    
    @Override
    public void onCreate(Bundle inputBundle) 
    {
        // System.gc() only asks the VM to collect. The same call appears after each screen swap
        // and loading image.
        super.onCreate(inputBundle);
        System.gc();
        
        // Set full screen view
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         // requestWindowFeature has to come before setContentView, or Android throws; these flags
         // hide the status bar and keep the display awake.
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
         getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // activity_main must contain RelativeLayoutBackground, which every layout method here
        // looks up and adds views to.
        setContentView(R.layout.activity_main);
        
        // Generate MainActivity
        initHomeScreen();
    }
    
    // initHomeScreen(): Initialize the home screen
    private void initHomeScreen()
    {
    	// Get device screen size
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // The size is read first because TextSize, the background sizing and every later image
        // size are derived from ScreenSize. Calling initBackGround before setScreen is required,
        // since setScreen changes the image of the BACKGROUND view that initBackGround creates.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        ScreenSize.y = displaymetrics.heightPixels;
        ScreenSize.x = displaymetrics.widthPixels;   
        
        // Default text size
        TextSize = ScreenSize.x*7/200;
        
        // Ask for content to feed the spinners
        askForFeedSpinners();
        
        // Set background
        initBackGround();
        
        // Set the menu screen
        setScreen(MenuScreen.GetLayout(this));
    }
    
    // initBackGround(): Create the background of the screen
    private void initBackGround()
    {
    	//////////// Set background
    	RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayoutBackground);
    	// The title keeps a 512:64 aspect ratio. On a 480 x 800 screen it is 480 wide and
    	// 480*64/512 = 60 high, so the background below gets 800 - 60 = 740. Text size is worked
    	// out the same way, with integer division: 480*7/200 = 16.
    	rl.setBackgroundColor(Color.BLACK);
    	
    	//////////// Add title
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_TOP);
        
        lp.width = ScreenSize.x;
        lp.height = lp.width*64/512;
        
        ImageView iv = new ImageView(this);
        Bitmap bm = GetResizedBitmap("title.png",lp.width,lp.height);
        iv.setImageBitmap(bm);	        		 		

        // Tapping the title opens the game's website in a browser through an ACTION_VIEW intent.
        iv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setData(Uri.parse("http://www.ika-world.com"));
				startActivity(intent);
			}
		});

        // The TITLE id is what lets the background image below use the BELOW rule against it.
        iv.setId(ViewIDs.TITLE.value); 
        rl.addView(iv,lp);
              
        //////////// Add image of background
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.BELOW, ViewIDs.TITLE.value);
        
        lp2.width = ScreenSize.x;
        // Fills whatever height the title leaves. setScreen redoes this sum with the same formula
        // when it swaps the background image.
        lp2.height = ScreenSize.y - lp.height;
        
        ImageView iv2 = new ImageView(this);
        Bitmap bm2 = GetResizedBitmap("bg.jpg",lp2.width,lp2.height);
        iv2.setImageBitmap(bm2);
        
        iv2.setId(ViewIDs.BACKGROUND.value); 
        rl.addView(iv2,lp2);
        
        //////////// Add ad view
        RelativeLayout.LayoutParams ivlpadview = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The banner is pinned to the bottom centre. DisplayAdProposal positions the prompt image
        // ABOVE it using the ADVIEW id.
        ivlpadview.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ivlpadview.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        adView.setId(ViewIDs.ADVIEW.value); 
        // With the listener attached, onReceiveAd can fire once this request succeeds and then
        // shows the prompt on the menu.
        adView.setAdListener(this);
        rl.addView(adView, ivlpadview);   
        
        // Initiate a generic request to load it with an ad
        AdRequest request = new AdRequest();
        adView.loadAd(request);
    }
    
    // -------------------------------------- Click Function --------------------------------------
    
    // onTouchButton(View, MotionEvent, int): Give a background to the button and click on it
    public void onTouchButton(View view, MotionEvent evt, int buttonTouched)
    {
    	// If clicks are authorized
    	if(!ClickDisabled) 
    	{    		
    		// Button touched go low
            if(evt.getAction() == MotionEvent.ACTION_DOWN) 
            {
                // On press, only the ten menu tiles are highlighted. Each of these ids must belong
                // to a TextView on the displayed screen, because the cast and setBackgroundColor
                // run without a null check.
                if(  
                    buttonTouched == ViewIDs.TOPPLAYER_IV.value 
                    || buttonTouched == ViewIDs.FLOPPLAYER_IV.value 
                    || buttonTouched == ViewIDs.PLAYERDETAILS_IV.value
                    || buttonTouched == ViewIDs.TOPALLY_IV.value
                    || buttonTouched == ViewIDs.FLOPALLY_IV.value
                    || buttonTouched == ViewIDs.WORLDWIDEPLAYER_IV.value
                    || buttonTouched == ViewIDs.ALLIANCEMEMBERS_IV.value
                    || buttonTouched == ViewIDs.TOPISLANDS_IV.value
                    || buttonTouched == ViewIDs.PLAYERRANKING_IV.value
                    || buttonTouched == ViewIDs.ALLIANCERANKING_IV.value) 
                {                	
                	TextView tv = (TextView) findViewById(buttonTouched);
                	tv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
                }
            }
            
            // Button touched, go high again
            if(evt.getAction() == MotionEvent.ACTION_UP) 
            {
                // On release, a tile id swaps in that screen's layout. The GetLayout argument is
                // built before setScreen runs, so any change it makes to currentScreen is already
                // visible inside setScreen.
                if(buttonTouched == ViewIDs.TOPPLAYER_IV.value) setScreen(TopPlayersScreen.GetLayout(this));
                else if(buttonTouched == ViewIDs.FLOPPLAYER_IV.value) setScreen(FlopPlayersScreen.GetLayout(this));
                else if(buttonTouched ==  ViewIDs.TOPALLY_IV.value) setScreen(TopAlliancesScreen.GetLayout(this));
                else if(buttonTouched ==  ViewIDs.FLOPALLY_IV.value) setScreen(FlopAlliancesScreen.GetLayout(this));
                else if(buttonTouched ==  ViewIDs.WORLDWIDEPLAYER_IV.value) setScreen(WorldWidePlayersScreen.GetLayout(this));
                else if(buttonTouched ==  ViewIDs.ALLIANCEMEMBERS_IV.value) setScreen(AllianceMembersScreen.GetLayout(this));
                else if(buttonTouched == ViewIDs.PLAYERDETAILS_IV.value) setScreen(PlayerDetailsScreen.GetLayout(this));
                else if(buttonTouched == ViewIDs.TOPISLANDS_IV.value) setScreen(TopIslandsScreen.GetLayout(this));
                else if(buttonTouched == ViewIDs.PLAYERRANKING_IV.value) setScreen(PlayersTop100Screen.GetLayout(this));
                else if(buttonTouched == ViewIDs.ALLIANCERANKING_IV.value) setScreen(AlliancesTop100Screen.GetLayout(this));
                else if(buttonTouched == ViewIDs.HOME.value) setScreen(MenuScreen.GetLayout(this));
                else if(buttonTouched == ViewIDs.SUBMIT.value)
    			{
    				// SUBMIT is routed by currentScreen. On the menu, or for any screen not listed
    				// here, a submit does nothing.
    				if(currentScreen == CurrentScreen.TOP_PLAYERS)
    				{
    					TopPlayersScreen.Submit();
    				}
    				else if(currentScreen == CurrentScreen.FLOP_PLAYERS)
    				{
    					FlopPlayersScreen.Submit();
    				}
    				else if(currentScreen == CurrentScreen.TOP_ALLIANCES)
    				{
    					TopAlliancesScreen.Submit();
    				}
    				else if(currentScreen == CurrentScreen.FLOP_ALLIANCES)
    				{
    					FlopAlliancesScreen.Submit();
    				}
    				else if(currentScreen == CurrentScreen.WORLDWIDE_PLAYERS)
    				{
    					WorldWidePlayersScreen.Submit();
    				}
    				else if(currentScreen == CurrentScreen.ALLIANCE_MEMBERS)
    				{
    					AllianceMembersScreen.Submit();
    				}
    				else if(currentScreen == CurrentScreen.PLAYER_DETAILS)
    				{
    					// Player details start with the first page only. receivedMsgHandler
    					// requests the second page once the first has been parsed.
    					PlayerDetailsScreen.SubmitP1();
    				}
    				else if(currentScreen == CurrentScreen.TOP_ISLANDS)
    				{
    					TopIslandsScreen.Submit();
    				}
    				else if(currentScreen == CurrentScreen.PLAYERS_TOP100)
    				{
    					PlayersTop100Screen.Submit();
    				}
    				else if(currentScreen == CurrentScreen.ALLIANCES_TOP100)
    				{
    					AlliancesTop100Screen.Submit();
    				}
    			}
            }
    	}
    }
    
    // -------------------------------------- Set Screens --------------------------------------
    
    // askForFeedSpinners(): Ask to fill the spinners with their variables
    private void askForFeedSpinners()
    {
    	// Clears the date, countries, country, server and type lists so a repeat call does not
    	// append duplicates.
    	dateSpinnerContent.clear();
    	countriesSpinnerContent.clear();
    	countrySpinnerContent.clear();
    	serverSpinnerContent.clear();
    	typeSpinnerContent.clear();
    	
    	// DataFromUrl receives this activity before any download, because its extractors are
    	// called from the handler here.
    	DataFromUrl.Initialize(MainActivity.this);
    	
    	// 'dateSpinnerContent' array	
    	for(int i=1;i<90;i++)
    	{
    		// The loop runs i from 1 to 89, giving 89 entries: "1 days" through "89 days".
    		dateSpinnerContent.add(i + " days");
    	}
    	
    	// 'typeSpinnerContent' array
    	typeSpinnerContent.add("Total");
    	typeSpinnerContent.add("Engineer");
    	typeSpinnerContent.add("Building levels");
    	typeSpinnerContent.add("Scientists");
    	typeSpinnerContent.add("Research levels");
    	typeSpinnerContent.add("Military");
    	typeSpinnerContent.add("Gold");
    	typeSpinnerContent.add("Offensive");
    	typeSpinnerContent.add("Defence");
    	typeSpinnerContent.add("Trade");
    	typeSpinnerContent.add("Resources");
    	typeSpinnerContent.add("Donations");
    	typeSpinnerContent.add("Piracy");
    	typeSpinnerContent.add("Population");    	
    	
    	// 'countriesSpinnerContent' and 'countrySpinnerContent' arrays
    	countriesSpinnerContent.add("All");
    	// 39 country codes. After the addAll below, countriesSpinnerContent holds 40 entries with
    	// "All" at index 0.
    	countrySpinnerContent.add("ae");
    	countrySpinnerContent.add("ar");
    	countrySpinnerContent.add("au");
    	countrySpinnerContent.add("ba");
    	countrySpinnerContent.add("bg");
    	countrySpinnerContent.add("br");
    	countrySpinnerContent.add("cl");
    	countrySpinnerContent.add("co");
    	countrySpinnerContent.add("cz");
    	countrySpinnerContent.add("de");
    	countrySpinnerContent.add("dk");
    	countrySpinnerContent.add("en");
    	countrySpinnerContent.add("es");
    	countrySpinnerContent.add("fi");
    	countrySpinnerContent.add("fr");
    	countrySpinnerContent.add("gr");
    	countrySpinnerContent.add("hk");
    	countrySpinnerContent.add("hu");
    	countrySpinnerContent.add("il");
    	countrySpinnerContent.add("ir");
    	countrySpinnerContent.add("it");
    	countrySpinnerContent.add("lt");
    	countrySpinnerContent.add("lv");
    	countrySpinnerContent.add("mx");
    	countrySpinnerContent.add("nl");
    	countrySpinnerContent.add("no");
    	countrySpinnerContent.add("pe");
    	countrySpinnerContent.add("pl");
    	countrySpinnerContent.add("pt");
    	countrySpinnerContent.add("ro");
    	countrySpinnerContent.add("rs");
    	countrySpinnerContent.add("ru");
    	countrySpinnerContent.add("se");
    	countrySpinnerContent.add("si");
    	countrySpinnerContent.add("sk");
    	countrySpinnerContent.add("tr");
    	countrySpinnerContent.add("tw");
    	countrySpinnerContent.add("us");
    	countrySpinnerContent.add("ve");        	
    	
    	countriesSpinnerContent.addAll(countrySpinnerContent);
    	
    	// 'serversSpinnerContent' and 'serverSpinnerContent' arrays
    	serversSpinnerContent.add("All");
    	// 28 server names. After the addAll below, serversSpinnerContent holds "All" plus these
    	// 28.
    	serverSpinnerContent.add("Alpha");
		serverSpinnerContent.add("Beta");
		serverSpinnerContent.add("Gamma");
		serverSpinnerContent.add("Delta");
		serverSpinnerContent.add("Epsilon");
		serverSpinnerContent.add("Zeta");
		serverSpinnerContent.add("Eta");
		serverSpinnerContent.add("Theta");
		serverSpinnerContent.add("Iota");
		serverSpinnerContent.add("Kappa");
		serverSpinnerContent.add("Lambda");
		serverSpinnerContent.add("My");
		serverSpinnerContent.add("Ny");
		serverSpinnerContent.add("Xi");
		serverSpinnerContent.add("Omikron");
		serverSpinnerContent.add("Pi");
		serverSpinnerContent.add("Rho");
		serverSpinnerContent.add("Sigma");
		serverSpinnerContent.add("Tau");
		serverSpinnerContent.add("Ypsilon");
		serverSpinnerContent.add("Phi");
		serverSpinnerContent.add("Chi");
		serverSpinnerContent.add("Psi");
		serverSpinnerContent.add("Omega");
		serverSpinnerContent.add("Apollon");
		serverSpinnerContent.add("Asklepios");
		serverSpinnerContent.add("Boreas");
		serverSpinnerContent.add("Charon");
			
		serversSpinnerContent.addAll(serverSpinnerContent);
    }
    
    // setScreen(RelativeLayout): Switch the screen with another one
    private void setScreen(RelativeLayout inrl)
    {
    	// The previous screen is found only through the DISPLAYED_SCREEN id, so each layout passed
    	// in must carry that id, or it will never be removed and screens will stack.
    	RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayoutBackground);
    	
    	// Remove previous screen
    	RelativeLayout prevrl = (RelativeLayout) findViewById(ViewIDs.DISPLAYED_SCREEN.value);
        
    	if(prevrl != null) 
    	{    		
    		rl.removeView(prevrl);
    	}
        
        // Add the new screen
        rl.addView(inrl);
        
        // If the screen is not the menu's screen
        if(currentScreen != CurrentScreen.MENU)
        {
        	// Remove the ad proposal
            ImageView iv = (ImageView) findViewById(ViewIDs.CLICKTHEAD.value);
            if(iv != null) rl.removeView(iv);
        		        	
        	// Change the background
        	ImageView iv2 = (ImageView) findViewById(ViewIDs.BACKGROUND.value);
        	// Any screen other than the menu removes the prompt and uses the plain background. Its
        	// height is the screen height minus the title height, 64/512 of the width.
        	Bitmap bm2 = GetResizedBitmap("bg_simple.jpg",ScreenSize.x,ScreenSize.y - (ScreenSize.x*64/512));
            iv2.setImageBitmap(bm2);
        }
        else
        {
        	// If (we have not clicked on the ad previously  
        	// AND we have received one once) then we can put back the ad proposal
        	if(!hasBannerBeenClicked && hasBannerBeenReceived)
            {
        		// Calling onReceiveAd(null) again puts the prompt back, because currentScreen is
        		// MENU at this point. It does not depend on a new banner arriving, and the null
        		// argument is never read.
        		onReceiveAd(null);
            }
        	// Change the background
        	ImageView iv2 = (ImageView) findViewById(ViewIDs.BACKGROUND.value);
        	Bitmap bm2 = GetResizedBitmap("bg.jpg",ScreenSize.x,ScreenSize.y - (ScreenSize.x*64/512));
            iv2.setImageBitmap(bm2);
        }
        
        // The old bitmap is released when setImageBitmap replaces it; the collection request
        // follows that.
        System.gc();
    }
    
    // setLoadingScreen(ImageView): Set a loading screen
    private void setLoadingScreen(ImageView imageView)
    {   	
    	// The loading image is added last to the background layout, so it is drawn over the
    	// current screen. LoadingImage.CleanLoadingAnimation in the handler is the matching
    	// clean-up step.
    	RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayoutBackground);
        rl.addView(imageView);
        
        System.gc();
    }
    
    // -------------------------------------- Tools on layout elements--------------------------------------
    
    // DoesViewAlreadyExist(ViewIDs): Check if a view already exists to avoid creating it multiple times)
    public Boolean DoesViewAlreadyExist(ViewIDs id)
    {
    	// Returns true when any view in the activity currently has that id. Callers use it to
    	// avoid adding the same widget twice.
    	return findViewById(id.value) != null ? true : false;
    }
    
    // EmptyScrollView(): Remove all the widgets of the scroll view to avoid memory full
    public void EmptyScrollView()
    {
    	// Does nothing when no results container is on screen, so it can be called before the
    	// first search.
    	RelativeLayout sv = (RelativeLayout) findViewById(ViewIDs.SCROLLVIEW_MAINRL.getValue());
    	if(sv != null) sv.removeAllViews();
    }
    
    // -------------------------------------- Tools --------------------------------------
    
    // SubmitWithGet: Submit form
    public void SubmitWithGet(String url, DownloadPurpose dp)
    {
    	// The loading view is added and downloadPurpose is set before the thread starts, so the
    	// handler sees the right purpose. There is one shared field, so only the latest request's
    	// purpose is kept.
    	setLoadingScreen(LoadingImage.GetView(MainActivity.this,dp));     
        downloadPurpose = dp;
    	doGetRequestFromUrl doDL = new doGetRequestFromUrl(url,MainActivity.this);
        // The request runs off the UI thread; its outcome returns as a Message to
        // receivedMsgHandler.
        Thread t2 = new Thread(doDL);
        t2.start();
    }
    
    // SubmitWithPost(String, List<PostParams>, DownloadPurpose): Submit and Post a query
    public void SubmitWithPost(String url, List<PostParams> lpp, DownloadPurpose dp)
    {
    	// Same order as SubmitWithGet; the extra lpp list carries the form fields for the POST
    	// body.
    	setLoadingScreen(LoadingImage.GetView(MainActivity.this,dp));    	   
        downloadPurpose = dp;
        doPostRequestFromUrl doDL = new doPostRequestFromUrl(url,lpp,MainActivity.this);
        Thread t2 = new Thread(doDL);
        t2.start();
    }
    
    // DisplayAdProposal(): Display the ad proposal on the menu screen
    public void DisplayAdProposal()
    { 
        //// If it does not exits yet
        if(!DoesViewAlreadyExist(ViewIDs.CLICKTHEAD))
        {
        	// The id check keeps repeated calls from onReceiveAd and setScreen from stacking
        	// copies of the prompt.
        	RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayoutBackground);
        	
        	RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp3.addRule(RelativeLayout.ABOVE, ViewIDs.ADVIEW.value);
        	
            // Half the screen width, with a 512:200 ratio. For a 480 wide screen that is 240 x
            // 240*200/512 = 93 after integer division.
            lp3.width = ScreenSize.x*50/100;
            lp3.height = lp3.width*200/512;
            
            ImageView iv3 = new ImageView(this);
            Bitmap bm3 = GetResizedBitmap("clickthead.png",lp3.width, lp3.height);
            iv3.setImageBitmap(bm3);
            
            iv3.setId(ViewIDs.CLICKTHEAD.value);
            rl.addView(iv3,lp3);
        }
    }
    
    // RemoveAdProposal(): Remove the ad proposal
    public void RemoveAdProposal()
    { 
    	// Safe to call when no prompt is shown; the null check skips the removal.
    	RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayoutBackground);
        
    	ImageView iv = (ImageView) findViewById(ViewIDs.CLICKTHEAD.value);
        if(iv != null) rl.removeView(iv);
    }
    
    // GetResizedBitmap(String, int int): Returns a resized bitmap
    public Bitmap GetResizedBitmap(String fileName,int width,int height)
    {
    	// Loads an image from the APK assets folder, decodes it and scales it with filtering to
    	// exactly width x height, so the image's own aspect ratio is not kept.
    	AssetManager manager = getAssets();
        InputStream stream = null;
        Bitmap bitmap = null;
        
        try 
        {
			stream = manager.open(fileName);
			bitmap = BitmapFactory.decodeStream(stream);
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);	
			stream.close();
        } 
        catch (IOException e) 
        {
			// If the asset cannot be opened, the error is printed and the method returns null.
			e.printStackTrace();
        }
        
        return bitmap;
    }
    
    // -------------------------------------- Handlers --------------------------------------
    
    // Handler "receivedMsgHandler": Handler of the downloads
    public Handler receivedMsgHandler = new Handler() 
    {
        // A Handler built with no arguments is bound to the thread that creates it. This field is
        // set up while the activity is constructed on the main thread, so handleMessage can touch
        // views.
        @Override
        public void handleMessage(Message msg) 
        {        	
        	// Runs for every message, success or not, so taps work again once a download ends.
        	ClickDisabled = false;
     
        	// If the message is a success, then we can work on the HTML
        	if(msg.obj instanceof MessageObjectDownloadFinished) 
			{
        		// Download purpose: Spinner
        		if(downloadPurpose == DownloadPurpose.COUNTRY_SPINNER)
        		{
        			// Parsing happens before any follow-up request is started, because
        			// SubmitWithGet and SubmitWithPost overwrite downloadPurpose.
        			DataFromUrl.ExtractCountryData(HtmlCode);
        		}
        		else if(downloadPurpose == DownloadPurpose.SERVER_SPINNER) DataFromUrl.ExtractServerData(HtmlCode);   
        		
        		else if(downloadPurpose == DownloadPurpose.TOP_PLAYERS_RESULTS 
        				|| downloadPurpose == DownloadPurpose.FLOP_PLAYERS_RESULTS) DataFromUrl.ExtractTopPlayers(HtmlCode);	
        		
        		else if(downloadPurpose == DownloadPurpose.TOP_ALLIANCES_RESULTS 
        				|| downloadPurpose == DownloadPurpose.FLOP_ALLIANCES_RESULTS) DataFromUrl.ExtractTopAlliances(HtmlCode);	
        		
        		else if(downloadPurpose == DownloadPurpose.WORLDWIDE_PLAYERS_RESULTS) DataFromUrl.ExtractWorldWidePlayers(HtmlCode);
        		else if(downloadPurpose == DownloadPurpose.ALLIANCE_MEMBERS) DataFromUrl.ExtractAllianceMembers(HtmlCode);
        		else if(downloadPurpose == DownloadPurpose.ALLIANCE_MEMBERS_P2) DataFromUrl.ExtractAllianceMembersP2(HtmlCode);
        		else if(downloadPurpose == DownloadPurpose.PLAYER_DETAILS) DataFromUrl.ExtractPlayerDetails(HtmlCode);
        		else if(downloadPurpose == DownloadPurpose.PLAYER_DETAILS_P2) DataFromUrl.ExtractPlayerDetailsP2(HtmlCode);
        		else if(downloadPurpose == DownloadPurpose.TOP_ISLANDS_WOOD) DataFromUrl.ExtractTopIslands(HtmlCode,"wood");
        		else if(downloadPurpose == DownloadPurpose.TOP_ISLANDS_WINE) DataFromUrl.ExtractTopIslands(HtmlCode,"wine");
        		else if(downloadPurpose == DownloadPurpose.TOP_ISLANDS_MARBLE) DataFromUrl.ExtractTopIslands(HtmlCode,"marble");
        		else if(downloadPurpose == DownloadPurpose.TOP_ISLANDS_CRYSTAL) DataFromUrl.ExtractTopIslands(HtmlCode,"crystal");
        		else if(downloadPurpose == DownloadPurpose.TOP_ISLANDS_SULFUR) DataFromUrl.ExtractTopIslands(HtmlCode,"sulfur");
        		else if(downloadPurpose == DownloadPurpose.PLAYERS_TOP100) DataFromUrl.ExtractPlayersTop100(HtmlCode);
        		else if(downloadPurpose == DownloadPurpose.ALLIANCES_TOP100) DataFromUrl.ExtractAlliancesTop100(HtmlCode);
        	}
        	
        	// The loading animation is cleaned up before any chained request adds a new loading
        	// image.
        	LoadingImage.CleanLoadingAnimation();
     
        	// If the message is a success, chain the follow-up downloads
        	if(msg.obj instanceof MessageObjectDownloadFinished) 
			{
        		// Multi-page results are built by chaining. Player details and alliance members
        		// fetch a second page using the screen's CurUrlParams, and each island resource
        		// posts the same SelectedLpp with the next purpose. Sulfur is the last step and
        		// starts nothing new.
        		if(downloadPurpose == DownloadPurpose.COUNTRY_SPINNER)
        		{	
        			String simulatedCountry = countrySpinnerContent.get(CountrySpinner.Selection);
        		}
        		// Special case for player details (P1 => P2)
        		else if(downloadPurpose == DownloadPurpose.PLAYER_DETAILS)
        		{
        			SubmitWithGet(PLAYERDETAILS_URL + PlayerDetailsScreen.CurUrlParams,DownloadPurpose.PLAYER_DETAILS_P2);
        		}
        		else if(downloadPurpose == DownloadPurpose.ALLIANCE_MEMBERS)
        		{
        			SubmitWithGet(ALLIANCEMEMBERS_P2_URL + AllianceMembersScreen.CurUrlParams,DownloadPurpose.ALLIANCE_MEMBERS_P2);
        		}
        		else if(downloadPurpose == DownloadPurpose.TOP_ISLANDS_WOOD) SubmitWithPost(TOPISLANDS_URL, TopIslandsScreen.SelectedLpp,DownloadPurpose.TOP_ISLANDS_WINE);
        		else if(downloadPurpose == DownloadPurpose.TOP_ISLANDS_WINE) SubmitWithPost(TOPISLANDS_URL, TopIslandsScreen.SelectedLpp,DownloadPurpose.TOP_ISLANDS_MARBLE);
        		else if(downloadPurpose == DownloadPurpose.TOP_ISLANDS_MARBLE) SubmitWithPost(TOPISLANDS_URL, TopIslandsScreen.SelectedLpp,DownloadPurpose.TOP_ISLANDS_CRYSTAL);
        		else if(downloadPurpose == DownloadPurpose.TOP_ISLANDS_CRYSTAL) SubmitWithPost(TOPISLANDS_URL, TopIslandsScreen.SelectedLpp,DownloadPurpose.TOP_ISLANDS_SULFUR);
        	}
        	// Otherwise, we set a flag to "none" again
        	else
            {
                // After a message that is not a finished download, nothing is parsed and
                // downloadPurpose is cleared. After a success it keeps its last value.
                downloadPurpose = DownloadPurpose.NULL;
            }
        }
    };
    
    // -------------------------------------- Advertisement --------------------------------------
    
	private Boolean hasBannerBeenClicked = false, hasBannerBeenReceived = false;

	// Only works when it clicks on a banner
	@Override
	public void onDismissScreen(Ad arg0) 
	{	
		// Once set, this flag stops setScreen from showing the prompt again for the rest of the
		// activity's life.
		hasBannerBeenClicked = true;
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayoutBackground);  
		// The banner is removed for good.
		rl.removeView(findViewById(ViewIDs.ADVIEW.value));
		
		// Next screen is not the menu
		if(currentScreen != CurrentScreen.MENU)
        {
			// Both lookups assume the displayed screen has views with the SUBMIT_RL and HOME_RL
			// ids. Adding ALIGN_PARENT_BOTTOM moves them to the bottom edge now that the banner is
			// gone.
			RelativeLayout srl = (RelativeLayout) findViewById(ViewIDs.SUBMIT_RL.value);
			RelativeLayout.LayoutParams srllp = (RelativeLayout.LayoutParams) srl.getLayoutParams();
			srllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			srl.setLayoutParams(srllp);
			
			RelativeLayout hrl = (RelativeLayout) findViewById(ViewIDs.HOME_RL.value);
			RelativeLayout.LayoutParams hrllp = (RelativeLayout.LayoutParams) hrl.getLayoutParams();
			hrllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			hrl.setLayoutParams(hrllp);
        }
		else
		{
			// On the menu there are no submit or home bars to move, so only the prompt is removed.
			RemoveAdProposal();
		}
	}

	/**
	 * The remaining callbacks do nothing. A failed ad load leaves hasBannerBeenReceived false, so
	 * the prompt is never shown.
	 */
	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) 
	{		
	}

	@Override
	public void onLeaveApplication(Ad arg0)
	{
	}

	@Override
	public void onPresentScreen(Ad arg0) 
	{		
	}

	@Override
	public void onReceiveAd(Ad arg0)
	{
		// The flag lets setScreen show the prompt again later when the user returns to the menu.
		hasBannerBeenReceived = true;
		if(currentScreen == CurrentScreen.MENU)
    	{			
			DisplayAdProposal();
    	}
	}
	
	// -------------------------------------- Back Button --------------------------------------
	
	@Override
	   public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Only the press of Back is handled. Returning true consumes it, so the activity is not
	    // finished by default; every other key goes to the framework.
	    if((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction()==KeyEvent.ACTION_DOWN)
		{
	    	showExitDialog();
	        return true;
		}
	    
	    return super.onKeyDown(keyCode, event);
	 }

	public void showExitDialog()
	{
	    // setCancelable(false) means only the two buttons close the dialog: Back and outside taps
	    // do not dismiss it.
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage("Are you sure you want to exit?")
	           .setCancelable(false)
	           .setTitle("EXIT")
	           .setPositiveButton("Yes", new DialogInterface.OnClickListener()
	           {
	               public void onClick(DialogInterface dialog, int id) 
	               {
	            	   // Finishes this activity only. Downloads already on their own threads are
	            	   // not stopped here.
	            	   MainActivity.this.finish();
	               }
	           })
	           .setNegativeButton("No", new DialogInterface.OnClickListener()
	           {
	               public void onClick(DialogInterface dialog, int id) 
	               {
	                    // Closes the dialog and leaves the current screen as it was.
	                    dialog.cancel();
	               }
	           });
	    AlertDialog alert = builder.create();
	    alert.setIcon(R.drawable.ic_launcher);
	    alert.show();
	}
}
