/*
 * Contains helpers that keep no state: copies of a two-reading clock comparison, methods that
 * return a fresh Date for now, static greeting printers, counted loops, and a method that always
 * throws a wrapped exception. The static printers need no instance, while the other methods need
 * one but read no fields.
 */
package com.drasabex.app.news.big.demo;

import java.util.Date;

public class ClockSampleG {
    /**
     * Equal readings mean both calls landed in the same millisecond; a smaller second reading
     * means the wall clock was moved back in between.
     */
    public void checkClockSkew() {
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

    public static void sayHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Every call returns a new Date, so one result is never shared between callers.
     */
    public Date getCurrentDate() {
        return new Date();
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

    /**
     * The RuntimeException carries the checked Exception as its cause, which lets this method
     * throw it without a throws clause.
     */
    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public static void sayHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public Date getCurrentDateThird() {
        return new Date();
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

    public static void sayHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFifth(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloSixth(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloSeventh(String[] args) {
        System.out.println("Hello");
    }
}
