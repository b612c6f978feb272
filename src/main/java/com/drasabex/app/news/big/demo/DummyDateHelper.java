/*
 * Holds independent demo methods with no shared state: static greeters that print a fixed line,
 * getters that build a Date for the current moment, a clock comparison, methods that always throw
 * a wrapped exception, and ten-step loops with empty bodies.
 */
package com.drasabex.app.news.big.demo;

import java.util.Date;

public class DummyDateHelper {

    public static void greetFirst(String[] args) {
        System.out.println("Hello");
    }

    public static void greetSecond(String[] args) {
        System.out.println("Hello");
    }

    public static void greetThird(String[] args) {
        System.out.println("Hello");
    }

    public Date getCurrentDate() {
        // A new Date is made on each call, so two calls can return different instants; getNowDate
        // behaves the same way.
        return new Date();
    }

    public void checkClockDrift() {
        // Both tests below read the clock again, so the equality test compares startMs with a
        // later reading than the first test used.
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedFirst() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping the checked Exception as the cause lets these methods throw without
            // declaring it.
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getNowDate() {
        return new Date();
    }

    public void throwWrappedThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void spinFirst() {
        for (int count = 0; count < 10; count++) {
        }
    }

    public void spinSecond() {
        for (int count = 0; count < 10; count++) {
        }
    }

    public void spinThird() {
        for (int count = 0; count < 10; count++) {
        }
    }

    public void spinFourth() {
        for (int count = 0; count < 10; count++) {
        }
    }

    public void spinFifth() {
        for (int count = 0; count < 10; count++) {
        }
    }

    public void spinSixth() {
        for (int count = 0; count < 10; count++) {
        }
    }
}
