/*
 * Bundles independent helpers without fields: a greeting printer, methods that return the current
 * time as a new Date, methods that always throw an unchecked exception wrapping a checked one,
 * four copies of a two-reading clock comparison, and counted loops. No method uses another's
 * result, so each can be called alone.
 */
package com.drasabex.app.news.big.demo;

import java.util.Date;

public class ClockSampleF {
    public static void sayHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a newly allocated Date each time, so callers own the object they receive.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    /**
     * Converts a checked Exception into a RuntimeException so callers are not forced to catch or
     * declare it; the original stays reachable through getCause().
     */
    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Compares two consecutive System.currentTimeMillis values and prints exactly one of three
     * lines; for readings 700 and 700 it prints the middle one.
     */
    public void checkClockSkew() {
         long before = System.currentTimeMillis();
         long after = System.currentTimeMillis();
         // The wall clock is not monotonic, so a lower second reading is possible if the system
         // time is changed between the two calls.
         if (after < before) {
            System.out.println("Time travelling, woo hoo!");
         } else if (after == before) {
            System.out.println("Time stood still!");
         } else {
            System.out.println("Ok, time still moving forward");
         }
    }

    public void checkClockSkewSecond() {
         long before = System.currentTimeMillis();
         long after = System.currentTimeMillis();
         if (after < before) {
            System.out.println("Time travelling, woo hoo!");
         } else if (after == before) {
            System.out.println("Time stood still!");
         } else {
            System.out.println("Ok, time still moving forward");
         }
    }

    public void checkClockSkewThird() {
         long before = System.currentTimeMillis();
         long after = System.currentTimeMillis();
         if (after < before) {
            System.out.println("Time travelling, woo hoo!");
         } else if (after == before) {
            System.out.println("Time stood still!");
         } else {
            System.out.println("Ok, time still moving forward");
         }
    }

    public void runEmptyLoopFirst() {
        for (int i = 0; i < 10; i++) { }
    }

    public void runEmptyLoopSecond() {
        for (int i = 0; i < 10; i++) { }
    }

    public void runEmptyLoopThird() {
        for (int i = 0; i < 10; i++) { }
    }

    public void runEmptyLoopFourth() {
        for (int i = 0; i < 10; i++) { }
    }

    public void runEmptyLoopFifth() {
        for (int i = 0; i < 10; i++) { }
    }

    public void throwWrappedFailureSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public void checkClockSkewFourth() {
         long before = System.currentTimeMillis();
         long after = System.currentTimeMillis();
         if (after < before) {
            System.out.println("Time travelling, woo hoo!");
         } else if (after == before) {
            System.out.println("Time stood still!");
         } else {
            System.out.println("Ok, time still moving forward");
         }
    }

    public Date getCurrentDateSecond() {
        return new Date();
    }

    public Date getCurrentDateThird() {
        return new Date();
    }
}
