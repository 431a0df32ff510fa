/*
 * Both checks reject null. The phone pattern needs exactly 11 digits starting with 1, and the
 * password length counts UTF-16 chars, not code points.
 */
package com.telvivio.android.util;

/**
 * Input checks for accounts: a mainland mobile number and a password of 6 to 20 characters.
 */
public class AccountChecker {

    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isPasswordValid(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 20;
    }
}
