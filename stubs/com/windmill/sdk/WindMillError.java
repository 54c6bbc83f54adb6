// A plain stand-in for the ToBid (WindMill) ad SDK: an ad error.
package com.windmill.sdk;

public class WindMillError {
    final String message;

    public WindMillError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
