/*
 * Drives one app session from system properties and reports what ends up on screen. start builds
 * the launch intent, seeds the content SDK through content, then builds the first activity. After
 * the launch and after every input step it lets work run with settle and builds any newly started
 * activities with startNext. The activities list is the shared record: index 0 is the launch
 * activity and later entries follow start order, so shown can pick the newest one still open. At
 * the end roots gathers that activity's window and the windows attached to it, which printTexts
 * walks and write composites into one PNG.
 */
package com.drasabex.app.news.big;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import com.baidu.mobads.sdk.api.BasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The README's start command: starts the manifest's launcher activity (or -Dstart.activity with
 * -Dstart.extras=k=v;k2=v2, -Dstart.data=URI) through the manifest's Application, with the content
 * SDK stand-in holding the items of -Dstart.content, runs the input steps of -Dstart.do (tap:ID,
 * type:ID=TEXT, back, wait; separated by ';'), then prints the visible texts of the shown activity
 * and writes its screen to -Dstart.png (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The default launches TabActivity; any other -Dstart.activity must be a fully qualified
        // class name in the app package, since build loads the class by that name.
        String name = System.getProperty("start.activity", TabActivity.class.getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.drasabex.app.news.big", name);
        // A missing property splits into one empty entry, which the eq > 0 test skips, as it skips
        // entries with no key. Only the first '=' splits, so a=b=c gives extra a with value b=c,
        // and every extra is a string.
        for (String kv : System.getProperty("start.extras", "").split(";")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        String data = System.getProperty("start.data");
        if (data != null) intent.setData(android.net.Uri.parse(data));
        // The content is set before the first activity is built, so it is already in place when
        // that activity is created.
        content(System.getProperty("start.content", ""));
        List<Activity> activities = new ArrayList<>(List.of(build(intent)));
        settle();
        startNext(activities);
        // Each step runs against the activity shown at that moment. Any other step, such as wait,
        // or the single empty step of an empty -Dstart.do, only does the settle and startNext that
        // follow.
        for (String step : System.getProperty("start.do", "").split(";")) {
            step = step.trim();
            Activity shown = shown(activities);
            if (step.startsWith("tap:")) find(shown, step.substring(4)).performClick();
            else if (step.startsWith("type:")) {
                // A limit of 2 keeps any '=' inside the typed text; a type: step needs an '=' so
                // that it[1] exists, and the id must name an EditText.
                String[] it = step.substring(5).split("=", 2);
                ((EditText) find(shown, it[0])).setText(it[1]);
            } else if (step.equals("back")) shown.onBackPressed();
            settle();
            startNext(activities);
        }
        // The shown activity is looked up again because the last step may have started or finished
        // one.
        Activity shown = shown(activities);
        List<View> roots = roots(shown);
        System.out.println("== " + shown.getClass().getName());
        for (View root : roots) printTexts(root);
        write(roots, System.getProperty("start.png", "target/screen.png"));
    }

    /** Hands the items of -Dstart.content (channel|type|title|url[|videoUrl];...) to the content SDK stand-in. */
    private static void content(String spec) {
        // LinkedHashMap keeps channels in the order they first appear and gathers every item of a
        // channel, so setContent runs once per channel with its full list; 3|news|A|u;3|news|B|v
        // gives channel 3 both items in that order.
        Map<Integer, List<BasicCPUData>> channels = new LinkedHashMap<>();
        for (String entry : spec.split(";")) {
            String[] f = entry.split("\\|");
            // Entries with fewer than four fields are dropped, which covers the empty default; a
            // non-numeric channel makes parseInt throw.
            if (f.length < 4) continue;
            BasicCPUData item = new BasicCPUData(f[1], f[2], f[3]);
            if (f.length > 4) item.vUrl = f[4];
            channels.computeIfAbsent(Integer.parseInt(f[0].trim()), k -> new ArrayList<>()).add(item);
        }
        channels.forEach(NativeCPUManager::setContent);
    }

    /** Lets the main looper, background work and started activities run for a while. */
    private static void settle() throws InterruptedException {
        // Each of the twenty rounds advances the main looper by 100 ms of clock time, 2 s in all,
        // and sleeps 50 ms of real time so background threads can post their results in between;
        // work delayed beyond that stays queued.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static Activity build(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and makes it visible, so its
        // views are laid out on return. The intent must name a component class that extends
        // Activity, or getComponent, forName or asSubclass fails.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Creates the activities that were started, in order. */
    private static void startNext(List<Activity> activities) throws Exception {
        Intent next;
        // Every started intent is built and settled before the next one is polled, and the loop
        // ends when none is left; the starts are read through the first activity's shadow.
        while ((next = shadowOf(activities.get(0)).getNextStartedActivity()) != null) {
            activities.add(build(next));
            settle();
        }
    }

    /** The newest activity that is not finishing. */
    private static Activity shown(List<Activity> activities) {
        // The loop stops above index 0, so the launch activity is returned even when it is
        // finishing; for [launch, finishing detail] the result is the launch activity.
        for (int i = activities.size() - 1; i > 0; i--) {
            if (!activities.get(i).isFinishing()) return activities.get(i);
        }
        return activities.get(0);
    }

    private static View find(Activity shown, String idName) {
        // The id name is resolved within the app package. Roots are tried bottom first, so when
        // the activity and a dialog both show a view with this id, the activity's view is
        // returned.
        int id = shown.getResources().getIdentifier(idName, "id", "com.drasabex.app.news.big");
        for (View root : roots(shown)) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new IllegalArgumentException("no visible view with id " + idName);
    }

    /** The activity's window, then the dialogs and pop-ups above it, bottom first. */
    private static List<View> roots(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<View> roots = new ArrayList<>(List.of(decor));
        // A window belongs to this activity when its layout token is one of these two tokens. Each
        // accepted window's own token is then added, so a pop-up anchored inside a dialog is also
        // taken if it was added after that dialog.
        Set<IBinder> tokens = new HashSet<>(Arrays.asList(
                ((WindowManager.LayoutParams) decor.getLayoutParams()).token, decor.getWindowToken()));
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        // getViews lists windows in the order they were added, which gives the bottom-first order.
        for (View v : windows.getViews()) {
            if (v != decor && v.isShown() && v.getLayoutParams() instanceof WindowManager.LayoutParams
                    && tokens.contains(((WindowManager.LayoutParams) v.getLayoutParams()).token)) {
                roots.add(v);
                tokens.add(v.getWindowToken());
            }
        }
        return roots;
    }

    private static void printTexts(View view) {
        // A hidden view skips its whole subtree; the walk is depth-first in child order, and
        // TextView subclasses such as buttons and edit fields print too.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void write(List<View> roots, String path) throws Exception {
        View base = roots.get(0);
        // createBitmap rejects zero sizes, so a window that was never laid out still yields a 1x1
        // image; the configured qualifiers make the screen 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill keeps areas that no window draws from being transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int save = canvas.save();
            // Each window is centred on the base: a 600x400 dialog over 720x1280 is drawn at (60,
            // 440). save and restoreToCount keep each translation from adding to the next.
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect; the target folder must
            // already exist, since FileOutputStream does not create it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }
}
