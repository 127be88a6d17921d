/*
 * Replaces the process-wide handler for uncaught exceptions when the application starts. On a
 * crash the handler turns the throwable into its printed stack trace, puts it in an intent for
 * DebugActivity, has AlarmManager fire that intent through a one-shot PendingIntent, and then
 * kills the current process so the debug screen opens in a new one. The previous default handler
 * is saved before it is replaced.
 */
package com.DorsaRen.JavaGames;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class SketchApplication extends Application {

    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    @Override
    public void onCreate() {
        // Saved before the new handler is installed, so the old one is still reachable.
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        // On a crash, schedule DebugActivity with the stack trace and kill the process
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Intent intent = new Intent(SketchApplication.this.getApplicationContext(), DebugActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("error", getStackTrace(e));
                // FLAG_ONE_SHOT lets this pending intent be sent once.
                PendingIntent pendingIntent = PendingIntent.getActivity(SketchApplication.this.getApplicationContext(), 11111, intent, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager mgr = (AlarmManager) SketchApplication.this.getSystemService(Context.ALARM_SERVICE);
                // The trigger time, 1000 ms after boot on the elapsed clock, is already past, so
                // the alarm fires at once.
                mgr.set(AlarmManager.ELAPSED_REALTIME, 1000, pendingIntent);
                Process.killProcess(Process.myPid());
                System.exit(2);
                uncaughtExceptionHandler.uncaughtException(t, e);
            }
        });
        super.onCreate();
    }

    /**
     * Prints t, whose trace already goes on through each cause in turn.
     */
    private String getStackTrace(Throwable t) {
        final Writer resul = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(resul);

        t.printStackTrace(printWriter);
        String stackTraceString = resul.toString();
        printWriter.close();
        return stackTraceString;
    }
}
