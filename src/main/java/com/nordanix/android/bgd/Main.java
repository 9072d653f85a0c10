/*
 * Hosts the game as a full-screen Android activity and gives the engine code static access to the
 * platform. onCreate sets up the window, preferences, properties parsed from an XML resource, any
 * saved five-value state, the views and the small ad before the engine runs. The static instance
 * and engine fields let the static helpers for raw resources, private files, Base64-encoded
 * preferences, ads and name entry work without a Context passed in. Key events go through a map
 * supplied by setKeyHash into engine key codes. Lifecycle callbacks stop media and tell the engine
 * when it is shown or hidden.
 */
package com.nordanix.android.bgd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.nordanix.games.BrainGeniusDeluxe.Device;
import com.nordanix.games.BrainGeniusDeluxe.DeviceMedia;
import com.nordanix.games.BrainGeniusDeluxe.Engine;
import com.nordanix.games.BrainGeniusDeluxe.NameEntry;
import com.nordanix.games.BrainGeniusDeluxe.RR;
import com.nordanix.games.BrainGeniusDeluxe.ResourceMaster;
import com.nordanix.tools.android.Base64;
import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;

/**
 * The activity is also the only holder of the static references that the helper methods below
 * dereference, so they work only while an instance is set.
 */
public class Main extends Activity
{
    //-- constants
    private static final String PREFS_ROOT_NAME = "com.nordanix.android.bgd";
    
    
    //-- enumerations
    
    public enum AdState
    {
        /**
         * No ad is shown and no screen height is reserved.
         */
        NONE,
        /**
         * Ad view is shown and asked for ads, but mAdHeight stays 0.
         */
        INIT,
        /**
         * Ad view is shown and mAdHeight takes the small format's height.
         */
        AD_SMALL,
        AD_LARGE
    }
    
    //-- variables
    
    public static Main instance = null; // the current activity
    public static Engine engine = null; // the current engine

    private static NameEntry nameEntry;
    public static EditText textEntry;
        
    /**
     * Maps Android key codes to engine key codes; null until setKeyHash is called, and then every
     * key goes unhandled.
     */
    private HashMap<Integer, Integer> m_keyHash;
    private SharedPreferences m_preferences;
    /**
     * Filled only when the activity is recreated from a Bundle: five ints, each -1 when its key
     * was missing.
     */
    public int[] savedState = null;
    
    public static final boolean ADS__ENABLED = true;
    public static final boolean ADS__GOOGLE__TESTING = true;
    public static final String ADS__GOOGLE__CHANNEL = "YOUR_ADSENSE_CHANNEL_ID";
    public static final String ADS__GOOGLE__COMPANY = "Example Studio";
    public static final String ADS__GOOGLE__APP = "Brain Genius Deluxe";
    public static final String ADS__GOOGLE__CLIENT_ID = "YOUR_ADSENSE_CLIENT_ID";
    
    public static final String ADS__GOOGLE__COLOR__SMALL_BORDER = "cccccc";
    public static final String ADS__GOOGLE__COLOR__SMALL_BACKGROUND = "1d4c6a";
    public static final String ADS__GOOGLE__COLOR__SMALL_TEXT = "ffffff";
    public static final String ADS__GOOGLE__COLOR__SMALL_LINK = "cccccc";
    public static final String ADS__GOOGLE__COLOR__SMALL_URL = "cccccc";
    

    /**
     * One entry is picked at random each time createAdSpec runs.
     */
    public static final String[] ADS__GOOGLE__KEYWORDS = {
        "brain+games, puzzle+games",
        "android+market, IQ+games",
        "strategy+games, android+games",
        "free+games, social+games",
        "gaming, brain+age",
        "brain+exercise, top+free",
        "nexus+one, droid",
        "android, motorola+droid"
    };


    private static AdSenseSpec mAdLarge;
    private static GoogleAdView mAdViewLarge;
    private static AdSenseSpec mAdSmall;
    private static GoogleAdView mAdViewSmall;
    /**
     * Height of the reserved ad area, 0 unless the state is AD_SMALL.
     */
    public static int mAdHeight = 0;
    public static AdState mCurrentAdState = null;
    /**
     * Set to true on every real ad state change; nothing in this class clears it.
     */
    public static boolean dirty = false;
    
    
    //-- methods
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // allow volume control
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // hold on to the instance of this class
        instance = this;

