package com.synetro;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): the stand-in backend and the app under Robolectric from the launcher; the app
 * runs until it settles and each screen it reaches is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            String last = "";
            for (int i = 0; i < 30; i++) {
                host.run(Duration.ofSeconds(1));
                String screen = host.screen();
                if (!screen.equals(last)) System.out.println("[screen] " + screen);
                last = screen;
            }
            System.out.println("[backend calls] " + host.server.calls());
        }
    }
}
