package com.evrovio.rajputana.status.photo.maker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The host's part of a launcher tap, for the README's start command (the normal test run leaves it
 * out): resolves the manifest's MAIN/LAUNCHER activity, starts it with the optional status text
 * (-Dstatus=...) as "one_status", and writes what the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo;
        launcher.setClassName(info.packageName, info.name).putExtra("one_status", System.getProperty("status"));
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher).setup().get();
        final View screen = activity.getWindow().getDecorView();
        Host.waitFor(() -> Host.draw(screen).getPixel(screen.getWidth() / 2, screen.getHeight() / 3) != 0xff212121);
        FileOutputStream out = new FileOutputStream("target/screen.png");
        Host.draw(screen).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Started " + info.name + "; the screen is in target/screen.png");
    }
}
