/*
 * Collects standalone helpers that have no fields and never call each other, so any of them can
 * run alone and in any order. Some throw a wrapped exception, some return a new Date, some print a
 * fixed line, one compares two clock readings, and some run a ten-step loop.
 */
package com.drasabex.app.news.big.demo;

import java.util.Date;

public class ClockSampleA {
    /**
     * Never returns normally: the checked Exception is caught at once and rethrown inside a
     * RuntimeException, so the signature needs no throws clause and getCause() yields the
     * original.
     */
    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public static void sayHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    public Date getCurrentDate() {
        return new Date();
    }

    public void checkClockSkew() {
         long before = System.currentTimeMillis();
         long after = System.currentTimeMillis();
         // Both readings are wall-clock milliseconds taken back to back, so they are often equal
         // when they fall in the same millisecond; a lower second value means the system clock was
         // set back between them.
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

    public static void sayHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    public Date getCurrentDateSecond() {
        return new Date();
    }

    public void throwWrappedFailureSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public void runEmptyLoopSecond() {
        for (int i = 0; i < 10; i++) { }
    }

    public static void sayHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public Date getCurrentDateThird() {
        return new Date();
    }

    public void throwWrappedFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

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
}
