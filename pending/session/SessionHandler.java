/*
 * Starts a session for a request code with a callback and ShimmerBlock, and returns its
 * ConsentSettings store.
 */
package session;

import app.consent.ui.DispatchLambda;

import app.shimmer.ShimmerBlock;

import app.consent5.ConsentSettings;

public interface SessionHandler {

    void startSession(String requestCode,
                      DispatchLambda callback, ShimmerBlock shimmerBlock);

    ConsentSettings getSessionStore();
}