        // get the preferences for this app
        m_preferences = getSharedPreferences(PREFS_ROOT_NAME, Context.MODE_PRIVATE);
            
        // initialize the app properties
        initAppProperties();

        // grab the saved state
        if (savedInstanceState != null) {
            // Keys "0" to "4" match those written in onSaveInstanceState.
            savedState = new int[5];
            Arrays.fill(savedState, -1);
            savedState[0] = savedInstanceState.getInt("0", -1);
            savedState[1] = savedInstanceState.getInt("1", -1);
            savedState[2] = savedInstanceState.getInt("2", -1);
            savedState[3] = savedInstanceState.getInt("3", -1);
            savedState[4] = savedInstanceState.getInt("4", -1);
        }

        // set this up as content    
        setContentView(R.layout.main);

        mAdViewSmall = (GoogleAdView) findViewById(R.id.adviewSmall);
        
        // findViewById works only after setContentView above has inflated the layout.
        engine = (Engine)findViewById(R.id.gameview);
                        
        nameEntry = (NameEntry)findViewById(R.id.NameEntry);
        textEntry = (EditText)findViewById(R.id.NameEntryEdit);
        // Name entry starts hidden; showNameEntry swaps it in place of the engine view.
        nameEntry.setVisibility(View.GONE);

        mAdViewSmall = (GoogleAdView) findViewById(R.id.adviewSmall);
        
        // set up the ad views
        if (ADS__ENABLED) {
            // specify the small ad
            mAdSmall = createAdSpec(AdSenseSpec.AdFormat.FORMAT_320x50, ADS__GOOGLE__COLOR__SMALL_BORDER, ADS__GOOGLE__COLOR__SMALL_BACKGROUND, ADS__GOOGLE__COLOR__SMALL_TEXT, ADS__GOOGLE__COLOR__SMALL_LINK, ADS__GOOGLE__COLOR__SMALL_URL);
        }

