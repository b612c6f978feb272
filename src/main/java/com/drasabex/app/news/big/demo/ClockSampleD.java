/*
 * Gathers helpers that share no state and do not call each other: exception wrappers that always
 * throw, methods that return a fresh Date for now, greeting printers, two copies of a back-to-back
 * clock comparison, and counted loops.
 */
package com.drasabex.app.news.big.demo;

import java.util.Date;

public class ClockSampleD {
    /**
     * The caught Exception becomes the cause of the thrown RuntimeException, so a caller that
     * catches the unchecked type can still read the message "Failed" through getCause().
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
     * The second reading is taken right after the first, so the two are equal whenever both fall
     * in the same millisecond; a negative difference means the wall clock was set back between the
     * reads.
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

    /**
     * Each call returns its own Date instance, so changing one result leaves earlier results
     * unchanged.
     */
    public Date getCurrentDateSecond() {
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

    public Date getCurrentDateThird() {
        return new Date();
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

    public void runEmptyLoopSixth() {
        for (int i = 0; i < 10; i++) { }
    }
}
