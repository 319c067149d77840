// Stand-in for Firebase Auth's sign-in with a phone credential: succeeds only when the code is the
// one PhoneAuthProvider sent for that verification id. No server is asked.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        String[] sent = PhoneAuthProvider.sent.get(credential.verificationId);
        if (sent != null && sent[1].equals(credential.smsCode)) {
            source.setResult(new AuthResult(new FirebaseUser(sent[0])));
        } else {
            source.setException(new FirebaseAuthInvalidCredentialsException(
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        return source.getTask();
    }
}
