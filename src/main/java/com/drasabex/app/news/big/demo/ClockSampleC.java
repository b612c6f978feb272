/*
 * Provides independent helpers without fields: methods that rethrow a checked failure as an
 * unchecked one, a method that returns the current time as a new Date, greeting printers, several
 * copies of a two-reading clock comparison, and counted loops. None depends on another, so callers
 * may use any of them alone.
 */
package com.drasabex.app.news.big.demo;

import java.util.Date;

public class ClockSampleC {
    /**
     * Always throws; wrapping the checked Exception in a RuntimeException keeps the method free of
     * a throws clause while keeping the original as the cause.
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

    /**
     * Reads System.currentTimeMillis twice and prints one of three messages, chosen by the sign of
     * after minus before.
     */
    public void checkClockSkew() {
         long before = System.currentTimeMillis();
         long after = System.currentTimeMillis();
         // Example: readings of 5000 then 4998 print this first message, which can happen only
         // when the wall clock is adjusted backwards between the reads.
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

    public void throwWrappedFailureSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public static void sayHelloSecond(String[] args) {
        System.out.println("Hello");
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

    public void runEmptyLoopSecond() {
        for (int i = 0; i < 10; i++) { }
    }

    public void throwWrappedFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public static void sayHelloThird(String[] args) {
        System.out.println("Hello");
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
