/*
 * Holds independent helpers that keep no state: wrappers that always throw an unchecked exception
 * with a checked cause, factories for a new Date, a greeting printer, counted loops, and several
 * copies of a check that reads the wall clock twice and prints how the two readings compare. Each
 * call is self-contained, so the order of calls changes only the printed output.
 */
package com.drasabex.app.news.big.demo;

import java.util.Date;

public class ClockSampleB {
    /**
     * The inner Exception is thrown and caught in the same block only so it can become the cause
     * of the RuntimeException, which callers can unwrap with getCause().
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

    /**
     * Each call allocates a new mutable Date set to the current instant, so changing the returned
     * object affects no other caller.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    public void checkClockSkew() {
         long before = System.currentTimeMillis();
         long after = System.currentTimeMillis();
         // Reached only if the system clock moved backwards between the two reads: with before =
         // 1000 and after = 999 this branch prints, while 1000 and 1000 falls to the equality
         // case.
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

    public Date getCurrentDateSecond() {
        return new Date();
    }

    /**
     * Same two readings and branches as checkClockSkew, with the same output for the same clock.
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

    /**
     * Another copy of the same comparison; both readings are local variables, so concurrent calls
     * cannot see each other's values.
     */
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

    public void throwWrappedFailureFourth() {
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

    public void runEmptyLoopFourth() {
        for (int i = 0; i < 10; i++) { }
    }
}
