package start;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.brinevik.jybank.R;
import com.obderia.nbbank.guide.GuideActivity;

import bankserver.BankServer;
import bankserver.LocalServer;

/**
 * The start command (README): the bank server stand-in on a loopback port, the app pointed at it,
 * then the launcher activity of the manifest (or the screen that -Dstart names by its action),
 * driven (looper and clock) from screen to screen until no new screen starts. Each screen is saved
 * as target/screens/NN-Name.png and its texts printed.
 * Not a test: surefire runs it only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		BankServer server = LocalServer.start();
		System.out.println("bank server stand-in: " + server.baseUrl());
		Application app = RuntimeEnvironment.getApplication();
		// -Dstart=<action> opens the screen of that action instead of the launcher, with each
		// -Dstart.<name>=<value> as a string extra; a path with no scheme is taken on the stand-in
		String action = System.getProperty("start", "");
		Intent launch = action.isEmpty() ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER) : new Intent(action);
		launch.setPackage(app.getPackageName());
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith("start.")) {
				String value = System.getProperty(name);
				launch.putExtra(name.substring("start.".length()),
						value.contains("/") && Uri.parse(value).getScheme() == null ? server.baseUrl() + value : value);
			}
		}
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
		Intent intent = new Intent(launch).setClassName(app, found.get(0).activityInfo.name);
		// the host's part: an app targeting SDK 16 holds its manifest's permissions from installation
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		File dir = new File("target/screens");
		dir.mkdirs();
		for (int screen = 1; intent != null && screen <= 10; screen++) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// the host reports the starting screen as the top task
			ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
			top.topActivity = intent.getComponent();
			shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			intent = null;
			// let its threads and timers run until it starts another screen or rests for five seconds
			for (int wait = 0; wait < 50 && intent == null; wait++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(100, java.util.concurrent.TimeUnit.MILLISECONDS);
				intent = shadowOf(app).getNextStartedActivity();
			}
			View root = activity.getWindow().getDecorView();
			String name = String.format("%02d-%s", screen, type.getSimpleName());
			save(root, new File(dir, name + ".png"));
			List<String> texts = new ArrayList<String>();
			collect(root, texts);
			System.out.println("screen " + name + " (target/screens/" + name + ".png): " + texts);
			if (intent == null && activity instanceof GuideActivity) {
				// a first run rests on the guide: turn to its last page and tap its start button
				ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
				pager.setCurrentItem(pager.getAdapter().getCount() - 1);
				shadowOf(Looper.getMainLooper()).idle();
				activity.findViewById(R.id.tv_start).performClick();
				intent = shadowOf(app).getNextStartedActivity();
			}
		}
	}

	private static void save(View root, File file) throws Exception {
		int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
			texts.add("(page " + shadowOf((WebView) view).getLastLoadedUrl() + ")");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
