/*
 * Provides demo methods with no shared state: four static greeters printing Hello, four getters
 * that each build a Date for the current moment, two identical clock comparisons, and five
 * ten-step loops with empty bodies.
 */
package com.drasabex.app.news.big.demo;

import java.util.Date;

public class DummyTimeHelper {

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

    public void checkClockDrift() {
        // The branch chosen depends on later clock reads against this baseline; a lower reading,
        // as after the system clock is set back, prints the first message.
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getTimestamp() {
        // getTimestamp, getCurrentDate, getNowDate and getDateValue each return a newly built Date
        // per call, so a caller may change its result without affecting later calls.
        return new Date();
    }

    public Date getCurrentDate() {
        return new Date();
    }

    public void spinFirst() {
        // Runs count from 0 to 9 and returns; the loop body is empty.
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

    public Date getNowDate() {
        return new Date();
    }

    public Date getDateValue() {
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

    public void spinFourth() {
        for (int count = 0; count < 10; count++) {
        }
    }

    public void spinFifth() {
        for (int count = 0; count < 10; count++) {
        }
    }
}
