/*
 * Provides stateless helpers that can be called in any order. Several methods always throw a
 * RuntimeException wrapping a checked Exception, and several return a new Date for the current
 * instant. Several copies of a check take two wall-clock readings in a row and print whether time
 * went backwards, stood still or moved forward. The class has no fields, so repeated calls do not
 * affect each other, apart from the order of lines on standard output.
 */
package com.drasabex.app.news.big.demo;

import java.util.Date;

public class ClockSampleE {
    /**
     * Throwing and catching inside one block turns the checked Exception into an unchecked one, so
     * the method never completes normally.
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
     * before must be read first; swapping the two reads would swap the meaning of the first and
     * last branches.
     */
    public void checkClockSkew() {
         long before = System.currentTimeMillis();
         long after = System.currentTimeMillis();
         // Worked case: before = 2000 and after = 1999 give the first message, 2000 and 2000 the
         // second, and 2000 and 2001 the third.
         if (after < before) {
            System.out.println("Time travelling, woo hoo!");
         } else if (after == before) {
            System.out.println("Time stood still!");
         } else {
            System.out.println("Ok, time still moving forward");
         }
    }

    /**
     * A new Date is built on every call, holding the milliseconds since the epoch at the moment it
     * is constructed.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    public Date getCurrentDateSecond() {
        return new Date();
    }

    /**
     * Identical logic to checkClockSkew; each call takes its own two clock readings.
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

    public Date getCurrentDateThird() {
        return new Date();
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

    public void throwWrappedFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public Date getCurrentDateFourth() {
        return new Date();
    }

    public Date getCurrentDateFifth() {
        return new Date();
    }

    /**
     * Same branches as checkClockSkew; the printed line depends only on the two readings taken
     * inside this call.
     */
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

    public void throwWrappedFailureFourth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public void checkClockSkewFifth() {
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

    public Date getCurrentDateSixth() {
        return new Date();
    }
}
