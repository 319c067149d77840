// Stand-in for Firebase's base exception (com.google.firebase:firebase-common): the error handed
// to PhoneAuthProvider's onVerificationFailed.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
