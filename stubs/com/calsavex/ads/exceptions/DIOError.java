// Stand-in for the DIO ad SDK's error.
package com.calsavex.ads.exceptions;

public class DIOError extends Exception {
    public DIOError(String message) {
        super(message);
    }
}
