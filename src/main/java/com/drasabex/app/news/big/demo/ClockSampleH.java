/*
 * Offers helpers with no shared state: static greeting printers, methods that always throw a
 * RuntimeException wrapping a checked Exception, methods that return a fresh Date, two copies of a
 * back-to-back clock comparison, and counted loops. Each method stands alone, so call order
 * matters only for the order of printed lines.
 */
package com.drasabex.app.news.big.demo;

import java.util.Date;

public class ClockSampleH {
    public static void sayHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The checked Exception is raised and wrapped at once, so the method always ends by throwing
     * an unchecked exception whose cause holds the message "Failed".
     */
    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public Date getCurrentDate() {
        return new Date();
    }

    /**
     * Worked example: readings of 1500 then 1500 print the stood-still line, 1500 then 1501 the
     * moving-forward line, and 1500 then 1499 the first line, which needs the system clock to be
     * set back between the reads.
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

    public static void sayHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrappedFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public static void sayHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrappedFailureFourth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public static void sayHelloFifth(String[] args) {
        System.out.println("Hello");
    }
}
