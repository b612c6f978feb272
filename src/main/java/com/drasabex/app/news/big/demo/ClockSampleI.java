/*
 * Supplies stateless helpers: static greeting printers, methods that always throw an unchecked
 * exception with a checked cause, methods that return a new Date for the current moment, and
 * several copies of a check that reads the wall clock twice in a row and reports how the readings
 * compare. With no fields, each call is independent of earlier ones, and the methods may be
 * invoked in any order.
 */
package com.drasabex.app.news.big.demo;

import java.util.Date;

public class ClockSampleI {
    public static void sayHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Wrapping lets a checked Exception leave a method that has no throws clause; callers that
     * catch RuntimeException find the original through getCause().
     */
    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public void throwWrappedFailureSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * The outcome follows from the sign of after minus before: negative prints the first line,
     * zero the second, and positive the third.
     */
    public void checkClockSkew() {
         long before = System.currentTimeMillis();
         long after = System.currentTimeMillis();
         // A negative difference can occur because currentTimeMillis follows the adjustable system
         // clock rather than a monotonic source.
         if (after < before) {
            System.out.println("Time travelling, woo hoo!");
         } else if (after == before) {
            System.out.println("Time stood still!");
         } else {
            System.out.println("Ok, time still moving forward");
         }
    }

    public void throwWrappedFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Allocates a new Date on each call, stamped to the millisecond with the time of construction.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    public Date getCurrentDateSecond() {
        return new Date();
    }

    public Date getCurrentDateThird() {
        return new Date();
    }

    /**
     * Same two-reading logic as checkClockSkew, with independent readings each call.
     */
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

    public static void sayHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrappedFailureFourth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public void throwWrappedFailureFifth() {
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

    public static void sayHelloThird(String[] args) {
        System.out.println("Hello");
    }
}
