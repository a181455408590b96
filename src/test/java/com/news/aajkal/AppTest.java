/*
 * Base class for the app's Robolectric tests, with helpers that drive screens as a user would and
 * wait for real answers. Requests run on AsyncTask's pool against a local server, so the helpers
 * poll with waitFor, which sleeps and runs the main looper until a condition holds or ten seconds
 * pass. Every activity opened through start is recorded, so closeActivities can drain pending
 * requests and then destroy the activities.
 */
package com.news.aajkal;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.extra.API_Constant;
import com.android.extra.AsyncTaskCompleteListener;
import com.android.extra.Background_Task;
import com.android.extra.Function;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the news server stand-in once, on a free port, with a copy of stubs/server/data whose
 * rashi and e-paper hold today's date, and points the app at it through aajkal.api (unless that is
 * set already). Activities started here are closed after each test, so no banner poll outlives it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Day-month-year, the form that the rashi and e-paper lines below begin with, so those lines
	 * carry the date of the run.
	 */
	static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
	static Path dataFolder;

	static {
		try {
			// Skipped when aajkal.api is already set, so the tests can target another server;
			// dataFolder then stays null.
			if (System.getProperty("aajkal.api") == null) {
				dataFolder = Files.createTempDirectory("aajkal-data");
				// Copies every data file first, then overwrites rashi.txt and epaper.txt, so
				// whatever those two held in the source folder is replaced.
				try (var files = Files.list(Paths.get("stubs/server/data"))) {
					for (Path file : (Iterable<Path>) files::iterator) {
						Files.copy(file, dataFolder.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
					}
				}
				Files.writeString(dataFolder.resolve("rashi.txt"), TODAY + "\tMesh (Aries)\tA day for tests\tplaceholder.png\n"
						+ TODAY + "\tVrushabh (Taurus)\tA calm day\tplaceholder.png\n");
				Files.writeString(dataFolder.resolve("epaper.txt"), TODAY + "\t1\t91\ttoday-1.pdf\n" + TODAY + "\t2\t92\ttoday-2.pdf\n");
				// Port 0 lets the server pick a free port. The property has to be set here, before
				// API_Constant loads, because BASE_URL is read only once.
				NewsServer server = new NewsServer(0, dataFolder);
				System.setProperty("aajkal.api", "http://127.0.0.1:" + server.port() + "/");
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A fresh list for each test, since JUnit makes a new instance for every test method.
	 */
	final List<ActivityController<?>> started = new ArrayList<>();

	@After
	public void closeActivities() throws InterruptedException {
		// answers in flight are handed to their screens while these are still there
		ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		waitFor("the requests in flight", () -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
		idle();
		for (ActivityController<?> controller : started) {
			// Each controller runs pause, stop and destroy, so teardown code runs as it would on a
			// device. The last idle lets anything posted during teardown run.
			controller.pause().stop().destroy();
		}
		idle();
	}

	<T extends Activity> T start(Class<T> activity, Intent intent) {
		// setup() runs create, start, postCreate, resume and visible. The returned activity is
		// already showing, and its first requests may be in flight.
		ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
		started.add(controller);
		return controller.get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The condition is checked before sleeping, so a true one returns at once. Each round sleeps
	 * 10 ms for worker threads, then idles the main looper so onPostExecute and other posts run.
	 * fail() throws and ends the loop after ten seconds.
	 */
	static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(10);
			idle();
		}
	}

	/** Waits for the next activity that this one starts. */
	static Intent next(Activity activity) throws InterruptedException {
		Intent[] intent = new Intent[1];
		// The one-element array lets the lambda keep what it found. getNextStartedActivity removes
		// the intent it returns, so each call yields the next one.
		waitFor("an activity to start", () -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return intent[0];
	}

	/** MainActivity for the edition of the given button, reached as a user reaches it: categories, then that button. */
	MainActivity openMain(int edition) throws InterruptedException {
		boolean[] done = new boolean[1];
		// Fetches the categories through its own Background_Task so Function's names and ids are
		// filled before City_Selection starts. edition is a view id, and the buttons appear only
		// after the screen's own request answers, hence the wait.
		new Background_Task(RuntimeEnvironment.getApplication(), API_Constant.API_CATEGORY,
				new AsyncTaskCompleteListener() {
					@Override
					public void onTaskComplete(String result, String Calling_from) {
						done[0] = true;
					}
				}).execute(API_Constant.URL_CATEGORY);
		waitFor("the categories", () -> done[0]);
		City_Selection city = start(City_Selection.class, null);
		waitFor("the edition buttons", () -> city.findViewById(edition) != null);
		city.findViewById(edition).performClick();
		return start(MainActivity.class, next(city));
	}

	MainActivity openMain() throws InterruptedException {
		// Tests that need no particular edition use the button with view id 0.
		return openMain(0);
	}

	/**
	 * Picks a drawer entry by its name, as a user does: open the drawer, tap the entry. Robolectric
	 * draws no frames, so frames are drawn here for the drawer's slide.
	 */
	static void pick(MainActivity main, String name) throws InterruptedException {
		ListView drawer = (ListView) main.findViewById(R.id.listview_drawer);
		DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		main.findViewById(R.id.hdr_btn_home).performClick();
		// frame() idles 16 ms, draws the window and always returns true. Placed first in the
		// condition, it moves the drawer's animation on at every poll.
		waitFor("the drawer to open", () -> frame(main) && layout.isDrawerOpen(drawer));
		// The position is taken as the name's index in Function.categories_name, so this relies on
		// the drawer listing those names in that order. An unknown name gives -1.
		int position = Function.categories_name.indexOf(name);
		drawer.performItemClick(null, position, position);
		// Waiting for the title as well shows the new screen was chosen, not only that the drawer
		// shut. executePendingTransactions then puts its fragment in content_frame at once.
		waitFor("the drawer to close on " + name, () -> frame(main) && !layout.isDrawerOpen(drawer) && main.getTitle().equals(name));
		main.getSupportFragmentManager().executePendingTransactions();
	}

	/**
	 * Only a target for draw(); nothing reads its pixels.
	 */
	private static final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

	static boolean frame(Activity activity) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		activity.getWindow().getDecorView().draw(canvas);
		return true;
	}

	static View content(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
	}

	/** The list of an activity or of the screen in content_frame, once its rows have come. */
	static ListView rows(View screen) throws InterruptedException {
		ListView list = (ListView) screen.findViewById(R.id.list);
		waitFor("the rows", () -> list.getAdapter() != null);
		return list;
	}

	static View row(ListView list, int position) {
		// Passes no convertView, so each call builds a fresh row from the adapter's data.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
