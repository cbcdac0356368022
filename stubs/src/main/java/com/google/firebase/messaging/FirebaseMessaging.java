package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging, whose registration token needs Google's servers. It
 * yields this installation's token through a real play-services Task: a random token made on the
 * first request and kept for the process, as the real one is kept until it is refreshed.
 */
public class FirebaseMessaging {

    private static FirebaseMessaging _instance;

    private String _token;

    public static synchronized FirebaseMessaging getInstance() {
        if (_instance == null) {
            _instance = new FirebaseMessaging();
        }
        return _instance;
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        synchronized (this) {
            if (_token == null) {
                _token = UUID.randomUUID().toString().replace("-", "");
            }
            source.setResult(_token);
        }
        return source.getTask();
    }
}
