package com.drasabex.app.news.big;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the manifest's launcher activity (or -Dstart.activity with
 * -Dstart.extras=k=v;k2=v2, -Dstart.data=URI) through the manifest's Application, runs the input
 * steps of -Dstart.do (tap:ID, type:ID=TEXT, back, wait; separated by ';'), then prints the visible
 * texts and writes the screen to -Dstart.png (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", TabActivity.class.getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.drasabex.app.news.big", name);
        for (String kv : System.getProperty("start.extras", "").split(";")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        String data = System.getProperty("start.data");
        if (data != null) intent.setData(android.net.Uri.parse(data));
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller =
                Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup();
        settle();
        for (String step : System.getProperty("start.do", "").split(";")) {
            step = step.trim();
            if (step.startsWith("tap:")) find(step.substring(4)).performClick();
            else if (step.startsWith("type:")) {
                String[] it = step.substring(5).split("=", 2);
                ((EditText) find(it[0])).setText(it[1]);
            } else if (step.equals("back")) controller.get().onBackPressed();
            settle();
        }
        Activity shown = topActivity(controller.get());
        List<View> roots = roots(shown);
        System.out.println("== " + shown.getClass().getName());
        for (View root : roots) printTexts(root);
        write(roots, System.getProperty("start.png", "target/screen.png"));
    }

    /** Lets the main looper, background work and started activities run for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static Activity topActivity(Activity first) {
        Activity current = first;
        Intent next;
        while ((next = shadowOf(current).getNextStartedActivity()) != null) {
            try {
                current = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                settle();
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return current;
    }

    private static View find(String idName) {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        int id = a.getResources().getIdentifier(idName, "id", "com.drasabex.app.news.big");
        for (View root : roots(null)) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new IllegalArgumentException("no visible view with id " + idName);
    }

    /** The windows on screen, bottom first: the activity, then dialogs and pop-ups. */
    @SuppressWarnings("unchecked")
    private static List<View> roots(Activity activity) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) field.get(instance));
            all.removeIf(v -> !v.isShown());
            if (activity != null) {
                View decor = activity.getWindow().getDecorView();
                all.remove(decor);
                all.add(0, decor);
            }
            return all;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void printTexts(View view) {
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
        Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int save = canvas.save();
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }
}
