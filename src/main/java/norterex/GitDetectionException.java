/*
 * Checked exception that carries only a message.
 */
package norterex;

final class GitDetectionException extends Exception {

    GitDetectionException(String message) {
        super(message);
    }

}
