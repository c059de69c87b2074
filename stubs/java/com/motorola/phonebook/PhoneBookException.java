// Stand-in for the Motorola handset's com.motorola.phonebook.PhoneBookException.
package com.motorola.phonebook;

public class PhoneBookException extends Exception {

    public PhoneBookException(String message) {
        super(message);
    }
}
