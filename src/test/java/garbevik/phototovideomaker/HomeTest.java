/*
 * Checks Home and its helpers against a local HTTP server started on a free port. Every request is
 * recorded as "METHOD uri body". /apps.json answers with eight catalog entries, and every other
 * path with a small JSON object. Start.splash aims Home's upload and catalog urls at that server,
 * so tests can count requests and compare the catalog with the pager and Exit. AppConstants' two
 * lists are cleared before each test, and AsyncTasks run inline, so results appear once the looper
 * idles.
 */
package garbevik.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.facebook.ads.AdChoicesView;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Home (Splash) and its pages, sharing, the name upload, the catalog, Exit and the helpers. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private HttpServer server;
	/**
	 * The server's handler thread adds to this list and the test thread reads it, hence the
	 * synchronized blocks.
	 */
	private final List<String> requests = new ArrayList<>();
	private String url;
	private Application app;

	@Before
	public void setUp() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppConstants.imageItems.clear();
		AppConstants.videoItems.clear();
		app = RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port, and url is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = read(exchange.getRequestBody());
			synchronized (requests) {
				requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
			}
			StringBuilder json = new StringBuilder("{\"data\":[");
			// Eight entries, App0..App7, each with store links and an icon url that points back at
			// this server.
			for (int i = 0; i < 8; i++) {
				json.append(i > 0 ? "," : "").append("{\"app_name\":\"App").append(i)
						.append("\",\"app_link\":\"market://app").append(i)
						.append("\",\"account_link\":\"market://account").append(i)
						.append("\",\"app_icon\":\"").append(url).append("/icon").append(i).append("\"}");
			}
			// Only /apps.json gets the catalog. insert.php, icons and any other path get {"ok":1}.
			byte[] reply = (exchange.getRequestURI().getPath().equals("/apps.json")
					? json.append("]}").toString() : "{\"ok\":1}").getBytes(StandardCharsets.UTF_8);
			// The exact byte length is sent, so the client reads the whole body.
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Loops until end of stream, where read returns -1.
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	/**
	 * Recorded requests that start with prefix: "POST" gives only the uploads, and an empty prefix
	 * gives them all.
	 */
	private List<String> requests(String prefix) {
		List<String> found = new ArrayList<>();
		synchronized (requests) {
			for (String request : requests) {
				if (request.startsWith(prefix)) {
					found.add(request);
				}
			}
		}
		return found;
	}

	private Splash start() {
		// Builds Home against the local urls and runs it through resume. One idle lets inline task
		// results reach the views.
		Splash splash = Start.splash(url + "/insert.php", url + "/apps.json").setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return splash;
	}

	/**
	 * With no active network, Home starts in its offline state.
	 */
	private static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	private static void ripple(View root, int id) {
		// RippleView acts after its animation, so the clock moves 300 ms before the caller
		// asserts.
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	@Test
	public void homeOnlineShowsAdsPagerIndicatorAndShareIcons() {
		Splash splash = start();
		// Online, one ad view is added to adView, and the native ad unit begins with an
		// AdChoicesView.
		assertEquals(1, ((ViewGroup) splash.findViewById(R.id.adView)).getChildCount());
		LinearLayout adUnit = (LinearLayout) ((LinearLayout) splash.findViewById(R.id.native_ad_container)).getChildAt(0);
		assertTrue(adUnit.getChildAt(0) instanceof AdChoicesView);
		ViewPager pager = splash.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		for (int id : new int[] { R.id.rplCreate, R.id.rplVideo, R.id.rplRate, R.id.rplMore,
				R.id.img_wtsapp, R.id.img_facebook, R.id.img_twitter, R.id.img_share }) {
			assertTrue(splash.findViewById(id).isShown());
		}
		// When online, page 2 shows the catalog grid.
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.findViewById(R.id.grv_discarditem).isShown());
	}

	@Test
	public void offlineHidesAdsShowsSmallImageAndToastsInsteadOfSharing() {
		offline();
		Splash splash = start();
		// Offline, the banner is gone and no native ad is added.
		assertEquals(View.GONE, splash.findViewById(R.id.adView).getVisibility());
		assertEquals(0, ((ViewGroup) splash.findViewById(R.id.native_ad_container)).getChildCount());
		((ViewPager) splash.findViewById(R.id.pager)).setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Page 2 shows the small image in place of the catalog grid.
		assertTrue(splash.findViewById(R.id.small).isShown());
		assertEquals(View.GONE, splash.findViewById(R.id.grv_discarditem).getVisibility());
		// Each share icon gives the same no-network toast. A reset between clicks lets each one be
		// checked on its own.
		for (int id : new int[] { R.id.img_wtsapp, R.id.img_facebook, R.id.img_twitter, R.id.img_share }) {
			splash.findViewById(id).performClick();
			assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
		ripple(splash.findViewById(R.id.pager), R.id.rplRate);
		assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
		// Nothing at all reached the server.
		assertTrue(requests("").isEmpty());
	}

	@Test
	public void nameIsUploadedOnTheFirstOnlineStartOnly() {
		start();
		// The first online start posts the app name as a form field, with spaces encoded as +, and
		// sets gm to "1".
		assertEquals(Arrays.asList("POST /insert.php name=Photo+to+Video+Maker"), requests("POST"));
		assertEquals("1", app.getSharedPreferences(AppConstants.packageName, 0).getString("gm", ""));
		// A second start sees gm set, and the POST count stays at one.
		start();
		assertEquals(1, requests("POST").size());
	}

	@Test
	public void catalogShowsTheFirstSixAndOpensTheirLinks() {
		Splash splash = start();
		assertEquals(1, requests("GET /apps.json").size());
		// Eight entries split six to imageItems and two to videoItems.
		assertEquals(6, AppConstants.imageItems.size());
		assertEquals(2, AppConstants.videoItems.size());
		ViewPager pager = splash.findViewById(R.id.pager);
		pager.setCurrentItem(1);
		// One second lets page 2 lay out its six grid cells.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		GridView grid = splash.findViewById(R.id.grv_discarditem);
		assertEquals(6, grid.getChildCount());
		for (int i = 0; i < 6; i++) {
			HashMap<String, String> entry = AppConstants.imageItems.get(i);
			// The first six are App0..App5: the number after "App" must be under 6.
			assertTrue(Integer.parseInt(entry.get("app_name").substring(3)) < 6);
			assertEquals(entry.get("app_name"), ((TextView) grid.getChildAt(i).findViewById(R.id.appname)).getText());
		}
		// Tapping cell 2 opens that entry's app_link with ACTION_VIEW.
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(AppConstants.imageItems.get(2).get("app_link"), view.getDataString());

		pager.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		// More on page 1 opens the first entry's account_link.
		ripple(pager, R.id.rplMore);
		assertEquals(AppConstants.imageItems.get(0).get("account_link"), shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareTargetsInstalledAppsOrSaysNotInstalled() {
		// Installs only the package that the first share button targets, so the other two share
		// buttons find nothing installed.
		PackageInfo whatsapp = new PackageInfo();
		whatsapp.packageName = "com.whatsapp";
		shadowOf(app.getPackageManager()).installPackage(whatsapp);
		Splash splash = start();
		splash.findViewById(R.id.img_wtsapp).performClick();
		Intent chooser = shadowOf(app).getNextStartedActivity();
		// The share is a chooser whose inner intent is a text/plain send aimed at that package.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("com.whatsapp", send.getPackage());

		splash.findViewById(R.id.img_facebook).performClick();
		assertEquals("Facebook not Installed", ShadowToast.getTextOfLatestToast());
		splash.findViewById(R.id.img_twitter).performClick();
		assertEquals("twitter not Installed", ShadowToast.getTextOfLatestToast());
		// Both refusals started no activity.
		assertNull(shadowOf(app).getNextStartedActivity());

		splash.findViewById(R.id.img_share).performClick();
		send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		// The plain share sets no package, so any app may take it.
		assertNull(send.getPackage());
	}

	@Test
	public void rateOpensTheStorePageOrToastsWhenNothingTakesIt() {
		Splash splash = start();
		View page = splash.findViewById(R.id.pager);
		ripple(page, R.id.rplRate);
		Intent rate = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rate opens AppConstants.shareUrl.
		assertEquals(AppConstants.shareUrl, rate.getDataString());

		// checkActivities(true) makes starting an intent that nothing resolves throw, so Rate
		// falls back to its toast.
		shadowOf(app).checkActivities(true);
		ripple(page, R.id.rplRate);
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOpensExitWhichListsTheRestAndCloses() {
		Splash splash = start();
		splash.onBackPressed();
		// Back starts Exit instead of leaving.
		Intent exitIntent = shadowOf(app).getNextStartedActivity();
		assertEquals(Exit.class.getName(), exitIntent.getComponent().getClassName());

		Exit exit = org.robolectric.Robolectric.buildActivity(Exit.class, exitIntent).setup().get();
		GridView grid = exit.findViewById(R.id.gridView1);
		// Exit's grid holds two cells, the same count as videoItems, and ll_exit stays hidden.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(View.GONE, exit.findViewById(R.id.ll_exit).getVisibility());
		// No view is passed, yet position 1 opens the second video entry's link.
		grid.performItemClick(null, 1, 0);
		assertEquals(AppConstants.videoItems.get(1).get("app_link"), shadowOf(app).getNextStartedActivity().getDataString());
		// Back alone leaves Exit open. set_cancel finishes it and broadcasts ACTION_CLOSE.
		exit.onBackPressed();
		assertFalse(exit.isFinishing());
		exit.findViewById(R.id.set_cancel).performClick();
		assertTrue(exit.isFinishing());
		assertEquals("ACTION_CLOSE", shadowOf(app).getBroadcastIntents().get(0).getAction());

		// Each check uses a new Exit because the last one is finishing. back finishes it with a
		// second broadcast, and set_exit finishes it as well.
		exit = org.robolectric.Robolectric.buildActivity(Exit.class, exitIntent).setup().get();
		exit.findViewById(R.id.back).performClick();
		assertTrue(exit.isFinishing());
		assertEquals(2, shadowOf(app).getBroadcastIntents().size());
		exit = org.robolectric.Robolectric.buildActivity(Exit.class, exitIntent).setup().get();
		exit.findViewById(R.id.set_exit).performClick();
		assertTrue(exit.isFinishing());

		// With no video entries, Exit shows ll_exit and hides the grid.
		AppConstants.videoItems.clear();
		exit = org.robolectric.Robolectric.buildActivity(Exit.class, exitIntent).setup().get();
		assertEquals(View.VISIBLE, exit.findViewById(R.id.ll_exit).getVisibility());
		assertEquals(View.GONE, exit.findViewById(R.id.gridView1).getVisibility());
	}

	@Test
	public void saveBitmapWrites640SquarePngReplacingTheLast() {
		// Two saves of different sizes, 100x50 then 30x60. The second gives a 640x640 PNG at
		// saved_images/Image.png, and the folder holds one file.
		MediaStorage.saveBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
		String path = MediaStorage.saveBitmap(Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888));
		assertTrue(path.endsWith("/saved_images/Image.png"));
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only size and type are read; no pixels are decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		assertEquals(640, options.outWidth);
		assertEquals(640, options.outHeight);
		assertEquals("image/png", options.outMimeType);
		assertEquals(1, new java.io.File(path).getParentFile().list().length);
	}

	@Test
	public void sendRequestGetsWithQueryPostsFormAndGivesNullOnFailure() {
		List<NameValuePair> pairs = Arrays.<NameValuePair>asList(new BasicNameValuePair("name", "a b"),
				new BasicNameValuePair("n", "1"));
		HttpClientHelper helper = new HttpClientHelper();
		// Method 1 sends a GET with the pairs as a query, and method 2 a POST with them as a form
		// body. "a b" becomes a+b both ways, and the GET body is empty.
		assertEquals("{\"ok\":1}", helper.sendRequest(url + "/get", 1, pairs));
		assertEquals("{\"ok\":1}", helper.sendRequest(url + "/post", 2, pairs));
		assertEquals(Arrays.asList("GET /get?name=a+b&n=1 ", "POST /post name=a+b&n=1"), requests(""));
		// With the server stopped the request fails and sendRequest returns null, here with null
		// pairs.
		server.stop(0);
		assertNull(helper.sendRequest(url + "/gone", 1, null));
	}
}
