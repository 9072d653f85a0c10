/*
 * Plays the game's sounds through two static MediaPlayer slots, one for music and one for effects,
 * each released and rebuilt on every play. A sound number passes through SOUND_MAPPING and then
 * indexes parallel tables of raw resources, looping flags, types and support flags. play records
 * the looping sound it picked in Engine.lastSound, or -1, and resume and isMediaFinished read that
 * back. init must run before play, since players are built from the stored Main context.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.nordanix.android.bgd.Main;
import com.nordanix.android.bgd.R;

public class DeviceMedia {
    private static MediaPlayer musicPlayer;
    private static MediaPlayer sfxPlayer;
    private static MediaPlayer currentPlayer;
    private static Main parentInstance;
    private static Device canvasInstance;
    private static SurfaceHolder videoSurface;
    private static DeviceMedia instance;
    
    private static int[] MEDIA_FILES;
    private static boolean[] MEDIA_LOOPS;
    private static int[] MEDIA_TYPE;
    private static boolean[] SUPPORTED;
    private static int[] SOUND_MAPPING;
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_MUSIC = 0;
    public static final int TYPE_SFX = 1;
    public static final int TYPE_VIDEO = 2;
    
    static {
        DeviceMedia.instance = new DeviceMedia();
        // The tables hold nine entries each, indexed by mapped sound number; entry 8 is a video
        // with no file and marked unsupported, so play ignores it.
        DeviceMedia.MEDIA_FILES = new int[] { R.raw.sound_theme, R.raw.sound_bad, R.raw.sound_click, R.raw.sound_confirm, R.raw.sound_correct, R.raw.sound_incorrect, R.raw.sound_good, R.raw.sound_glu, -1 };
        DeviceMedia.MEDIA_LOOPS = new boolean[] { true, false, false, false, false, false, false, false, false };
        DeviceMedia.MEDIA_TYPE = new int[] { 0, 1, 1, 1, 1, 1, 1, 1, 2 };
        DeviceMedia.SUPPORTED = new boolean[] { true, true, true, true, true, true, true, true, false };
        DeviceMedia.SOUND_MAPPING = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 };
    }
    
    public static void init(final Main main, final Device canvasInstance, final SurfaceHolder surface) {
        DeviceMedia.parentInstance = main;
        DeviceMedia.canvasInstance = canvasInstance;
        DeviceMedia.videoSurface = surface;
        DeviceMedia.musicPlayer = null;
        DeviceMedia.sfxPlayer = null;
    }
    
    /**
     * Restarts Engine.lastSound only when sound is on and something was recorded; the result says
     * whether it did.
     */
    public static boolean resume() {
        boolean res = false;
        final int sound = Engine.lastSound;
        if (Engine.soundOn && sound != -1) {
            play(sound);
            res = true;
        }
        return res;
    }
    
    /**
     * Answers false only while the player matching lastSound's type is running; with lastSound at
     * -1 or no player it answers true.
     */
    public static boolean isMediaFinished() {
        int sound = Engine.lastSound;
        if (sound != -1) {
            if (DeviceMedia.MEDIA_TYPE[sound] == TYPE_MUSIC && DeviceMedia.musicPlayer != null) {
                if (DeviceMedia.musicPlayer.isPlaying()) {
                    return false;
                }
            }
            else {
                if (DeviceMedia.MEDIA_TYPE[sound] == TYPE_SFX && DeviceMedia.sfxPlayer != null && DeviceMedia.sfxPlayer.isPlaying()) {
                    return false;
                }
            }
        }
        return true;
    }
    
    public static void stop() {
        forceStop();
    }
    
    /**
     * Stops a player only if it is playing but always releases it, and nulls both so the next play
     * builds fresh ones; errors are swallowed.
     */
    public static void forceStop() {
        try {
            if (DeviceMedia.musicPlayer != null) {
                if (DeviceMedia.musicPlayer.isPlaying()) {
                    DeviceMedia.musicPlayer.stop();
                }
                DeviceMedia.musicPlayer.release();
                DeviceMedia.musicPlayer = null;
            }
            if (DeviceMedia.sfxPlayer != null) {
                if (DeviceMedia.sfxPlayer.isPlaying()) {
                    DeviceMedia.sfxPlayer.stop();
                }
                DeviceMedia.sfxPlayer.release();
                DeviceMedia.sfxPlayer = null;
            }
        }
        catch (Exception ex) {}
    }
    
    public static void play(int sound) {
        sound = DeviceMedia.SOUND_MAPPING[sound];
        if (!DeviceMedia.SUPPORTED[sound]) {
            return;
        }
        if (DeviceMedia.MEDIA_FILES[sound] == -1) {
            return;
        }
        // Recorded before the sound-on check, so a looping track picked while sound is off is
        // still restarted by resume; any non-looping sound resets it to -1, so resume won't bring
        // music back after an effect.
        Engine.lastSound = (DeviceMedia.MEDIA_LOOPS[sound] ? sound : -1);
        if (!Engine.soundOn || Engine.hideNotify) {
            return;
        }
        try {
            switch (DeviceMedia.MEDIA_TYPE[sound]) {
                case TYPE_MUSIC: {
                    if (DeviceMedia.musicPlayer != null) {
                        if (DeviceMedia.musicPlayer.isPlaying()) {
                            DeviceMedia.musicPlayer.stop();
                        }
                        DeviceMedia.musicPlayer.release();
                        DeviceMedia.musicPlayer = null;
                    }
                    // A failed create returns null, the next call throws, and the catch below
                    // swallows it with musicPlayer left null.
                    DeviceMedia.musicPlayer = MediaPlayer.create(DeviceMedia.parentInstance, DeviceMedia.MEDIA_FILES[sound]);
                    DeviceMedia.musicPlayer.setLooping(DeviceMedia.MEDIA_LOOPS[sound]);
                    DeviceMedia.musicPlayer.start();
                    DeviceMedia.currentPlayer = DeviceMedia.musicPlayer;
                    break;
                }
                case TYPE_SFX: {
                    if (DeviceMedia.sfxPlayer != null) {
                        if (DeviceMedia.sfxPlayer.isPlaying()) {
                            DeviceMedia.sfxPlayer.stop();
                        }
                        DeviceMedia.sfxPlayer.release();
                        DeviceMedia.sfxPlayer = null;
                    }
                    DeviceMedia.sfxPlayer = MediaPlayer.create(DeviceMedia.parentInstance, DeviceMedia.MEDIA_FILES[sound]);
                    DeviceMedia.sfxPlayer.setLooping(DeviceMedia.MEDIA_LOOPS[sound]);
                    DeviceMedia.sfxPlayer.start();
                    break;
                }
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * Only requests garbage collection; players are released by forceStop, not here.
     */
    public static void deinit() {
        try {
            System.gc();
        }
        catch (Exception ex) {}
    }
    
}
