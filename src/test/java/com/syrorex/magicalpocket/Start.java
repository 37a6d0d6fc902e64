package com.syrorex.magicalpocket;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import testsupport.AppRunner;

import testsupport.Backend;
import testsupport.Screens;

/**
 * The start runner: does the host's part and starts the app (README). It starts the backend
 * stand-in, then the manifest's launcher activity with the manifest's Application, and follows
 * the app from screen to screen, writing a PNG of each under target/screens/. Options (system
 * properties): screen=ActivityName or uri=deep link to start there instead, extras=k=v,k:int=1 for its
 * intent (String unless :int, :long or :boolean), consent=no to decline the first-run consent, steps=N screens to follow (default 4).
 * Surefire's default patterns don't match this name, so plain test runs skip it.
 */
@RunWith(AppRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Backend.start();
        Application app = Screens.app();
        Intent intent = intent(app);
        Activity activity = Screens.start(intent);
        int steps = Integer.getInteger("steps", 4);
        for (int step = 1; activity != null; step++) {
            Screens.run(3000);
            print(Screens.snapshot(activity, step + "-" + activity.getClass().getSimpleName()).getPath());
            if (Screens.dialog() != null && Screens.dialog().findViewById(R.id.lunch_xieyi_yes) != null) {
                boolean agree = !"no".equals(System.getProperty("consent"));
                Screens.dialog().findViewById(agree ? R.id.lunch_xieyi_yes : R.id.lunch_xieyi_no).performClick();
                Screens.run(4000);
            }
            if (activity.isFinishing() && Screens.dialog() == null) {
                print(activity.getClass().getSimpleName() + " finished");
            }
            activity = step < steps ? Screens.follow() : null;
        }
    }

    private static Intent intent(Application app) {
        String uri = System.getProperty("uri");
        String screen = System.getProperty("screen");
        Intent intent;
        if (uri != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalArgumentException("no activity handles " + uri);
            }
            intent.setClassName(app, info.activityInfo.name);
        } else if (screen != null) {
            intent = new Intent().setClassName(app, screen.contains(".") ? screen
                    : "com.syrorex.magicalpocket.views.activities." + screen);
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        String extras = System.getProperty("extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String[] key = pair.substring(0, eq).split(":");
                String value = pair.substring(eq + 1);
                String type = key.length > 1 ? key[1] : "";
                if (type.equals("int")) {
                    intent.putExtra(key[0], Integer.parseInt(value));
                } else if (type.equals("long")) {
                    intent.putExtra(key[0], Long.parseLong(value));
                } else if (type.equals("boolean")) {
                    intent.putExtra(key[0], Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key[0], value);
                }
            }
        }
        return intent;
    }

    private static void print(String line) {
        System.out.println("[start] " + line);
    }
}
