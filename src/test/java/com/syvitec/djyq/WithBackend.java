package com.syvitec.djyq;

import org.junit.After;
import org.junit.Before;

import backend.Backend;

/** Each test runs the app against a fresh backend replacement on loopback. */
public abstract class WithBackend {

    protected Backend backend;

    /**
     * Each test gets a fresh backend, so data that one test changes never reaches another.
     */
    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
