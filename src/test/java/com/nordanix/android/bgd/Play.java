package com.nordanix.android.bgd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.nordanix.games.BrainGeniusDeluxe.Engine;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The host: starts Main as Android would, draws the engine frame after frame into a 320x480
 * bitmap, and plays a script of user input (see README). Tests drive the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play
{
	public ActivityController<Main> controller;
	public Main main;
	public final Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(screen);

	/** Runs the script named by -Dscript=FILE. */
	@Test
	public void play() throws Exception
	{
		start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script"))))
		{
			run(line.trim());
		}
	}

	/** Starts the app as a new process does; restart() keeps the process. */
	public Play start() throws Exception
	{
		freshStatics();
		return launch();
	}

	private Play launch()
	{
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION})
		{
			if (sensors.getDefaultSensor(type) == null) shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
		}
		// the shadow MediaPlayer plays every sound file for a second
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		return this;
	}

	/** The device turned sideways by ROLL degrees (orientation sensor). */
	public void tilt(float roll)
	{
		sensor(Sensor.TYPE_ORIENTATION, 0, 0, roll);
	}

	/** The device turned to landscape (land) or portrait (port); the activity keeps running. */
	public void turn(String orientation)
	{
		RuntimeEnvironment.setQualifiers(orientation.equals("land") ? "w480dp-h320dp-land" : "w320dp-h480dp-port");
		controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		// the window takes the screen's new size at once
		View decor = main.getWindow().getDecorView();
		int w = main.getResources().getDisplayMetrics().widthPixels, h = main.getResources().getDisplayMetrics().heightPixels;
		decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, w, h);
		frame();
	}

	/** An accelerometer reading (m/s²); a jump between two readings is a shake. */
	public void shake(float x, float y, float z)
	{
		sensor(Sensor.TYPE_ACCELEROMETER, x, y, z);
	}

	private void sensor(int type, float... values)
	{
		SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(type)).setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		frame();
	}

	/** One script line: wait S, frames N, until STATE, tap X Y, drag X1 Y1 X2 Y2 ..., key NAME, type TEXT, tilt ROLL, shake X Y Z, shot NAME, restart, recreate, pause, resume, turn land|port. */
	public void run(String line) throws Exception
	{
		String[] w = line.split("\\s+");
		switch (w[0])
		{
			case "wait": waitSeconds(Double.parseDouble(w[1])); break;
			case "frames": frames(Integer.parseInt(w[1])); break;
			case "tap": tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
			case "drag": drag(java.util.Arrays.stream(w, 1, w.length).mapToInt(Integer::parseInt).toArray()); break;
			case "key": key(w[1]); break;
			case "type": type(line.substring(5)); break;
			case "shot": shot(w[1]); break;
			case "restart": restart(); break;
			case "until": until(Integer.parseInt(w[1])); break;
			case "tilt": tilt(Float.parseFloat(w[1])); break;
			case "shake": shake(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3])); break;
			case "recreate": controller.recreate(); main = controller.get(); break;
			case "pause": controller.pause(); break;
			case "resume": controller.resume(); break;
			case "turn": turn(w[1]); break;
			default: break;
		}
	}

	/** Plays script lines one after another. */
	public Play script(String... lines) throws Exception
	{
		for (String line : lines) run(line);
		return this;
	}

	/** From the first start to the main menu with a new profile in the first slot. */
	public Play toMainMenu(String name) throws Exception
	{
		return toProfiles().newProfile(128, name);
	}

	/** Language (English), sound on and the splash: up to the profile list. */
	public Play toProfiles() throws Exception
	{
		return script("until 10", "tap 160 173", "until 10", "tap 150 203", "until 2", "tap 160 240", "until 10");
	}

	/** Picks an empty slot of the profile list (y 128, 260, 392) and names the profile. */
	public Play newProfile(int slotY, String name) throws Exception
	{
		return script("tap 160 " + slotY, "wait 2", "tap 160 150", "until 10", "type " + name, "key ENTER", "wait 2", "tap 160 150", "until 10");
	}

	/** Draws one frame: the engine ticks and paints, then the main looper runs what was posted. */
	public void frame()
	{
		View content = main.findViewById(android.R.id.content);
		screen.eraseColor(0xFF000000);
		if (Main.engine != null && Main.engine.getVisibility() == View.VISIBLE)
		{
			Main.engine.draw(canvas);
		}
		else
		{
			content.draw(canvas);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int n)
	{
		for (int i = 0; i < n; i++) frame();
	}

	public void waitSeconds(double seconds)
	{
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) frame();
	}

	/**
	 * Draws frames until the engine is in the state given (10 menu, 2 splash, 100 in game) and not
	 * fading; half a second at least, so that a tap has been taken, and 30 s at most.
	 */
	public void until(int state)
	{
		frames(10);
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && (Engine.state != state || Engine.fadeState != -1)) frame();
		frames(2);
	}

	public void tap(int x, int y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** A finger put down on the first point and moved through the others, then lifted. */
	public void drag(int... xy)
	{
		touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		for (int p = 2; p + 1 < xy.length; p += 2)
		{
			int x1 = xy[p - 2], y1 = xy[p - 1], x2 = xy[p], y2 = xy[p + 1];
			// a move event every 10 px or so, as a finger gives
			int steps = Math.max(5, (int) Math.hypot(x2 - x1, y2 - y1) / 10);
			for (int i = 1; i <= steps; i++)
			{
				touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
				frame();
			}
		}
		touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
		frames(2);
	}

	private void touch(int action, int x, int y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		main.getWindow().getDecorView().dispatchTouchEvent(e);
		e.recycle();
	}

	/** A key by its KeyEvent name without KEYCODE_, e.g. DPAD_CENTER, BACK, MENU, ENTER, 5. */
	public void key(String name)
	{
		int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
		// keys go to the name field while it shows
		if (Main.textEntry.isShown()) Main.textEntry.requestFocus();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		frame();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(2);
	}

	/** Types into the name field, which the user first taps to focus. */
	public void type(String text)
	{
		Main.textEntry.requestFocus();
		Main.textEntry.append(text);
		frame();
	}

	public void shot(String name) throws Exception
	{
		File dir = new File("target/shots");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png")))
		{
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The activity is finished and started again, as after leaving the app and coming back. */
	public void restart() throws Exception
	{
		controller.pause().stop().destroy();
		launch();
	}

	private static final Map<Field, Object> LOADED = new HashMap<>();

	/**
	 * Tests share one JVM, but each begins as a new process: the app's static fields go back to
	 * the values they had when their classes were loaded (arrays are copied, so their contents too).
	 */
	private static void freshStatics() throws Exception
	{
		// a loader thread the last test left running ends first
		for (int i = 0; i < 300 && Engine.loadingThread != null; i++) Thread.sleep(100);
		if (LOADED.isEmpty())
		{
			Path root = Paths.get("target/classes");
			try (Stream<Path> files = Files.walk(root))
			{
				for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
				{
					String name = root.relativize(f).toString().replace('/', '.').replaceAll("\\.class$", "");
					for (Field field : Class.forName(name).getDeclaredFields())
					{
						if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
						field.setAccessible(true);
						LOADED.put(field, copy(field.get(null)));
					}
				}
			}
		}
		for (Map.Entry<Field, Object> e : LOADED.entrySet())
		{
			Field field = e.getKey();
			Object value = copy(e.getValue());
			if (!Modifier.isFinal(field.getModifiers())) field.set(null, value);
			else if (value != null && value.getClass().isArray())
			{
				System.arraycopy(value, 0, field.get(null), 0, Array.getLength(value));
			}
		}
	}

	private static Object copy(Object value)
	{
		if (value == null || !value.getClass().isArray()) return value;
		int n = Array.getLength(value);
		Object c = Array.newInstance(value.getClass().getComponentType(), n);
		for (int i = 0; i < n; i++) Array.set(c, i, copy(Array.get(value, i)));
		return c;
	}

	/** What the engine shows now: 10 menu, 100 in game, 3 loading, 2 splash, 5 brand. */
	public int state()
	{
		return Engine.state;
	}
}