        // initialize the code
        setAdState(ADS__ENABLED ? AdState.INIT : AdState.NONE);
        // INIT first requests ads and makes the view visible, then this call hides it with
        // mAdHeight 0, so onCreate always ends in NONE with dirty set.
        setAdState(ADS__ENABLED ? AdState.NONE : AdState.NONE);
    }



    /**
     * Builds an ad request with fixed client, company, app and channel values; any colour passed
     * as null keeps the library's default.
     */
    private AdSenseSpec createAdSpec(AdSenseSpec.AdFormat adFormat, String borderColor, String backgroundColor, String textColor, String linkColor, String urlColor)
    {
        // declare
        AdSenseSpec adSpec = null;
        
        // create the ad spec
        adSpec = new AdSenseSpec(ADS__GOOGLE__CLIENT_ID).setCompanyName(ADS__GOOGLE__COMPANY).setAppName(ADS__GOOGLE__APP).setAdFormat(adFormat).setChannel(ADS__GOOGLE__CHANNEL);
        // A new Random each call picks one of the eight keyword pairs, e.g. nextInt(8) returning 2
        // selects the third entry.
        adSpec.setKeywords(ADS__GOOGLE__KEYWORDS[new Random().nextInt(ADS__GOOGLE__KEYWORDS.length)]);
        // Test mode is switched on whenever ADS__GOOGLE__TESTING is true.
        if (ADS__GOOGLE__TESTING) adSpec.setAdTestEnabled(true);

        // set the color values is specified
        if (borderColor != null) adSpec.setColorBorder(borderColor);
        if (backgroundColor != null) adSpec.setColorBackground(backgroundColor);
        if (linkColor != null) adSpec.setColorLink(linkColor);
        if (textColor != null) adSpec.setColorText(textColor);
        if (urlColor != null) adSpec.setColorUrl(urlColor);
        
        // return
        return (adSpec);
    }
    

    /**
     * Applies a new ad state to the small ad view; the same state again is a no-op and does not
     * set dirty.
     */
    public static void setAdState(Main.AdState aState)
    {
        // make sure there's a change
        if (mCurrentAdState == aState) return;

        // set dirty
        dirty = true;
        
        // set the new state
        switch (aState) {
            case NONE:
                mAdViewSmall.setVisibility(View.GONE);
                mAdHeight = 0;
                break;
            case INIT:
                mAdViewSmall.setVisibility(View.VISIBLE);
                mAdViewSmall.showAds(mAdSmall);
                mAdHeight = 0;
                break;
            case AD_SMALL:
                mAdViewSmall.setVisibility(View.VISIBLE);
                mAdViewSmall.showAds(mAdSmall);
                mAdViewSmall.clearFocus();
                // Height comes from the 320x50 format set in onCreate.
                mAdHeight = mAdSmall.getAdFormat().getHeight();
                break;
        }
        
        // save the ad state
        mCurrentAdState = aState;
    }
    
    /**
     * True between showNameEntry and hideNameEntry; hideNameEntry reads the text only while it is
     * true.
     */
    private static boolean             bEntryVisible = false;
    private static String              nameString = null;

    /**
     * Returns null from showNameEntry until the next hideNameEntry that finds the entry visible.
     */
    public static String getNameEntry()
    {
        return nameString;
    }

    /**
     * Clears any previous name, frees the orientation so the keyboard can rotate the screen, and
     * swaps the engine view for the entry view.
     */
    public static void showNameEntry()
    {
        nameString = null;
        instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        engine.setVisibility(View.GONE);
        nameEntry.setVisibility(View.VISIBLE);
        bEntryVisible = true;
    }
    
    /**
     * Reads and filters the typed name if the entry was visible, then locks portrait and restores
     * the engine view.
     */
    public static void hideNameEntry()
    {
        if(textEntry != null)
        {
            if(bEntryVisible)
            {
                // Allowed set is a string resource; every character not in it is dropped.
                String allowedChars = instance.getResources().getString(R.string.name_entry_chars);
                // Uppercased first, so lowercase input matches an uppercase allowed set: with
                // allowed "AB", input "a-b" becomes "A-B" and then "AB".
                String enteredChars = textEntry.getText().toString().toUpperCase();
                
                // Empty, not null, when nothing is kept, so a blank entry still reads as finished.
                nameString = new String();

                // keep only the entered characters that are allowed
                for(int entered = 0;entered<enteredChars.length();entered++)
                {
                    // Linear scan of the allowed set per typed character; break keeps each typed
                    // character at most once.
                    for(int allowed = 0;allowed<allowedChars.length();allowed++)
                    {
                        if(enteredChars.charAt(entered) == allowedChars.charAt(allowed))
                        {
                            nameString += enteredChars.charAt(entered); 
                            break;
                        }
                    }
                }
            }
        }
        
        // Runs even when the entry was not visible, so calling hide twice is harmless apart from
        // resetting orientation.
        instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        nameEntry.setVisibility(View.GONE);
        engine.setVisibility(View.VISIBLE);
        bEntryVisible = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys missing from the map return false so Android still handles them, e.g. volume keys.
        if (m_keyHash != null) {
            Integer key = m_keyHash.get(new Integer(keyCode));
            if (key != null) {
                // Goes through Engine.instance, not the engine field.
                Engine.instance.keyPressed(key.intValue());
                return (true);   // consume the event
            }
        }
        return (false);   // we didn't do anything
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter or soft-right while the name entry is open closes it and is checked before the key
        // map, so the engine never sees that release.
        if (bEntryVisible && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_SOFT_RIGHT)))
        {
            hideNameEntry();
            return (true);   // consume the event
        }
        else if (m_keyHash != null) {
            Integer key = m_keyHash.get(new Integer(keyCode));
            if (key != null) {
                Engine.instance.keyReleased(key.intValue());
                return (true);   // consume the event
            }
        }
        return (false);   // we didn't do anything
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Takes the engine's first five state values; the array must have at least five entries.
        int[] savedState = engine.getAppState();
        outState.putInt("0", savedState[0]);
        outState.putInt("1", savedState[1]);
        outState.putInt("2", savedState[2]);
        outState.putInt("3", savedState[3]);
        outState.putInt("4", savedState[4]);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // do actual super call
        super.onConfigurationChanged(newConfig);
        
        // adjust our device orientation
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Device.deviceOrientation = Device.ORIENTATION_PORTRAIT;
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Device.deviceOrientation = Device.ORIENTATION_LANDSCAPE;
        }
        else {
            Device.deviceOrientation = Device.ORIENTATION_UNKNOWN;
        }
    }
        
    public String getDeviceLocale()
    {
        // return
        return Locale.getDefault().getLanguage();
    }

    /**
     * Reads from properties parsed in initAppProperties, mapping "MIDlet-Version" to the
     * "buildVersion" tag; null when the name is absent.
     */
    public String getAppProperty(String prop)
    {
        // override properties for certain calls
        if (prop.equals("MIDlet-Version")) {
            prop = "buildVersion";
        }
        String ret = appProperties.get(prop);
        if (ret != null) {
            return (ret);
        }
        // else
        return (null);
    }

    /**
     * Static, so a recreated activity re-parses into the same table and overwrites entries with
     * matching names.
     */
    private static final Hashtable<String, String> appProperties = new Hashtable<String, String>();

    /**
     * Turns each tag of R.xml.parameters whose trimmed text is non-blank into a name-to-text
     * entry.
     */
    private void initAppProperties()
    {
        String resName = new String();
        String resVal  = new String();
        
        XmlResourceParser xmlParser = instance.getResources().getXml(R.xml.parameters);
        try {  
            int eventType = xmlParser.getEventType();
              
            while (eventType != XmlPullParser.END_DOCUMENT) {  
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT: {
                        // nothing
                        break;
                    }
                    case XmlPullParser.START_TAG: {
                        // resName and resVal persist across events, so a text event pairs with the
                        // most recent start tag name.
                        resName = xmlParser.getName().trim();
                        if (resName.length() == 0) {
                            resName = null;
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        break;
                    }
                    case XmlPullParser.TEXT: {
                        // Whitespace-only text between tags becomes null, so an outer tag is not
                        // stored with blank layout text.
                        resVal = xmlParser.getText().trim();
                        if (resVal.length() == 0) {
                            resVal = null;
                        }
                        break;
                    }
                }
                // Checked after every event, so a pair can be put again on its end tag; same
                // value, no change.
                if (resName != null && resVal != null) {
                    // add it to the hashtable
                    appProperties.put(resName, resVal);
                }
                eventType = xmlParser.next();  
            }  
        } catch (Exception exc) {
        }

        // close it
        xmlParser.close();
    }

    /**
     * Until this is called onKeyDown and onKeyUp pass every key to the system.
     */
    public void setKeyHash(HashMap<Integer, Integer> keyHash) {
        m_keyHash = keyHash;
    }

    public static final InputStream getStream(int resId) {
        return (instance.getResources().openRawResource(resId));
    }

    /**
     * Returns null when the name is not in the RR table, unlike getStream which needs a valid ID.
     */
    public static final InputStream getResourceAsStream(String resName) {
        Resources res = instance.getResources();
        int resId = getResourceID(resName);
        return (resId != -1 ? res.openRawResource(resId) : null);
    }

    /**
     * Prefixes a missing slash, so "x.png" and "/x.png" both match "/x.png", then scans RR.raw_id
     * for the first equal entry and returns the matching RR.raw_value, or -1.
     */
    public static final int getResourceID(String resName) {
        int resId = -1;
        if (!resName.startsWith("/")) {
            resName = "/" + resName;
        }
        for (int i = 0; i < RR.raw_id.length; ++i) {
            if (RR.raw_id[i].equals(resName)) {
                resId = RR.raw_value[i];
                break;
            }
        }
        return (resId);
    }
    
    
    /////////////////////////////////////////////////////////////////////////////////
    // main activity methods
    /////////////////////////////////////////////////////////////////////////////////

    public boolean platformRequest(String url) {
        // Any failure to parse or start a viewer, such as no app handling the URI, returns false
        // instead of throwing.
        boolean bSuccess = false;
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            bSuccess = true;
        } catch (Exception exc) {
            // ignore, will not misbehave
        }
        return (bSuccess);
    }
    
    
    /**
     * Saves the settings record before clearing the running flag.
     */
    public void destroyApp(boolean unconditional) {
        Engine.saveRMS(Engine.RMS_SETTINGS);
        Engine.running = false;
    }

    public void notifyDestroyed() {
        if (Engine.loadingThread != null) {
        }
        // reset all references on exit
        instance = null;
        // After these are cleared, static helpers that dereference instance or engine must not be
        // called.
        engine = null;
        m_keyHash = null;
        m_preferences = null;
        // release all resources
        ResourceMaster.releaseCache();
        // allow the gc
        System.gc();
        // do a final finish()
        finish();
    }

    /**
     * Media is stopped before every finish, including the one at the end of notifyDestroyed.
     */
    @Override
    public void finish() {
        // force the media to stop playing
        DeviceMedia.forceStop();
        // exit the application
        super.finish();
    }


    public static boolean deleteAppFile(String filename) {
        return (instance.deleteFile(filename));
    }

    /**
     * Opens a file in the app's private storage, replacing any existing content; IOException
     * becomes an unchecked exception. The caller closes the stream.
     */
    public static DataOutputStream openAppFileForWritting(String filename) {
        try {
            return (new DataOutputStream(instance.openFileOutput(filename, MODE_PRIVATE)));
        } catch (IOException exc) {
            throw (new RuntimeException("File " + filename + " cannot be written!"));
        }
    }

    /**
     * With init true a missing file is created empty and opened once more with init false, so the
     * recursion stops after one level; with init false a missing file throws.
     */
    public static DataInputStream openAppFileForReading(String filename, boolean init) {
        DataInputStream dis;
        try {
            dis = new DataInputStream(instance.openFileInput(filename));
        } catch (FileNotFoundException fnf) {
            if (init) {
                try {
                    openAppFileForWritting(filename).close();
                } catch (IOException e) {
                    // do nothing
                }
                dis = openAppFileForReading(filename, false);
            }
            else {
                throw (new RuntimeException("File " + filename + " not found!"));
            }
        }
        // return result
        return (dis);
    }


    /**
     * Returns null for a missing key when init is false, an empty stream when init is true, and
     * otherwise the Base64-decoded stored bytes.
     */
    public static DataInputStream openPreferences(String key, boolean init) {
        // declare
        DataInputStream dis = null;
        
        // read the data from preferences
        String prefValue = instance.m_preferences.getString(key, null);
        if (prefValue == null) {
            if (init) {
                byte[] entry = new byte[0];
                dis = new DataInputStream(new ByteArrayInputStream(entry));
            }
        }
        else {
            // decode it
            byte[] entry = Base64.decode(prefValue);
            // now we can create the stream
            dis = new DataInputStream(new ByteArrayInputStream(entry));
        }
        // return
        return (dis);
    }
    
    /**
     * Stores bytes as Base64 text under the key, the form openPreferences decodes; any failure is
     * ignored and the old value stays.
     */
    public static void savePreferences(String key, byte[] data) {
        try {
            SharedPreferences.Editor editor = instance.m_preferences.edit();
            editor.putString(key, Base64.encode(data));
            editor.commit();
        } catch (Exception exc) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onRestart() {
        super.onRestart();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Null after notifyDestroyed, so the engine is told only while one is attached.
        if (engine != null) {
            // kick the game engine in the pants
            engine.showNotify();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // force the media to stop playing
        DeviceMedia.forceStop();
        if (engine != null) {
            // kick the game engine in the pants
            engine.hideNotify();
        }
    }
    
    @Override
    public void onStop() {
        // force the media to stop playing
        DeviceMedia.forceStop();
        // do the normal logic
        super.onStop();
    }
    
    @Override
    public void onDestroy() {
        // force the media to stop playing
        DeviceMedia.forceStop();
        // do the normal logic
        super.onDestroy();
    }
}
