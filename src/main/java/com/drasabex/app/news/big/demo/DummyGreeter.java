/*
 * Gathers self-contained demo methods with no fields: three static greeters that print the same
 * line, four methods that each throw a RuntimeException wrapping a checked Exception, three
 * identical clock checks that print one of three messages, and five empty ten-step loops. None
 * depends on another, so any call order gives the same results.
 */
package com.drasabex.app.news.big.demo;

public class DummyGreeter {

    public static void greetFirst(String[] args) {
        // Prints Hello to standard output; the args array is never read, so null is accepted.
        System.out.println("Hello");
    }

    public static void greetSecond(String[] args) {
        System.out.println("Hello");
    }

    public static void greetThird(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrappedFirst() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrowing as unchecked keeps the signature free of a throws clause, and the
            // original Exception stays reachable through getCause.
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockDrift() {
        // The branches are tried in order against fresh readings: earlier than startMs, equal to
        // it, otherwise later; when the next read lands in the same millisecond, Time stood still
        // prints.
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    public void checkClockLag() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedFourth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void spinFirst() {
        // Loops ten times, count 0 through 9, with nothing in the body.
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

    public void spinFourth() {
        for (int count = 0; count < 10; count++) {
        }
    }

    public void spinFifth() {
        for (int count = 0; count < 10; count++) {
        }
    }
}
