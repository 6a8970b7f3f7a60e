/*
 * Callback that RequestHandler calls from onPostExecute with the reply text, or null on failure.
 */
package com.app.paediatrics.network;

/**
 * Receives the result of a background task on the main thread.
 */
public interface AsyncTaskCompleteListener<T> {

    void onTaskComplete(T result);
}
