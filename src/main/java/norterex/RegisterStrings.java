/*
 * Static text for the registration dialogs; each getter returns its text on every call.
 */
package norterex;

import java.text.MessageFormat;

/**
 * Collection of all text fragments to be used by the registration dialogs.
 */
public class RegisterStrings {

    public static String getRegisterTitle() {
        // The three titles go through UiMessages.appendEllipsis; the other texts are plain
        // literals.
        return UiMessages.appendEllipsis("Register");
    }

    public static String getRegisterHint() {
        return "Enter registration data.";
    }


    public static String getRegisterButton() {
        return "Register";
    }


    public static String getPurchaseTitle() {
        return UiMessages.appendEllipsis("Purchase");
    }

    public static String getPurchaseUpdateTitle() {
        return UiMessages.appendEllipsis("Purchase Update");
    }

    public static String getLicenseFileTitle() {
        return "License File";
    }

    public static String getRegisterErrorMessage() {
        return "An error occurred while registering the license file!";
    }

    public static String getDetailsMessage(String message) {
        // MessageFormat puts message in place of {0}, e.g. "disk full" gives "Details: disk full".
        return MessageFormat.format("Details: {0}", message);
    }

    public static String getSameLicenseMessage() {
        // The \n splits the text into two lines.
        return "You've chosen the current license file.\nPlease choose a different one.";
    }

    public static String getRegisterTitleFor(String name) {
        // Plain concatenation, e.g. name "Pro" gives "Register Pro".
        return "Register " + name;
    }

}
