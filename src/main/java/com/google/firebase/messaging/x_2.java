package com.google.firebase.messaging;

/**
 * One class in several roles, each set up by its own constructor: a message channel (i its name,
 * k its codec), the DataStore actor (k its channel), and an executor holder (i the executor).
 */
public final class x_2 {
    public Object i;
    public Object k;

    // The executor holder: i is the executor.
    public x_2(workexec.SerialTaskExecutor executor) {
        this.i = executor;
    }
}
