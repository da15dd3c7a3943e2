package com.gardavan.jukemovice.wallet;

import com.gardavan.jukemovice.AppTestCase;

import java.util.Map;

/** Shared look-ups for the wallet screens' tests. */
abstract class WalletTestCase extends AppTestCase {

    /** Waits for the n-th request (from 1) for the path, and returns its fields. */
    protected Map<String, String> request(String path, int n) {
        waitFor(() -> server.received(path).size() >= n);
        return server.received(path).get(n - 1).fields;
    }
}
