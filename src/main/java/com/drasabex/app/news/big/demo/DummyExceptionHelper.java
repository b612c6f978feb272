/*
 * Collects demo methods that share no state and do not call each other: four static greeters that
 * print a fixed line whatever args holds, three methods that throw a checked Exception wrapped in
 * a RuntimeException, four identical clock comparisons, two getters returning a Date for the
 * current time, and two loops whose empty bodies run ten times.
 */
package com.drasabex.app.news.big.demo;

import java.util.Date;

public class DummyExceptionHelper {

    public static void greetFirst(String[] args) {
        System.out.println("Hello");
    }

    public static void greetSecond(String[] args) {
        System.out.println("Hello");
    }

    public static void greetThird(String[] args) {
        System.out.println("Hello");
    }

    public static void greetFourth(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrappedFirst() {
        try {
            // The local throw is caught at once, so the caller only ever sees a RuntimeException
            // whose cause is this Exception with the message Failed.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockDrift() {
        // startMs is the baseline and each later test reads the clock anew, so if the millisecond
        // ticks between reads, both the less-than and the equality tests fail and the forward
        // message prints.
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getCurrentDate() {
        // Each call allocates a new Date at the current time, the same as getNowDate.
        return new Date();
    }

    public void checkClockSkew() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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

    public void checkClockLag() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockTrend() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void spinFirst() {
        // The counter goes from 0 to 9 and the body is empty, so the method returns with no
        // effect.
        for (int count = 0; count < 10; count++) {
        }
    }

    public void spinSecond() {
        for (int count = 0; count < 10; count++) {
        }
    }
}
