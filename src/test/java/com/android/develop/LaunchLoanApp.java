package com.android.develop;

import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.business.stub.LoanServerStub;
import com.android.develop.cover.homepage.Loan_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the launcher screen under Robolectric as its Android host, with the
 * back-end stand-in up on loopback, and prints what the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchLoanApp {

    @Test
    public void start() throws Exception {
        System.setProperty("loan.api.baseUrl", LoanServerStub.start(0));
        Loan_MainActivity activity = Robolectric.buildActivity(Loan_MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        FragmentTabHost host = activity.findViewById(android.R.id.tabhost);
        System.out.println("Back end stand-in: " + System.getProperty("loan.api.baseUrl"));
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        TabHost.TabSpec spec;
        for (int i = 0; (spec = shadowOf(host).getSpecByTag(String.valueOf(i))) != null; i++) {
            TextView title = shadowOf(spec).getIndicatorAsView().findViewById(R.id.tv_title);
            System.out.println("Tab " + (i + 1) + ": " + title.getText() + (i == host.getCurrentTab() ? "  (shown)" : ""));
        }
    }
}
